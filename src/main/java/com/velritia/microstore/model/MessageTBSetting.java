/*
 * Models a response whose result is a list of MessageTBResult entries, each holding four
 * notification switches for income, material, new partners and orders. MessageTBResult is a
 * non-static inner class, so each one is created through a MessageTBSetting instance.
 */
package com.velritia.microstore.model;

import java.util.List;

/**
 * Model - 详细信息
 */
public class MessageTBSetting extends BaseResponse {

	private List<MessageTBResult> result;

	public List<MessageTBResult> getResult() {
		return result;
	}

	public void setResult(List<MessageTBResult> result) {
		this.result = result;
	}

	/** 
	* Model - 消息同步设置
	*/
	public class MessageTBResult {

		/**
		 * The switches are Strings, not booleans, so callers compare the text values themselves. A
		 * switch that was never set reads as null.
		 */
		private String income_notifyenable;
		private String material_notifyenable;
		
		private String newpartner_notifyenable;
		
		private String order_notifyenable;

		public String getIncome_notifyenable() {
			return income_notifyenable;
		}
		public String getMaterial_notifyenable() {
			return material_notifyenable;
		}
		public String getNewpartner_notifyenable() {
			return newpartner_notifyenable;
		}
		public String getOrder_notifyenable() {
			return order_notifyenable;
		}
		public void setIncome_notifyenable(String income_notifyenable) {
			this.income_notifyenable = income_notifyenable;
		}
		public void setMaterial_notifyenable(String material_notifyenable) {
			this.material_notifyenable = material_notifyenable;
		}
		public void setNewpartner_notifyenable(String newpartner_notifyenable) {
			this.newpartner_notifyenable = newpartner_notifyenable;
		}
		public void setOrder_notifyenable(String order_notifyenable) {
			this.order_notifyenable = order_notifyenable;
		}
	}

}
