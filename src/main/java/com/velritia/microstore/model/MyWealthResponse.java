/*
 * Returns a list of MyWealthEntity items as the result of a BaseResponse, with plain accessors.
 */
package com.velritia.microstore.model;

import java.util.List;

/**推广佣金
 */
public class MyWealthResponse extends BaseResponse {
	private List<MyWealthEntity> result;

	public List<MyWealthEntity> getResult() {
		return result;
	}

	public void setResult(List<MyWealthEntity> result) {
		this.result = result;
	}
}
