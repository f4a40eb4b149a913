/*
 * Response type that adds one AgentGoodsResult, read through getResult, to what BaseResponse
 * carries.
 */
package com.velritia.microstore.model;

/**
 * 全部代理商品响应
 *
 */
public class AgentGoodsResponse extends BaseResponse {

	private AgentGoodsResult result;

	public AgentGoodsResult getResult() {
		return result;
	}

	public void setResult(AgentGoodsResult result) {
		this.result = result;
	}

}
