/*
 * Returns a PartnerResult under result on a BaseResponse, with plain accessors.
 */
package com.velritia.microstore.model;

//店铺信息返回
public class PartnerResponse extends BaseResponse {

	private PartnerResult result;

	public PartnerResult getResult() {
		return result;
	}

	public void setResult(PartnerResult result) {
		this.result = result;
	}
	
}
