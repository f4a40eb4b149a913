/*
 * Carries a set of shop statistics as strings: balance, team, notice, order, shop and visitor
 * totals, plus several income figures. Unlike most models here, it does not implement
 * Serializable. Setters store values unchanged and getters return them, so ShopStatMsgResponse
 * hands callers the strings exactly as they were set.
 */
package com.velritia.microstore.model;

public class ShopStatMsg {
	private String available_balance;// "可提现佣金",
	private String group_total;// "我的团队",
	private String notice_total;// "店铺消息",
	private String order_total;// "店铺订单",
	/**
	 * senven_income, total_income and yesterday_income are stored separately, and none is computed
	 * from another. A caller comparing them must parse each one, because as strings "35.00" sorts
	 * after "120.00".
	 */
	private String senven_income;// "近期七天的收益",
	private String shop_total;// "我的店铺",
	private String total_income;// "总收益",
	private String visit_total;// "店铺访客",
	private String yesterday_income;// "昨日收益"

	public String getAvailable_balance() {
		return available_balance;
	}

	public String getGroup_total() {
		return group_total;
	}

	public String getNotice_total() {
		return notice_total;
	}

	public String getOrder_total() {
		return order_total;
	}

	public String getSenven_income() {
		return senven_income;
	}

	public String getShop_total() {
		return shop_total;
	}

	public String getTotal_income() {
		return total_income;
	}

	public String getVisit_total() {
		return visit_total;
	}

	public String getYesterday_income() {
		return yesterday_income;
	}

	public void setAvailable_balance(String available_balance) {
		this.available_balance = available_balance;
	}

	public void setGroup_total(String group_total) {
		this.group_total = group_total;
	}

	public void setNotice_total(String notice_total) {
		this.notice_total = notice_total;
	}

	public void setOrder_total(String order_total) {
		this.order_total = order_total;
	}

	public void setSenven_income(String senven_income) {
		this.senven_income = senven_income;
	}

	public void setShop_total(String shop_total) {
		this.shop_total = shop_total;
	}

	public void setTotal_income(String total_income) {
		this.total_income = total_income;
	}

	public void setVisit_total(String visit_total) {
		this.visit_total = visit_total;
	}

	public void setYesterday_income(String yesterday_income) {
		this.yesterday_income = yesterday_income;
	}
}
