/*
 * Carries one poster entry as plain string properties: poster and share images, share title and
 * text, a detail page URL, a title, and the owning shop and supplier identity. Each setter stores
 * its argument unchanged and each getter returns it, with no parsing or validation, so create_time
 * stays in whatever text form it was given. PosterResponse holds a list of these items.
 */
package com.velritia.microstore.model;

import java.io.Serializable;

public class PosterItem implements Serializable{

	/**
	 * Fixed at 1L so serialized instances stay readable after compatible field changes; changing
	 * it makes earlier serialized forms fail to load with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	private String create_time;// 创建时间",
	private String detail_url;// 明细页面URL",
	private String id; // "id",
	private String poster_pic; // "海报图片",
	private String share_desc; // "分享说明",
	private String share_pic; // 分享图标",
	private String share_title; // 分享标题",
	/**
	 * shop_id has no counterpart among the supplier name and logo fields; nothing here links the
	 * three, so each must be set on its own.
	 */
	private String shop_id;
	private String supplier_shop_logo; // 供应商的Logo",
	private String supplier_shop_name; // 供应商的名字",
	private String title; // 标题", 

	public String getCreate_time() {
		return create_time;
	}

	public String getDetail_url() {
		return detail_url;
	}

	public String getId() {
		return id;
	}

	public String getPoster_pic() {
		return poster_pic;
	}

	public String getShare_desc() {
		return share_desc;
	}

	public String getShare_pic() {
		return share_pic;
	}

	public String getShare_title() {
		return share_title;
	}

	public String getShop_id() {
		return shop_id;
	}

	public String getSupplier_shop_logo() {
		return supplier_shop_logo;
	}

	public String getSupplier_shop_name() {
		return supplier_shop_name;
	}

	public String getTitle() {
		return title;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public void setDetail_url(String detail_url) {
		this.detail_url = detail_url;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setPoster_pic(String poster_pic) {
		this.poster_pic = poster_pic;
	}

	public void setShare_desc(String share_desc) {
		this.share_desc = share_desc;
	}

	public void setShare_pic(String share_pic) {
		this.share_pic = share_pic;
	}

	public void setShare_title(String share_title) {
		this.share_title = share_title;
	}

	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}

	public void setSupplier_shop_logo(String supplier_shop_logo) {
		this.supplier_shop_logo = supplier_shop_logo;
	}

	public void setSupplier_shop_name(String supplier_shop_name) {
		this.supplier_shop_name = supplier_shop_name;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
