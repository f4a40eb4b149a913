package com.velritia.microstore.model;

public class UnifiedPay extends BaseResponse {

	private UnifiedPayResult result;

	public class UnifiedPayResult {

		private PrePayEntity data;

		public PrePayEntity getData() {
			return data;
		}
	}
}
