/*
 * Response whose result is one BrokerListResult wrapping the invited broker list; it is marked
 * Serializable with a fixed version id.
 */
package com.velritia.microstore.model;

import java.io.Serializable;

/**
 * 邀请的经纪人列表响应
 *
 */
public class BrokerListResponse extends BaseResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private BrokerListResult result;

	public BrokerListResult getResult() {
		return result;
	}

	public void setResult(BrokerListResult result) {
		this.result = result;
	}

}
