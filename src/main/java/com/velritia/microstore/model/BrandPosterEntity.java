/*
 * Serializable holder for one promotion poster entry: its id and group name, cover picture, title,
 * creation time, the shop's name and logo, the detail page link, and the title, text and icon used
 * when sharing. Every field is a string with a plain getter and setter and no checks, so unset
 * fields stay null.
 */
package com.velritia.microstore.model;

import java.io.Serializable;

public class BrandPosterEntity implements Serializable {

	/**
	 * Fixed at 1, so serialized instances stay readable while the field set stays compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String cover_pic;// 封面图片
	private String create_time;// 创建时间
	private String detail_url;// 推广详情页面的链接地址
	/**
	 * Kept as a string, unlike the int ids in AgentGoodsItem and BrandItem.
	 */
	private String id;
	private String name;// 分组名称
	/**
	 * Passed through as text; this class gives poster_c_id no meaning of its own.
	 */
	private String poster_c_id;
	private String share_content;// 分享描述内容
	private String share_pic;// 分享的图标
	private String share_title;// 分享的标题
	private String shop_logo_pic;// 店铺logo
	private String shop_name;// 店铺名称
	private String title;// 推广商品的标题

	public String getCover_pic() {
		return cover_pic;
	}

	public String getCreate_time() {
		return create_time;
	}

	public String getDetail_url() {
		return detail_url;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getPoster_c_id() {
		return poster_c_id;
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

	public String getShop_logo_pic() {
		return shop_logo_pic;
	}

	public String getShop_name() {
		return shop_name;
	}

	public String getTitle() {
		return title;
	}

	public void setCover_pic(String cover_pic) {
		this.cover_pic = cover_pic;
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

	public void setName(String name) {
		this.name = name;
	}

	public void setPoster_c_id(String poster_c_id) {
		this.poster_c_id = poster_c_id;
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

	public void setShop_logo_pic(String shop_logo_pic) {
		this.shop_logo_pic = shop_logo_pic;
	}

	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
