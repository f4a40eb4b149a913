/*
 * Carries one page of managed orders, as an OrderManagerResult, under result on a BaseResponse.
 */
package com.velritia.microstore.model;

public class OrderManagerResponse extends BaseResponse {
	private OrderManagerResult result;

	public OrderManagerResult getResult() {
		return result;
	}

	public void setResult(OrderManagerResult result) {
		this.result = result;
	}
	
}
