/*
 * Response that adds one IncomeResult field to BaseResponse; result stays null until setResult
 * assigns it.
 */
package com.velritia.microstore.model;

/**
 * Model - 我的收益
 */
public class IncomeResponse extends BaseResponse {

	private IncomeResult result;

	public IncomeResult getResult() {
		return result;
	}

	public void setResult(IncomeResult result) {
		this.result = result;
	}
}
