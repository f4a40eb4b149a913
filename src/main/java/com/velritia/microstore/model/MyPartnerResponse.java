/*
 * Carries a list of MyPartner records as the result of a BaseResponse.
 */
package com.velritia.microstore.model;

import java.util.List;

public class MyPartnerResponse extends BaseResponse {
	private List<MyPartner> result;

	public List<MyPartner> getResult() {
		return result;
	}

	public void setResult(List<MyPartner> result) {
		this.result = result;
	}
	
}
