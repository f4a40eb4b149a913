/*
 * Adds a single ShopStatMsg as result to BaseResponse; it is null until setResult runs.
 */
package com.velritia.microstore.model;

/**
 * 获取个人中心图标数
 * 
 */

public class ShopStatMsgResponse extends BaseResponse {
	
	private ShopStatMsg result;

	public ShopStatMsg getResult() {
		return result;
	}

	public void setResult(ShopStatMsg result) {
		this.result = result;
	}


	


}
