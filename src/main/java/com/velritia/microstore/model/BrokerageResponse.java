/*
 * Response whose result is a list of BrokerageItem, one per month, null until set; marked
 * Serializable with a fixed version id.
 */
package com.velritia.microstore.model;

import java.io.Serializable;
import java.util.List;

/**
 * 收益/月响应
 *
 */
public class BrokerageResponse extends BaseResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<BrokerageItem> result;

	public List<BrokerageItem> getResult() {
		return result;
	}

	public void setResult(List<BrokerageItem> result) {
		this.result = result;
	}

}
