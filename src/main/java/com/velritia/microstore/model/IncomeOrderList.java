/*
 * Wraps a response whose result holds a list of IncomeOrderItem entries. IncomeOrderResult is a
 * non-static inner class, so each instance is tied to an enclosing IncomeOrderList.
 */
package com.velritia.microstore.model;

import java.util.List;

/**
 * Model - 订单收益
 */
public class IncomeOrderList extends BaseResponse {

	private IncomeOrderResult result;

	public IncomeOrderResult getResult() {
		return result;
	}

	public void setResult(IncomeOrderResult result) {
		this.result = result;
	}

	/**
	 * Model - 订单收益
	 */
	public class IncomeOrderResult {

		/**
		 * data stays null until setData is called, so callers must check it before iterating.
		 */
		private List<IncomeOrderItem> data;

		public List<IncomeOrderItem> getData() {
			return data;
		}

		public void setData(List<IncomeOrderItem> data) {
			this.data = data;
		}

	}

}
