package com.velritia.microstore.model;

/**
 * Model - 我的账户,详细数据 转账记录
 */
public class MyBalanceResponse extends BaseResponse {
	/**
	 * Null until set; check it before reading balance paging data.
	 */
	private MyBalanceResult result;

	/**
	 * @return result
	 */
	public MyBalanceResult getResult() {
		return result;
	}

	/**
	 * @param result 要设置的 result
	 */
	public void setResult(MyBalanceResult result) {
		this.result = result;
	}

}
