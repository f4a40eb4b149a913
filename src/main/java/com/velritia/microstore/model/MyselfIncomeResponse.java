/*
 * Carries one MyselfIncomeEntity under result, adding only that field and its accessors to
 * BaseResponse.
 */
package com.velritia.microstore.model;

public class MyselfIncomeResponse extends BaseResponse {
	private MyselfIncomeEntity result;

	public MyselfIncomeEntity getResult() {
		return result;
	}

	public void setResult(MyselfIncomeEntity result) {
		this.result = result;
	}
}
