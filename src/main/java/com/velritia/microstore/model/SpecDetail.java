/*
 * Models a spec lookup response whose result carries a string price, integer left_number and
 * total, and attribute and record ids; the ints read 0 when unset.
 */
package com.velritia.microstore.model;

/** 规格价格与库存响应 */
public class SpecDetail extends BaseResponse {

	private SpecResult result;

	public SpecResult getResult() {
		return result;
	}

	public class SpecResult {

		private String price;
		private int left_number;
		private String attr_id;
		private int total;
		private String id;

		public String getPrice() {
			return price;
		}

		public int getLeft_number() {
			return left_number;
		}

		public String getAttr_id() {
			return attr_id;
		}

		public int getTotal() {
			return total;
		}

		public String getId() {
			return id;
		}
	}
}
