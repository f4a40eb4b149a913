/*
 * Holds the data part of an order detail response: the goods list, the consignee's name and phone,
 * the delivery address split into province, city, area and street address, the discount entries
 * and the order's message list. Fields have plain accessors only; the three lists are stored and
 * returned as given, so a list never set stays null.
 */
package com.velritia.microstore.model;

import java.util.List;

/**
 * 代理 订单详情响应之data信息
 */
public class COData {

	private List<COGoodsInfoItem> goods_info;// 商品列表

	private String area;// 区/县

	private String city;// 市

	private String consignee_name;// 收货人姓名

	private String consignee_phone;// 收货人电话

	private List<CODiscountInfo> discount_list;// 优惠信息

	private String province;// 省

	/**
	 * A full address needs province, city, area and user_address read together; this class does
	 * not join them.
	 */
	private String user_address;// 地址

	private List<COWordListItem> word_list;// 订单留言列表

	public String getArea() {
		return area;
	}

	public String getCity() {
		return city;
	}

	public String getConsignee_name() {
		return consignee_name;
	}

	public String getConsignee_phone() {
		return consignee_phone;
	}

	public List<CODiscountInfo> getDiscount_list() {
		return discount_list;
	}

	public List<COGoodsInfoItem> getGoods_info() {
		return goods_info;
	}

	public String getProvince() {
		return province;
	}

	public String getUser_address() {
		return user_address;
	}

	public List<COWordListItem> getWord_list() {
		return word_list;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setConsignee_name(String consignee_name) {
		this.consignee_name = consignee_name;
	}

	public void setConsignee_phone(String consignee_phone) {
		this.consignee_phone = consignee_phone;
	}

	public void setDiscount_list(List<CODiscountInfo> discount_list) {
		this.discount_list = discount_list;
	}

	public void setGoods_info(List<COGoodsInfoItem> goods_info) {
		this.goods_info = goods_info;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setUser_address(String user_address) {
		this.user_address = user_address;
	}

	public void setWord_list(List<COWordListItem> word_list) {
		this.word_list = word_list;
	}

}
