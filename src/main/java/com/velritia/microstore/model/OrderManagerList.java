/*
 * Describes one managed order: its ids, status, amounts, payment and delivery state, consignee
 * details, timestamps and the list of goods lines. Every scalar is stored as a string, so status
 * codes, amounts and times reach callers as raw text to parse or compare. The accessors only read
 * and write fields; no method derives one value from another, checks a status or keeps the amounts
 * consistent.
 */
package com.velritia.microstore.model;

import java.util.List;

//订单管理
public class OrderManagerList {
	/**
	 * goods_num is set independently of goods_list, so it is not recomputed from the list's size
	 * when either one changes.
	 */
	private String goods_num;// 商品数量
	private String supplier_id;
	/**
	 * The order links to several other records by id strings: goods snapshot, agent, user, shop
	 * and supplier; none of them is resolved here.
	 */
	private String goods_snapshot_id;
	private String agent_id;
	private String order_status_title;// 状态标题
	/**
	 * order_status and order_status_title are separate fields, so updating one does not update the
	 * other.
	 */
	private String order_status;// 状态
	private String id;
	private String order_no;
	private String user_id;
	private String shop_id;
	/**
	 * order_amount, pay_amount and post_amount are independent strings; no setter adds or compares
	 * them, so any relation between them holds only if whoever fills the object keeps it.
	 */
	private String order_amount;// 所有订单商品价格
	/**
	 * pay_type and pay_status are raw text; no allowed values are defined or enforced in this
	 * class.
	 */
	private String pay_type;// 支付类型
	/**
	 * The consignee address, name and phone are stored exactly as given, with no trimming or
	 * format check.
	 */
	private String consignee_address;
	private String consignee_name;
	private String consignee_phone;
	/**
	 * The creation, payment, sending, finishing and over_time timestamps are strings in whatever
	 * format was set; compare them only after parsing.
	 */
	private String create_time;
	private String pay_status;
	private String pay_amount;// 所有商品价格+物流费
	private String pay_time;
	private String send_time;
	private String finish_time;
	private String post_status;
	private String post_id;
	private String post_amount;
	private String username;
	private String over_time;
	
	// goods_list
	private List<OrderGoods> goods_list;

	public String getAgent_id() {
		return agent_id;
	}

	public String getConsignee_address() {
		return consignee_address;
	}

	public String getConsignee_name() {
		return consignee_name;
	}

	public String getConsignee_phone() {
		return consignee_phone;
	}

	public String getCreate_time() {
		return create_time;
	}

	public String getFinish_time() {
		return finish_time;
	}

	/**
	 * Returns the stored list itself, so changes a caller makes to it are seen by this object.
	 */
	public List<OrderGoods> getGoods_list() {
		return goods_list;
	}

	public String getGoods_num() {
		return goods_num;
	}

	public String getGoods_snapshot_id() {
		return goods_snapshot_id;
	}

	public String getId() {
		return id;
	}

	public String getOrder_amount() {
		return order_amount;
	}

	public String getOrder_no() {
		return order_no;
	}

	public String getOrder_status() {
		return order_status;
	}

	public String getOrder_status_title() {
		return order_status_title;
	}

	public String getOver_time() {
		return over_time;
	}

	public String getPay_amount() {
		return pay_amount;
	}

	public String getPay_status() {
		return pay_status;
	}

	public String getPay_time() {
		return pay_time;
	}

	public String getPay_type() {
		return pay_type;
	}

	public String getPost_amount() {
		return post_amount;
	}

	public String getPost_id() {
		return post_id;
	}

	public String getPost_status() {
		return post_status;
	}

	public String getSend_time() {
		return send_time;
	}

	public String getShop_id() {
		return shop_id;
	}

	public String getSupplier_id() {
		return supplier_id;
	}

	public String getUser_id() {
		return user_id;
	}

	public String getUsername() {
		return username;
	}

	public void setAgent_id(String agent_id) {
		this.agent_id = agent_id;
	}

	public void setConsignee_address(String consignee_address) {
		this.consignee_address = consignee_address;
	}

	public void setConsignee_name(String consignee_name) {
		this.consignee_name = consignee_name;
	}

	public void setConsignee_phone(String consignee_phone) {
		this.consignee_phone = consignee_phone;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public void setFinish_time(String finish_time) {
		this.finish_time = finish_time;
	}

	/**
	 * Keeps the given list reference rather than a copy; later changes to that list show here, and
	 * null is accepted.
	 */
	public void setGoods_list(List<OrderGoods> goods_list) {
		this.goods_list = goods_list;
	}

	public void setGoods_num(String goods_num) {
		this.goods_num = goods_num;
	}

	public void setGoods_snapshot_id(String goods_snapshot_id) {
		this.goods_snapshot_id = goods_snapshot_id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setOrder_amount(String order_amount) {
		this.order_amount = order_amount;
	}

	public void setOrder_no(String order_no) {
		this.order_no = order_no;
	}

	public void setOrder_status(String order_status) {
		this.order_status = order_status;
	}

	public void setOrder_status_title(String order_status_title) {
		this.order_status_title = order_status_title;
	}

	public void setOver_time(String over_time) {
		this.over_time = over_time;
	}

	public void setPay_amount(String pay_amount) {
		this.pay_amount = pay_amount;
	}

	public void setPay_status(String pay_status) {
		this.pay_status = pay_status;
	}

	public void setPay_time(String pay_time) {
		this.pay_time = pay_time;
	}

	public void setPay_type(String pay_type) {
		this.pay_type = pay_type;
	}

	public void setPost_amount(String post_amount) {
		this.post_amount = post_amount;
	}

	public void setPost_id(String post_id) {
		this.post_id = post_id;
	}

	public void setPost_status(String post_status) {
		this.post_status = post_status;
	}

	public void setSend_time(String send_time) {
		this.send_time = send_time;
	}

	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}

	public void setSupplier_id(String supplier_id) {
		this.supplier_id = supplier_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public void setUsername(String username) {
		this.username = username;
	}

}
