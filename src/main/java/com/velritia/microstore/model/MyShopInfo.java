/*
 * Describes one shop: its identity, names and logos for the shop and its supplier, sharing text
 * and links, and several counts and flags. All values are strings that are set and read through
 * plain accessors with no validation. The class implements Serializable, so instances can be
 * written with Java serialization.
 */
package com.velritia.microstore.model;

import java.io.Serializable;

//我的店铺
public class MyShopInfo implements Serializable{
	/**
	 * Fixed at 1; changing it makes instances serialized under the old value fail to deserialize
	 * with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Counts and totals, such as this field, agent_total and income_total, are text; parse them
	 * before arithmetic, and expect null when a value was never set.
	 */
	private String total_goods_num;//余货数
	private String supplier_id;
	private String share_pic;
	private String share_content;
	private String logo_pic;
	private String shop_name;
	private String agent_total;//店铺成員数
	private String income_total;//收入
	private String share_title;
	/**
	 * shop_logo, logo_pic and supplier_shop_logo_pic are separate fields; nothing here copies one
	 * into another, so each must be set on its own.
	 */
	private String shop_logo;
	private String pid;
	private String supplier_shop_logo_pic;//供应商的logo
	private String supplier_shop_name;//供应商的名字
	private String share_url;
	/**
	 * shop_id, pid and supplier_id are independent strings; no accessor links them or checks them
	 * against each other.
	 */
	private String shop_id;
	/**
	 * Flags such as is_brand and is_supplier are strings rather than booleans, so callers compare
	 * the text itself; no accepted values are enforced here.
	 */
	private String is_brand;
	private String is_supplier;//供货商还是分销商
	
	
	public String getAgent_total() {
		return agent_total;
	}
	public String getIncome_total() {
		return income_total;
	}
	public String getIs_brand() {
		return is_brand;
	}
	public String getIs_supplier() {
		return is_supplier;
	}
	public String getLogo_pic() {
		return logo_pic;
	}
	public String getPid() {
		return pid;
	}
	public String getShare_content() {
		return share_content;
	}
	public String getShare_pic() {
		return share_pic;
	}
	public String getShare_title() {
		return share_title;
	}
	public String getShare_url() {
		return share_url;
	}
	public String getShop_id() {
		return shop_id;
	}
	public String getShop_logo() {
		return shop_logo;
	}
	public String getShop_name() {
		return shop_name;
	}
	public String getSupplier_id() {
		return supplier_id;
	}
	public String getSupplier_shop_logo_pic() {
		return supplier_shop_logo_pic;
	}
	public String getSupplier_shop_name() {
		return supplier_shop_name;
	}
	public String getTotal_goods_num() {
		return total_goods_num;
	}
	public void setAgent_total(String agent_total) {
		this.agent_total = agent_total;
	}
	public void setIncome_total(String income_total) {
		this.income_total = income_total;
	}
	public void setIs_brand(String is_brand) {
		this.is_brand = is_brand;
	}
	public void setIs_supplier(String is_supplier) {
		this.is_supplier = is_supplier;
	}
	public void setLogo_pic(String logo_pic) {
		this.logo_pic = logo_pic;
	}
	public void setPid(String pid) {
		this.pid = pid;
	}
	public void setShare_content(String share_content) {
		this.share_content = share_content;
	}
	public void setShare_pic(String share_pic) {
		this.share_pic = share_pic;
	}
	public void setShare_title(String share_title) {
		this.share_title = share_title;
	}
	public void setShare_url(String share_url) {
		this.share_url = share_url;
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
	public void setSupplier_id(String supplier_id) {
		this.supplier_id = supplier_id;
	}
	public void setSupplier_shop_logo_pic(String supplier_shop_logo_pic) {
		this.supplier_shop_logo_pic = supplier_shop_logo_pic;
	}
	public void setSupplier_shop_name(String supplier_shop_name) {
		this.supplier_shop_name = supplier_shop_name;
	}
	public void setTotal_goods_num(String total_goods_num) {
		this.total_goods_num = total_goods_num;
	}
	
}
