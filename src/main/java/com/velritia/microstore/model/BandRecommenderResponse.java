/*
 * Response type that adds one BandRecommender, read through getResult, to what BaseResponse
 * carries.
 */
package com.velritia.microstore.model;

/**
 * 绑定推荐人响应
 *
 */
public class BandRecommenderResponse extends BaseResponse {

	private BandRecommender result;

	public BandRecommender getResult() {
		return result;
	}

	public void setResult(BandRecommender result) {
		this.result = result;
	}

}
