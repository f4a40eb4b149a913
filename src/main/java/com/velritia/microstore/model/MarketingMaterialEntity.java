/*
 * Holds one marketing material message: title, creation time, detail link, share title, text and
 * image, integer status and type, and an optional goods entry. All fields are read-only.
 */
package com.velritia.microstore.model;

/** 营销素材消息 */
public class MarketingMaterialEntity {

	private String id;
	private String title;
	private String create_time;
	private String detail_url;
	private String share_title;
	private String share_content;
	private String share_pic_org;
	/**
	 * status and type are primitive ints, reading 0 when never set.
	 */
	private int status;
	private int type;
	/**
	 * Null until set; the inner Goods keeps name, image and price as strings.
	 */
	private Goods goods;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getCreate_time() {
		return create_time;
	}

	public String getDetail_url() {
		return detail_url;
	}

	public String getShare_title() {
		return share_title;
	}

	public String getShare_content() {
		return share_content;
	}

	public String getShare_pic_org() {
		return share_pic_org;
	}

	public int getStatus() {
		return status;
	}

	public int getType() {
		return type;
	}

	public Goods getGoods() {
		return goods;
	}

	public class Goods {

		private String goods_name;
		private String pic_org;
		private String price;

		public String getGoods_name() {
			return goods_name;
		}

		public String getPic_org() {
			return pic_org;
		}

		public String getPrice() {
			return price;
		}
	}
}
