package com.velritia.microstore.model;

/**
 * 申请提现响应
 *
 */
public class ApplyWithDrawResponse extends BaseResponse {

}
