package com.velritia.microstore.model;

/**
 * Model - 我的账户
 */
public class MyAccountInfoResponse extends BaseResponse {
	/**
	 * Null until set; check it before reading account values.
	 */
	private AccountResult result;

	/**
	 * @return result
	 */
	public AccountResult getResult() {
		return result;
	}

	/**
	 * @param result 要设置的 result
	 */
	public void setResult(AccountResult result) {
		this.result = result;
	}
}
