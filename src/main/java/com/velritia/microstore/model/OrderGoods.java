/*
 * Describes one goods line of an order: name, chosen attribute value, image link, quantity and
 * price, all held as strings.
 */
package com.velritia.microstore.model;

//订单管理
public class OrderGoods {
	private String goods_attr_value;
	private String goods_name;
	private String images_url;
	/**
	 * Quantity and price are text, so a caller computing a line total must parse both first; for
	 * example, num "2" and price "9.50" give 19.00.
	 */
	private String num;// 数量
	private String price;

	public String getGoods_attr_value() {
		return goods_attr_value;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public String getImages_url() {
		return images_url;
	}

	public String getNum() {
		return num;
	}

	public String getPrice() {
		return price;
	}

	public void setGoods_attr_value(String goods_attr_value) {
		this.goods_attr_value = goods_attr_value;
	}

	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}

	public void setImages_url(String images_url) {
		this.images_url = images_url;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public void setPrice(String price) {
		this.price = price;
	}

}
