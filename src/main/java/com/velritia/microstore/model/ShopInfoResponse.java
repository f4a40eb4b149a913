/*
 * Pairs BaseResponse with one ShopInfo result, null until setResult stores it.
 */
package com.velritia.microstore.model;

/**
 * 店铺基本信息Response
 * 
 */

public class ShopInfoResponse extends BaseResponse {
	private ShopInfo result;

	public ShopInfo getResult() {
		return result;
	}

	public void setResult(ShopInfo result) {
		this.result = result;
	}

}
