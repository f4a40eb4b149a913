/*
 * Holds a shop's profile as carried by ShopInfoResponse: contact details, display names and
 * images, two QR code links with their ids, follower and collection counts, order and earnings
 * figures, timestamps and a nested SaleRecord. Every field except sale_record is a string, so
 * counts and money amounts must be parsed by the caller, and nothing checks that they are numeric.
 * Each setter stores its argument unchanged and each getter returns it. No field is derived from
 * another, so related values can disagree unless whoever fills them keeps them in step.
 */
package com.velritia.microstore.model;

import java.io.Serializable;

/**
 * 店铺基本信息
 * 
 */
public class ShopInfo implements Serializable {
	/**
	 * Kept at 1L; the nested SaleRecord is also Serializable, so a ShopInfo can be serialized
	 * together with its sale record.
	 */
	private static final long serialVersionUID = 1L;
	
	private String agent_order;// 1={声望达成的订单},
	/**
	 * agent_qrcode_pic and agent_qrcode_pic_id form one pair, and qrcode_pic with qrcode_pic_id
	 * form another; each half is set on its own, so storing a new picture link does not update its
	 * id.
	 */
	private String agent_qrcode_pic;// 2={分销员邀请码链接},
	private String agent_qrcode_pic_id;// 3={分销员邀请码Id},
	private String banner_pic;// 4={页面BannerURL},
	private String collect_num;// 5={收藏数量},
	private String contact_address;// 6={联系地址},
	private String contact_email;// 7={联系人邮箱},
	private String contact_person;// 8={联系人},
	private String contact_phone;// 9={联系人电话},
	private String contact_qq;// 10={联系人qq},
	/**
	 * create_time_format and create_time are separate values; setting one leaves the other as it
	 * was, so a display reading create_time_format will not reflect a later setCreate_time call.
	 */
	private String create_time_format;// 11={格式化的创建时间},
	private String create_time;// 12={创建时间},
	private String fans;// 13={粉丝数量},
	/**
	 * id and user_id are distinct fields, as are phone and contact_phone; code that needs one of
	 * them must use that field's own getter.
	 */
	private String id;// 14={用户id},
	private String leader_level;// 15={声望等级},
	private String logo_pic;// 16={商户LogoURL},
	private String nick_name;// 17= {微信名称},
	private String partner;// 18={我的团队},
	private String pending_order;// 19={待付款订单},
	private String phone;// 20={账号},
	private String qrcode_pic;// 21={二维码组件链接},
	private String qrcode_pic_id;// 22={组建二维码id},
	/**
	 * The only non-string field. It stays null until setSale_record runs, so a caller reading
	 * getSale_record().getMonth_order_num() must check for null first.
	 */
	private SaleRecord sale_record;
	/**
	 * self_define_shop_name is kept apart from shop_name and nick_name; nothing here picks between
	 * them, so the caller decides which name to show.
	 */
	private String self_define_shop_name;//#24={自定义店铺名称},
	/**
	 * shop_brokerage and total_brokerage are independent strings, and total_income is a third;
	 * values such as "12.50" and "300.00" stay exactly as given, with no sum and no check that one
	 * does not exceed another.
	 */
	private String shop_brokerage;// 25={可提现佣金},
	private String shop_index_url;// 26={首页地址},
	private String shop_name;// 27={店铺名称},
	private String shop_notice;// 29={店铺通知数量},
	private String total_brokerage;// 30={总佣金},
	private String total_income;// 40={总收益},
	private String total_order;// 50={订单数量},
	private String update_time;// 60={商铺更新时间},
	private String user_id;// 70={用户账号}

	public String getAgent_order() {
		return agent_order;
	}

	public String getAgent_qrcode_pic() {
		return agent_qrcode_pic;
	}

	public String getAgent_qrcode_pic_id() {
		return agent_qrcode_pic_id;
	}

	public String getBanner_pic() {
		return banner_pic;
	}

	public String getCollect_num() {
		return collect_num;
	}

	public String getContact_address() {
		return contact_address;
	}

	public String getContact_email() {
		return contact_email;
	}

	public String getContact_person() {
		return contact_person;
	}

	public String getContact_phone() {
		return contact_phone;
	}

