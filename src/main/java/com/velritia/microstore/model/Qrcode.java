/*
 * Describes a QR code image layout: the code picture, its thumbnail and logo URLs, a background
 * image, a template name, and placement values for where the code sits. Every value except type is
 * a string, so callers must parse the size, margin, width, height and x/y values before using them
 * as numbers, and nothing here checks that they are numeric. Setters store arguments unchanged and
 * getters return them.
 */
package com.velritia.microstore.model;

import java.io.Serializable;

/**
 * 二维码对象
 * 
 */
public class Qrcode implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * id",
	 */
	private String id;
	/**
	 * 背景图片",
	 */
	private String bg_url;
	/**
	 * 二维码大小",
	 */
	private String codeSize;
	/**
	 * 图片二维码距离左边距",
	 */
	private String imgCodeleft;
	/**
	 * 图片二维码距离上边距",
	 */
	private String imgCodetop;
	/**
	 * logo链接地址",
	 */
	private String logo_url;
	/**
	 * 二维码图片高度",
	 */
	private String qrcode_h;
	/**
	 * 带二维码的缩略图",
	 */
	private String qrcode_thumb_url;
	/**
	 * 二维码图片地址",
	 */
	private String qrcode_url;
	/**
	 * 二维码图片宽度",
	 */
	private String qrcode_w;
	/**
	 * 二维码图片左上角x坐标",
	 */
	private String qrcode_x;
	/**
	 * 二维码图片左上角y坐标",
	 */
	private String qrcode_y;

	/**
	 * 模板名称",
	 */
	private String tpl_name;
	/**
	 * The only primitive field, so it reads 0 rather than null when never set; nothing in this
	 * class gives meaning to its values.
	 */
	private int type;

	public String getBg_url() {
		return bg_url;
	}

	public String getCodeSize() {
		return codeSize;
	}

	public String getId() {
		return id;
	}

	public String getImgCodeleft() {
		return imgCodeleft;
	}

	public String getImgCodetop() {
		return imgCodetop;
	}

	public String getLogo_url() {
		return logo_url;
	}

	public String getQrcode_h() {
		return qrcode_h;
	}

	public String getQrcode_thumb_url() {
		return qrcode_thumb_url;
	}

	public String getQrcode_url() {
		return qrcode_url;
	}

	public String getQrcode_w() {
		return qrcode_w;
	}

	public String getQrcode_x() {
		return qrcode_x;
	}

	public String getQrcode_y() {
		return qrcode_y;
	}

	public String getTpl_name() {
		return tpl_name;
	}

	public int getType() {
		return type;
	}

	public void setBg_url(String bg_url) {
		this.bg_url = bg_url;
	}

	public void setCodeSize(String codeSize) {
		this.codeSize = codeSize;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImgCodeleft(String imgCodeleft) {
		this.imgCodeleft = imgCodeleft;
	}

	public void setImgCodetop(String imgCodetop) {
		this.imgCodetop = imgCodetop;
	}

	public void setLogo_url(String logo_url) {
		this.logo_url = logo_url;
	}

	public void setQrcode_h(String qrcode_h) {
		this.qrcode_h = qrcode_h;
	}

	public void setQrcode_thumb_url(String qrcode_thumb_url) {
		this.qrcode_thumb_url = qrcode_thumb_url;
	}

	public void setQrcode_url(String qrcode_url) {
		this.qrcode_url = qrcode_url;
	}

	public void setQrcode_w(String qrcode_w) {
		this.qrcode_w = qrcode_w;
	}

	/**
	 * The x/y pair and the w/h pair are independent strings; values such as x "20", y "30", w
	 * "100", h "100" position nothing by themselves, since no method here computes a layout from
	 * them.
	 */
	public void setQrcode_x(String qrcode_x) {
		this.qrcode_x = qrcode_x;
	}

	public void setQrcode_y(String qrcode_y) {
		this.qrcode_y = qrcode_y;
	}

	public void setTpl_name(String tpl_name) {
		this.tpl_name = tpl_name;
	}

	public void setType(int type) {
		this.type = type;
	}

}
