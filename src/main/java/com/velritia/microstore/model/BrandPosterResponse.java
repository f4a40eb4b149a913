/*
 * Response whose result is a list of BrandPosterEntity, null until set; the class is marked
 * Serializable with a fixed version id.
 */
package com.velritia.microstore.model;

import java.io.Serializable;
import java.util.List;

/**
 * 品牌推广海报列表响应
 */
public class BrandPosterResponse extends BaseResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<BrandPosterEntity> result;

	public List<BrandPosterEntity> getResult() {
		return result;
	}

	public void setResult(List<BrandPosterEntity> result) {
		this.result = result;
	}

}
