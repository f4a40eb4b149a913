/*
 * Serializable holder for one invited broker row: registration time, value, shop name and a
 * boolean flag marking an empty row. Fields have plain accessors and no checks.
 */
package com.velritia.microstore.model;

import java.io.Serializable;

/**
 * 邀请的经纪人信息
 *
 */
public class BrokerListItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private String creat_time;// 经纪人注册时间

	private float income_price;// 经纪人价值

	private String shop_name;// 店铺名称

	/**
	 * Not set from the other fields; it stays false unless setEmpty(true) is called.
	 */
	private boolean isEmpty;// 判断是否为空数据项

	public String getCreat_time() {
		return creat_time;
	}

	public float getIncome_price() {
		return income_price;
	}

	public String getShop_name() {
		return shop_name;
	}

	/**
	 * Boolean accessors follow the bean pattern isEmpty and setEmpty for the property named empty.
	 */
	public boolean isEmpty() {
		return isEmpty;
	}

	public void setCreat_time(String creat_time) {
		this.creat_time = creat_time;
	}

	public void setEmpty(boolean isEmpty) {
		this.isEmpty = isEmpty;
	}

	public void setIncome_price(float income_price) {
		this.income_price = income_price;
	}

	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}

}
