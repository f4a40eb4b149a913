/*
 * Response type whose result is a list of BrandItem, null until set.
 */
package com.velritia.microstore.model;

import java.util.List;

/**
 * 已代理品牌响应
 *
 */
public class BrandResponse extends BaseResponse {

	private List<BrandItem> result;

	public List<BrandItem> getResult() {
		return result;
	}

	public void setResult(List<BrandItem> result) {
		this.result = result;
	}

}
