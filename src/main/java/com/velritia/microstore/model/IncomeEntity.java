/*
 * Describes one income statistics row as a mutable bean. Every field, including the row type and
 * the income sum, is a string with a getter and setter.
 */
package com.velritia.microstore.model;

/** 收益统计的一行: type 0 为数据行, 1 为标题行 */
public class IncomeEntity {

	/**
	 * Compared as text, not as a number, since the getter returns a string.
	 */
	private String type;
	private String title;
	private String desc;
	private String name;
	private String phone;
	private String shop_cdate;
	/**
	 * A string, so summing rows requires parsing each value first.
	 */
	private String income_sum;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getShop_cdate() {
		return shop_cdate;
	}

	public void setShop_cdate(String shop_cdate) {
		this.shop_cdate = shop_cdate;
	}

	public String getIncome_sum() {
		return income_sum;
	}

	public void setIncome_sum(String income_sum) {
		this.income_sum = income_sum;
	}
}
