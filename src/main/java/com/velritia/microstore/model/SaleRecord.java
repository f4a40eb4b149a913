/*
 * Holds four sales figures as strings: a monthly and a cumulative order count, and a monthly and a
 * cumulative sale volume. No conversion or checking is done. ShopInfo keeps one of these in its
 * sale_record field.
 */
package com.velritia.microstore.model;

import java.io.Serializable;

public class SaleRecord implements Serializable{

	/**
	 * 供应商销售记录
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * The monthly and cumulative values are independent fields, so nothing here ensures that a
	 * month figure stays at or below its total.
	 */
	private String month_order_num;// "本月订单数",
	private String month_sale_volume;// "本月销量",
	private String total_order_num;// "累计订单数",
	private String total_sale_volume;// "累计销量"

	public String getMonth_order_num() {
		return month_order_num;
	}

	public String getMonth_sale_volume() {
		return month_sale_volume;
	}

	public String getTotal_order_num() {
		return total_order_num;
	}

	public String getTotal_sale_volume() {
		return total_sale_volume;
	}

	public void setMonth_order_num(String month_order_num) {
		this.month_order_num = month_order_num;
	}

	public void setMonth_sale_volume(String month_sale_volume) {
		this.month_sale_volume = month_sale_volume;
	}

	public void setTotal_order_num(String total_order_num) {
		this.total_order_num = total_order_num;
	}

	public void setTotal_sale_volume(String total_sale_volume) {
		this.total_sale_volume = total_sale_volume;
	}

}
