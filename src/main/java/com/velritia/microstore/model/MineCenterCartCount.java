/*
 * Response whose result carries a total count and an order-page URL, both stored as Strings.
 * MineCenterResult is a non-static inner class of the response.
 */
package com.velritia.microstore.model;

/**
 * Model - 我的购物车
 */
public class MineCenterCartCount extends BaseResponse {

	private MineCenterResult result;

	public MineCenterResult getResult() {
		return result;
	}

	public void setResult(MineCenterResult result) {
		this.result = result;
	}

	/**
	 * Model - 购物车
	 */
	public class MineCenterResult {

		// 总数
		private String sum;
		private String my_order_url;

		public String getMy_order_url() {
			return my_order_url;
		}

		/**
		 * sum is returned as raw text, so using it as a number means parsing it and handling null
		 * or non-numeric values.
		 */
		public String getSum() {
			return sum;
		}

		public void setMy_order_url(String my_order_url) {
			this.my_order_url = my_order_url;
		}

		public void setSum(String sum) {
			this.sum = sum;
		}

	}

}
