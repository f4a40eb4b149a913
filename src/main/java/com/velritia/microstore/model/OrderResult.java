/*
 * Holds an array of order numbers, which is returned and stored by reference.
 */
package com.velritia.microstore.model;

public class OrderResult{
	private String[] order_no;

	public String[] getOrder_no() {
		return order_no;
	}

	public void setOrder_no(String[] order_no) {
		this.order_no = order_no;
	}
	
}
