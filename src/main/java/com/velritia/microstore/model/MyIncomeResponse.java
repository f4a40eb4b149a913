/*
 * Wraps a single income result in the common BaseResponse.
 */
package com.velritia.microstore.model;

//我的收入
public class MyIncomeResponse extends BaseResponse {
	private MyIncomeResult result;

	public MyIncomeResult getResult() {
		return result;
	}

	public void setResult(MyIncomeResult result) {
		this.result = result;
	}
	
}
