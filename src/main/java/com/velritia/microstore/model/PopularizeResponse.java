/*
 * Carries a PopularizeResult under result, adding only that field and its accessors to
 * BaseResponse.
 */
package com.velritia.microstore.model;

/**
 * 我的推广
 *
 */
public class PopularizeResponse extends BaseResponse{
	private PopularizeResult result;

	public PopularizeResult getResult() {
		return result;
	}

	public void setResult(PopularizeResult result) {
		this.result = result;
	}
	
}
