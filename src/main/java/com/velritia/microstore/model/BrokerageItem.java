/*
 * Serializable holder for one month's earnings: month and year as ints, that month's income and
 * the total amount as floats, plus a boolean flag marking an empty item. Fields have plain
 * accessors and no checks.
 */
package com.velritia.microstore.model;

import java.io.Serializable;

/**
 * 月度佣金信息
 *
 */
public class BrokerageItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private float income;// 当月总收入

	/**
	 * Month and year are separate ints, so month 3 is stored as the number 3 with no date object.
	 */
	private int month;// 月份

	private float total_income;// 总金额

	private int year;// 年份

	private boolean isEmpty;// 判断是否为空对象

	public float getIncome() {
		return income;
	}

	public int getMonth() {
		return month;
	}

	public float getTotal_income() {
		return total_income;
	}

	public int getYear() {
		return year;
	}

	public void setEmpty(boolean isEmpty) {
		this.isEmpty = isEmpty;
	}

	public void setIncome(float income) {
		this.income = income;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public void setTotal_income(float total_income) {
		this.total_income = total_income;
	}

	public void setYear(int year) {
		this.year = year;
	}

}
