/*
 * Pairs BaseResponse with a single PrePayEntity result, which stays null until setResult stores
 * one.
 */
package com.velritia.microstore.model;

public class PrePayResponse extends BaseResponse {
    private PrePayEntity result;

	public PrePayEntity getResult() {
		return result;
	}

	public void setResult(PrePayEntity result) {
		this.result = result;
	}
    
}
