/*
 * Holds one entry built for a store screen: an int iv_id plus title and num strings. The
 * constructor sets all three together, and each can be changed later through its setter.
 */
package com.velritia.microstore.model;

/**
 * Model - 我的门店 构造item
 */
public class ItemMyStore {

	private int iv_id;
	private String title;
	/**
	 * num is kept as a String, so showing it needs no conversion, but counting with it does.
	 */
	private String num;

	public ItemMyStore(int iv_id, String title, String num) {
		this.iv_id = iv_id;
		this.title = title;
		this.num = num;
	}

	public int getIv_id() {
		return iv_id;
	}

	public String getNum() {
		return num;
	}

	public String getTitle() {
		return title;
	}

	public void setIv_id(int iv_id) {
		this.iv_id = iv_id;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
