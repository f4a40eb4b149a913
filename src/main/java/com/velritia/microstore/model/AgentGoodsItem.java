/*
 * Serializable data holder for one agent product: ids, category, three commission levels, market
 * and current price, stock and initial sales, images, QR code and promotion link. Each field is
 * private with a plain getter and setter and no validation, so whatever is set, including null
 * strings and zero numbers, is returned unchanged. Flags and timestamps are kept as strings rather
 * than parsed types.
 */
package com.velritia.microstore.model;

import java.io.Serializable;

/**
 * 代理商品信息
 *
 */
public class AgentGoodsItem implements Serializable {

	/**
	 * Fixed at 1, so serialized instances stay readable while the field set stays compatible.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Kept as a string; nothing in this class turns the on-sale flag into a boolean.
	 */
	private String agent_onsale;// 是否代理在售

	private String category_id;// 商品分类ID

	/**
	 * All three commission levels are floats, so amounts carry binary floating-point rounding;
	 * 0.1, for example, is not stored exactly.
	 */
	private float commission1;// 一级佣金

	private float commission2;// 二级佣金

	private float commission3;// 三级佣金

	private String create_time;// 商品上架时间

	private String group_id;

	/**
	 * Numeric id, while user_id, category_id and group_id are kept as strings.
	 */
	private int id;// 商品ID

	private String images;// 商品图片

	private int initial_number;// 初始销量

	private String is_recommend;// 是否推荐

	/**
	 * Market price is an int while present_price is a float, so a market price keeps no fractional
	 * part.
	 */
	private int market;// 市场价

	private String name;// 商品名称

	private String pic_id;// 封面图片ID

	private float present_price;// 现价

	private String qrcodeimage;// 对应二维码

	private int stock;// 库存

	private String totalCollectGoods;// 累计收藏商品

	private String update_time;// 更新商品资料时间

	private String url;// 推广链接地址url

	private String user_id;// 用户ID

	public String getAgent_onsale() {
		return agent_onsale;
	}

	public String getCategory_id() {
		return category_id;
	}

	public float getCommission1() {
		return commission1;
	}

	public float getCommission2() {
		return commission2;
	}

	public float getCommission3() {
		return commission3;
	}

	public String getCreate_time() {
		return create_time;
	}

	public String getGroup_id() {
		return group_id;
	}

	public int getId() {
		return id;
	}

	public String getImages() {
		return images;
	}

	public int getInitial_number() {
		return initial_number;
	}

	public String getIs_recommend() {
		return is_recommend;
	}

	public int getMarket() {
		return market;
	}

	public String getName() {
		return name;
	}

	public String getPic_id() {
		return pic_id;
	}

	public float getPresent_price() {
		return present_price;
	}

	public String getQrcodeimage() {
		return qrcodeimage;
	}

	public int getStock() {
		return stock;
	}

	public String getTotalCollectGoods() {
		return totalCollectGoods;
	}

	public String getUpdate_time() {
		return update_time;
	}

	public String getUrl() {
		return url;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setAgent_onsale(String agent_onsale) {
		this.agent_onsale = agent_onsale;
	}

	public void setCategory_id(String category_id) {
		this.category_id = category_id;
	}

	public void setCommission1(float commission1) {
		this.commission1 = commission1;
	}

	public void setCommission2(float commission2) {
		this.commission2 = commission2;
	}

	public void setCommission3(float commission3) {
		this.commission3 = commission3;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public void setGroup_id(String group_id) {
		this.group_id = group_id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setImages(String images) {
		this.images = images;
	}

	public void setInitial_number(int initial_number) {
		this.initial_number = initial_number;
	}

	public void setIs_recommend(String is_recommend) {
		this.is_recommend = is_recommend;
	}

	public void setMarket(int market) {
		this.market = market;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPic_id(String pic_id) {
		this.pic_id = pic_id;
	}

	public void setPresent_price(float present_price) {
		this.present_price = present_price;
	}

	public void setQrcodeimage(String qrcodeimage) {
		this.qrcodeimage = qrcodeimage;
	}

	public void setStock(int stock) {
		this.stock = stock;
	}

	public void setTotalCollectGoods(String totalCollectGoods) {
		this.totalCollectGoods = totalCollectGoods;
	}

	public void setUpdate_time(String update_time) {
		this.update_time = update_time;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

}