	public String getContact_qq() {
		return contact_qq;
	}

	public String getCreate_time() {
		return create_time;
	}

	public String getCreate_time_format() {
		return create_time_format;
	}

	public String getFans() {
		return fans;
	}

	public String getId() {
		return id;
	}

	public String getLeader_level() {
		return leader_level;
	}

	public String getLogo_pic() {
		return logo_pic;
	}

	public String getNick_name() {
		return nick_name;
	}

	public String getPartner() {
		return partner;
	}

	public String getPending_order() {
		return pending_order;
	}

	public String getPhone() {
		return phone;
	}

	public String getQrcode_pic() {
		return qrcode_pic;
	}

	public String getQrcode_pic_id() {
		return qrcode_pic_id;
	}

	public SaleRecord getSale_record() {
		return sale_record;
	}

	public String getSelf_define_shop_name() {
		return self_define_shop_name;
	}

	public String getShop_brokerage() {
		return shop_brokerage;
	}

	public String getShop_index_url() {
		return shop_index_url;
	}

	public String getShop_name() {
		return shop_name;
	}

	public String getShop_notice() {
		return shop_notice;
	}

	public String getTotal_brokerage() {
		return total_brokerage;
	}

	public String getTotal_income() {
		return total_income;
	}

	public String getTotal_order() {
		return total_order;
	}

	public String getUpdate_time() {
		return update_time;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setAgent_order(String agent_order) {
		this.agent_order = agent_order;
	}

	public void setAgent_qrcode_pic(String agent_qrcode_pic) {
		this.agent_qrcode_pic = agent_qrcode_pic;
	}

	public void setAgent_qrcode_pic_id(String agent_qrcode_pic_id) {
		this.agent_qrcode_pic_id = agent_qrcode_pic_id;
	}

	public void setBanner_pic(String banner_pic) {
		this.banner_pic = banner_pic;
	}

	public void setCollect_num(String collect_num) {
		this.collect_num = collect_num;
	}

	public void setContact_address(String contact_address) {
		this.contact_address = contact_address;
	}

	public void setContact_email(String contact_email) {
		this.contact_email = contact_email;
	}

	public void setContact_person(String contact_person) {
		this.contact_person = contact_person;
	}

	public void setContact_phone(String contact_phone) {
		this.contact_phone = contact_phone;
	}

	public void setContact_qq(String contact_qq) {
		this.contact_qq = contact_qq;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public void setCreate_time_format(String create_time_format) {
		this.create_time_format = create_time_format;
	}

	public void setFans(String fans) {
		this.fans = fans;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLeader_level(String leader_level) {
		this.leader_level = leader_level;
	}

	public void setLogo_pic(String logo_pic) {
		this.logo_pic = logo_pic;
	}

	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}

	public void setPartner(String partner) {
		this.partner = partner;
	}

	public void setPending_order(String pending_order) {
		this.pending_order = pending_order;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setQrcode_pic(String qrcode_pic) {
		this.qrcode_pic = qrcode_pic;
	}

	public void setQrcode_pic_id(String qrcode_pic_id) {
		this.qrcode_pic_id = qrcode_pic_id;
	}

	/**
	 * Stores the given SaleRecord reference itself, so later changes to that object show through
	 * this ShopInfo.
	 */
	public void setSale_record(SaleRecord sale_record) {
		this.sale_record = sale_record;
	}

	public void setSelf_define_shop_name(String self_define_shop_name) {
		this.self_define_shop_name = self_define_shop_name;
	}

	public void setShop_brokerage(String shop_brokerage) {
		this.shop_brokerage = shop_brokerage;
	}

	public void setShop_index_url(String shop_index_url) {
		this.shop_index_url = shop_index_url;
	}

	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}

	public void setShop_notice(String shop_notice) {
		this.shop_notice = shop_notice;
	}

	public void setTotal_brokerage(String total_brokerage) {
		this.total_brokerage = total_brokerage;
	}

	public void setTotal_income(String total_income) {
		this.total_income = total_income;
	}

	public void setTotal_order(String total_order) {
		this.total_order = total_order;
	}

	public void setUpdate_time(String update_time) {
		this.update_time = update_time;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

}
