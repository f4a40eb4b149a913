/*
 * Carries a list of PayMentsResult entries under result, adding only that field and its accessors
 * to BaseResponse.
 */
package com.velritia.microstore.model;

import java.util.List;

public class PayMentsResponse extends BaseResponse{
	
	private List<PayMentsResult> result;

	public List<PayMentsResult> getResult() {
		return result;
	}

	public void setResult(List<PayMentsResult> result) {
		this.result = result;
	}
	
}
