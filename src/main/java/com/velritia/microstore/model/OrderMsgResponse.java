/*
 * Returns a PayParam under result on a BaseResponse, with plain accessors.
 */
package com.velritia.microstore.model;

/**
 *订单回调信息
 */
public class OrderMsgResponse extends BaseResponse {
 private PayParam result;

public PayParam getResult() {
	return result;
}

public void setResult(PayParam result) {
	this.result = result;
}



}
