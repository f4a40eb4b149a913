/*
 * Holds one invite entry as a Serializable bean: an agent_url, avatar, share title and content,
 * shop id and name, supplier shop logo and name, and an int totalcount. Every field has a plain
 * getter and setter, and nothing is validated or derived.
 */
package com.velritia.microstore.model;

import java.io.Serializable;

public class DirectInviteInfo implements Serializable {
	/**
	 * Fixed at 1L, so Java serialization treats streams written before a field change as
	 * compatible, and fields missing from an old stream read as null or 0.
	 */
	private static final long serialVersionUID = 1L;

	private String agent_url;
	private String avatar;
	private String share_content;
	private String share_title;
	private String shop_id;
	private String shop_name;
	private String supplier_shop_logo;
	private String supplier_shop_name;
	/**
	 * A primitive int, so it reads as 0 when never set and cannot be null. It is not computed from
	 * any list here and is only stored as given.
	 */
	private int totalcount;

	public String getAgent_url() {
		return agent_url;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getShare_content() {
		return share_content;
	}

	public String getShare_title() {
		return share_title;
	}

	public String getShop_id() {
		return shop_id;
	}

	public String getShop_name() {
		return shop_name;
	}

	public String getSupplier_shop_logo() {
		return supplier_shop_logo;
	}

	public String getSupplier_shop_name() {
		return supplier_shop_name;
	}

	public int getTotalcount() {
		return totalcount;
	}

	public void setAgent_url(String agent_url) {
		this.agent_url = agent_url;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setShare_content(String share_content) {
		this.share_content = share_content;
	}

	public void setShare_title(String share_title) {
		this.share_title = share_title;
	}

	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}

	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}

	public void setSupplier_shop_logo(String supplier_shop_logo) {
		this.supplier_shop_logo = supplier_shop_logo;
	}

	public void setSupplier_shop_name(String supplier_shop_name) {
		this.supplier_shop_name = supplier_shop_name;
	}

	public void setTotalcount(int totalcount) {
		this.totalcount = totalcount;
	}

}
