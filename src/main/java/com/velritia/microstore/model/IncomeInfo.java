/*
 * Carries one income entry as six String fields for its time, amount, source shop, source grade,
 * source user and status. Each field is read and written through a plain getter and setter with no
 * validation, so null or malformed values pass through unchanged.
 */
package com.velritia.microstore.model;

/**
 * Model - 收入明细
 */
public class IncomeInfo {
	/** =============对应服务端 begin================= */
	/** 创建时间 */
    private String creat_time;
    /** 收入金额 */
    private String income_price;
    /** 来源门店 */
    private String shop_name;
    /** 来源等级 */
    private String source_grade;
    /** 来源用户 */
    private String source_user;
    /** 状态 */
    private String status;
    /** =============对应服务端 end================= */


	public String getCreat_time() {
		return creat_time;
	}
	public String getIncome_price() {
		// The amount is returned as raw text. Any sum or comparison needs the caller to parse it
		// first and to handle null or non-numeric values.
		return income_price;
	}
	public String getShop_name() {
		return shop_name;
	}
	public String getSource_grade() {
		return source_grade;
	}
	public String getSource_user() {
		return source_user;
	}
	public String getStatus() {
		return status;
	}
	public void setCreat_time(String creat_time) {
		this.creat_time = creat_time;
	}
	public void setIncome_price(String income_price) {
		this.income_price = income_price;
	}
	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}
	public void setSource_grade(String source_grade) {
		this.source_grade = source_grade;
	}
	public void setSource_user(String source_user) {
		this.source_user = source_user;
	}
	public void setStatus(String status) {
		this.status = status;
	}

}
