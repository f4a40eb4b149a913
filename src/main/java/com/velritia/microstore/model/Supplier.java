/*
 * Holds a supplier's id, logo and name as plain strings, each null until set and stored and
 * returned unchanged with no validation; the class is Serializable with a fixed serialVersionUID.
 */
package com.velritia.microstore.model;

import java.io.Serializable;

/**
 * 供应商
 * 
 */
public class Supplier implements Serializable {

	private static final long serialVersionUID = 1L;
	private String shop_id;// "供应商id",
	private String shop_logo;// "供应商图片",
	private String shop_name;// "供应商名称",

	public String getShop_id() {
		return shop_id;
	}

	public String getShop_logo() {
		return shop_logo;
	}

	public String getShop_name() {
		return shop_name;
	}

	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}

	public void setShop_logo(String shop_logo) {
		this.shop_logo = shop_logo;
	}

	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}

}
