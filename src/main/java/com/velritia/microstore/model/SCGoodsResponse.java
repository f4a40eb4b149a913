/*
 * Extends BaseResponse with a list of GoodsModel as result, null until setResult runs.
 */
package com.velritia.microstore.model;

import java.util.List;

public class SCGoodsResponse extends BaseResponse {
	private List<GoodsModel> result; 
	public List<GoodsModel> getResult() {
		return result;
	}

	public void setResult(List<GoodsModel> result) {
		this.result = result;
	}

}
