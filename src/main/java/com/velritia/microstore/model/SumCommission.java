/*
 * Nests a commission summary two levels deep: SumCommission holds a SumCommissionResult, which
 * holds a SumCommissionItem with an income amount and a shop count. Both nested classes are inner
 * rather than static, so each instance needs an enclosing one, as in sc.new SumCommissionResult().
 */
package com.velritia.microstore.model;

public class SumCommission extends BaseResponse {

	private SumCommissionResult result;

	public SumCommission() {
	}

	public SumCommissionResult getResult() {
		return result;
	}

	public void setResult(SumCommissionResult sumCommissionResult) {
		this.result = sumCommissionResult;
	}

	public class SumCommissionResult {

		private SumCommissionItem data;

		public SumCommissionResult() {
		}

		public SumCommissionItem getData() {
			return data;
		}

		public void setData(SumCommissionItem data) {
			this.data = data;
		}

		public class SumCommissionItem {
			/**
			 * Unset values read 0.0 and 0 because the fields are primitives.
			 */
			private double income_price;// 计算总入账金额
			private int shop_count;// 计算总小店数

			public SumCommissionItem() {
			}

			public double getIncome_price() {
				return income_price;
			}

			public int getShop_count() {
				return shop_count;
			}

			public void setIncome_price(double income_price) {
				this.income_price = income_price;
			}

			public void setShop_count(int shop_count) {
				this.shop_count = shop_count;
			}
		}
	}
}
