/*
 * Collects shop edits as a mutable bean: name, notice and contact phone as strings, logo and
 * banner as local files. Every field starts null until its setter is called.
 */
package com.velritia.microstore.model;

import java.io.File;

/** 店铺修改的内容; 为 null 的项不提交 */
public class UpdateShopInfo {

	private String shop_name;
	private String shop_notice;
	private String contact_phone;
	/**
	 * Held as File references; this class neither opens nor checks them.
	 */
	private File logo_pic;
	private File banner_pic;

	public String getShop_name() {
		return shop_name;
	}

	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}

	public String getShop_notice() {
		return shop_notice;
	}

	public void setShop_notice(String shop_notice) {
		this.shop_notice = shop_notice;
	}

	public String getContact_phone() {
		return contact_phone;
	}

	public void setContact_phone(String contact_phone) {
		this.contact_phone = contact_phone;
	}

	public File getLogo_pic() {
		return logo_pic;
	}

	public void setLogo_pic(File logo_pic) {
		this.logo_pic = logo_pic;
	}

	public File getBanner_pic() {
		return banner_pic;
	}

	public void setBanner_pic(File banner_pic) {
		this.banner_pic = banner_pic;
	}
}
