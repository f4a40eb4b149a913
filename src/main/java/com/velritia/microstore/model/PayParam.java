/*
 * Holds the details of an order payment: order number, amount, consignee address, name and phone,
 * and a shop link. It is Serializable and is the result type of OrderMsgResponse.
 */
package com.velritia.microstore.model;

import java.io.Serializable;

public class PayParam implements Serializable{
	/**
	 * Fixed at 1; changing it stops copies serialized under the old value from being read back.
	 */
	private static final long serialVersionUID = 1L;

	private String order_no;
	private String consignee_address;
	private String consignee_name;
	private String consignee_phone;
	private String shop_url;
	/**
	 * pay_amount is text, so it must be parsed before any arithmetic, and no setter checks its
	 * format.
	 */
	private String pay_amount;
	
	
	public String getConsignee_address() {
		return consignee_address;
	}
	public String getConsignee_name() {
		return consignee_name;
	}
	public String getConsignee_phone() {
		return consignee_phone;
	}
	public String getOrder_no() {
		return order_no;
	}
	public String getPay_amount() {
		return pay_amount;
	}
	public String getShop_url() {
		return shop_url;
	}
	public void setConsignee_address(String consignee_address) {
		this.consignee_address = consignee_address;
	}
	public void setConsignee_name(String consignee_name) {
		this.consignee_name = consignee_name;
	}
	public void setConsignee_phone(String consignee_phone) {
		this.consignee_phone = consignee_phone;
	}
	public void setOrder_no(String order_no) {
		this.order_no = order_no;
	}
	public void setPay_amount(String pay_amount) {
		this.pay_amount = pay_amount;
	}
	public void setShop_url(String shop_url) {
		this.shop_url = shop_url;
	}
	
	

}
