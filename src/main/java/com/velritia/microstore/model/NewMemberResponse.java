/*
 * Carries a list of NewMemberEntity items under result, adding only that field and its accessors
 * to BaseResponse.
 */
package com.velritia.microstore.model;

import java.util.List;

public class NewMemberResponse extends BaseResponse {
	private List<NewMemberEntity> result;

	public List<NewMemberEntity> getResult() {
		return result;
	}

	public void setResult(List<NewMemberEntity> result) {
		this.result = result;
	}
}
