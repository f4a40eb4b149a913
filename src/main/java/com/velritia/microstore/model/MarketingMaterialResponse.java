/*
 * Response that adds a list of MarketingMaterialEntity as its result to BaseResponse; the list is
 * null until setResult assigns it.
 */
package com.velritia.microstore.model;

import java.util.List;

/**
 * Model - 营销中心 - 素材管理
 */
public class MarketingMaterialResponse extends BaseResponse{

	private List<MarketingMaterialEntity> result;

	public List<MarketingMaterialEntity> getResult() {
		return result;
	}

	public void setResult(List<MarketingMaterialEntity> result) {
		this.result = result;
	}
}
