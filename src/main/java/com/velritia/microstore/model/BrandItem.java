/*
 * Serializable holder for one brand shop: its seller's user id, shop name, logo and banner
 * pictures, and two counts. Fields have plain accessors and no checks.
 */
package com.velritia.microstore.model;

import java.io.Serializable;

/**
 * 被代理品牌信息
 *
 */
public class BrandItem implements Serializable {

	/**
	 * Fixed at 1, so serialized instances stay readable while the field set stays compatible.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The agent count is a string while total_goods_num is an int, so comparing the two needs an
	 * explicit parse.
	 */
	private String agent_num;// 代理商品数量

	private String banner_pic;// 店铺banner图

	private String logo_pic;// 店铺logo

	private String shop_name;// 店铺名称

	private int total_goods_num;// 店铺商品总数

	private int user_id;// 卖家用户ID

	public String getAgent_num() {
		return agent_num;
	}

	public String getBanner_pic() {
		return banner_pic;
	}

	public String getLogo_pic() {
		return logo_pic;
	}

	public String getShop_name() {
		return shop_name;
	}

	public int getTotal_goods_num() {
		return total_goods_num;
	}

	public int getUser_id() {
		return user_id;
	}

	public void setAgent_num(String agent_num) {
		this.agent_num = agent_num;
	}

	public void setBanner_pic(String banner_pic) {
		this.banner_pic = banner_pic;
	}

	public void setLogo_pic(String logo_pic) {
		this.logo_pic = logo_pic;
	}

	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}

	public void setTotal_goods_num(int total_goods_num) {
		this.total_goods_num = total_goods_num;
	}

	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}

}
