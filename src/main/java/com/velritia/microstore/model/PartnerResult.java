/*
 * Holds a shop's name, logo, invite code and recommendation text, and two totals: a member count
 * and an income.
 */
package com.velritia.microstore.model;

//店铺信息返回
public class PartnerResult {
	
	private String shop_name;
	private String invitecode;//邀请码
	private String logo;
	private String recommend;//用户推荐语。
	/**
	 * total and total_income are primitives, so they read 0 when unset, while the string fields
	 * read null; a zero cannot be told apart from a missing value.
	 */
	private int total;//门下总人数
	private float  total_income;//门下总收入
	
	public String getInvitecode() {
		return invitecode;
	}
	public String getLogo() {
		return logo;
	}
	public String getRecommend() {
		return recommend;
	}
	public String getShop_name() {
		return shop_name;
	}
	public int getTotal() {
		return total;
	}
	public float getTotal_income() {
		return total_income;
	}
	public void setInvitecode(String invitecode) {
		this.invitecode = invitecode;
	}
	public void setLogo(String logo) {
		this.logo = logo;
	}
	public void setRecommend(String recommend) {
		this.recommend = recommend;
	}
	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}
	public void setTotal(int total) {
		this.total = total;
	}
	public void setTotal_income(float total_income) {
		this.total_income = total_income;
	}
	
	
}
