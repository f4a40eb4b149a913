/*
 * Response that adds one InviteResult field to BaseResponse; result is null until setResult
 * assigns it.
 */
package com.velritia.microstore.model;

/**
 * Model - 邀请
 */
public class InviteListResponse extends BaseResponse {
	
	private InviteResult result;
	
	public InviteResult getResult() {
		return result;
	}

	public void setResult(InviteResult result) {
		this.result = result;
	}

}
