/*
 * Carries one GroupResult as the payload of a BaseResponse, null until set.
 */
package com.velritia.microstore.model;

public class GroupResponse extends BaseResponse {

	private GroupResult result;

	public GroupResult getResult() {
		return result;
	}

	public void setResult(GroupResult result) {
		this.result = result;
	}

	
}
