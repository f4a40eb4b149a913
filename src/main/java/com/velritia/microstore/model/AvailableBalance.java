/*
 * Response type that adds one AvailableBalanceItem, read through getResult, to what BaseResponse
 * carries.
 */
package com.velritia.microstore.model;

/**
 * 可提现余额响应
 *
 */
public class AvailableBalance extends BaseResponse {

	private AvailableBalanceItem result;

	public AvailableBalanceItem getResult() {
		return result;
	}

	public void setResult(AvailableBalanceItem result) {
		this.result = result;
	}

}
