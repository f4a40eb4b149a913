package com.velritia.microstore.model;

/** 意见反馈响应 */
public class FeedBack extends BaseResponse {
}
