package com.velritia.microstore.model;

public class CreateOrder extends BaseResponse {

	private CreateOrderResult result;

	public class CreateOrderResult {

		private String trade_no;

		public String getTrade_no() {
			return trade_no;
		}
	}
}
