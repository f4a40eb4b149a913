/*
 * Models a marketing response whose result is a flat list of MarketingItem entries. Each entry
 * holds an activity's titles, prices, shop and share fields, timestamps and a list of
 * MarketingImage entries. MarketingItem is a non-static inner class of Marketing, and
 * MarketingImage is one of MarketingItem, so each is created through an enclosing instance. All
 * three implement Serializable with serialVersionUID 1L, and every accessor stores or returns its
 * field directly with no checks or conversions.
 */
package com.velritia.microstore.model;

import java.io.Serializable;
import java.util.List;

/**
 * Model - 营销中心，数据结构
 */
public class Marketing extends BaseResponse implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * result stays null until setResult is called, so callers must check it before iterating.
	 */
	private List<MarketingItem> result;

	public List<MarketingItem> getResult() {
		return result;
	}

	public void setResult(List<MarketingItem> result) {
		this.result = result;
	}

	/**
	 * Model - 营销中心，数据结构
	 */
	public class MarketingItem implements Serializable {
		private static final long serialVersionUID = 1L;
		private String active_pic;
		private String activity_title;
		/**
		 * create_time, start_time and end_time are long here, while MarketingImage keeps
		 * create_time as a String, so comparing the two needs a conversion first. This class does
		 * not fix their unit.
		 */
		private long create_time;
		private String detail_url;
		private long end_time;
		/**
		 * goods_images is null until setGoods_images is called. The list is stored as passed in,
		 * so later changes to it by the caller show through the getter.
		 */
		private List<MarketingImage> goods_images;
		private int group_num;
		private int id;
		/**
		 * level1_income, original_price and present_price are double, so totals built by adding
		 * them can show binary rounding error and should be rounded for display.
		 */
		private double level1_income;
		private String material_desc;
		private String material_title;
		private double original_price;
		private double present_price;
		/**
		 * rest_time is an int held separately from start_time and end_time; nothing here derives
		 * it from them or updates it.
		 */
		private int rest_time;
		private String share_content;
		private String share_pic;
		private String share_title;
		/**
		 * shop_id and user_id are long while id is int, so the ids cannot be swapped without
		 * narrowing.
		 */
		private long shop_id;
		private String shop_logo;
		private String shop_name;
		private long start_time;
		/**
		 * type is a plain int; this class defines no constants for it and does not restrict its
		 * range.
		 */
		private int type;
		private long user_id;
		public String getActive_pic() {
			return active_pic;
		}
		public String getActivity_title() {
			return activity_title;
		}
		public long getCreate_time() {
			return create_time;
		}
		public String getDetail_url() {
			return detail_url;
		}
		public long getEnd_time() {
			return end_time;
		}
		public List<MarketingImage> getGoods_images() {
			return goods_images;
		}
		public int getGroup_num() {
			return group_num;
		}
		public int getId() {
			return id;
		}
		public double getLevel1_income() {
			return level1_income;
		}
		public String getMaterial_desc() {
			return material_desc;
		}
		public String getMaterial_title() {
			return material_title;
		}
		public double getOriginal_price() {
			return original_price;
		}
		public double getPresent_price() {
			return present_price;
		}
		public int getRest_time() {
			return rest_time;
		}
		public String getShare_content() {
			return share_content;
		}
		public String getShare_pic() {
			return share_pic;
		}
		public String getShare_title() {
			return share_title;
		}
		public long getShop_id() {
			return shop_id;
		}
		public String getShop_logo() {
			return shop_logo;
		}
		public String getShop_name() {
			return shop_name;
		}
		public long getStart_time() {
			return start_time;
		}
		public int getType() {
			return type;
		}
		public long getUser_id() {
			return user_id;
		}
		public void setActive_pic(String active_pic) {
			this.active_pic = active_pic;
		}
		public void setActivity_title(String activity_title) {
			this.activity_title = activity_title;
		}
		public void setCreate_time(long create_time) {
			this.create_time = create_time;
		}
		public void setDetail_url(String detail_url) {
			this.detail_url = detail_url;
		}
		public void setEnd_time(long end_time) {
			this.end_time = end_time;
		}
		public void setGoods_images(List<MarketingImage> goods_images) {
			this.goods_images = goods_images;
		}
		public void setGroup_num(int group_num) {
			this.group_num = group_num;
		}
		public void setId(int id) {
			this.id = id;
		}
		public void setLevel1_income(double level1_income) {
			this.level1_income = level1_income;
		}
		public void setMaterial_desc(String material_desc) {
			this.material_desc = material_desc;
		}
		public void setMaterial_title(String material_title) {
			this.material_title = material_title;
		}
		public void setOriginal_price(double original_price) {
			this.original_price = original_price;
		}
		public void setPresent_price(double present_price) {
			this.present_price = present_price;
		}
		public void setRest_time(int rest_time) {
			this.rest_time = rest_time;
		}
		public void setShare_content(String share_content) {
			this.share_content = share_content;
		}
		public void setShare_pic(String share_pic) {
			this.share_pic = share_pic;
		}
		public void setShare_title(String share_title) {
			this.share_title = share_title;
		}
		public void setShop_id(long shop_id) {
			this.shop_id = shop_id;
		}
		public void setShop_logo(String shop_logo) {
			this.shop_logo = shop_logo;
		}
		public void setShop_name(String shop_name) {
			this.shop_name = shop_name;
		}
		public void setStart_time(long start_time) {
			this.start_time = start_time;
		}
		public void setType(int type) {
			this.type = type;
		}
		public void setUser_id(long user_id) {
			this.user_id = user_id;
		}

		/**
		 * Model - 营销中心，数据结构
		 */
		public class MarketingImage implements Serializable {
			private static final long serialVersionUID = 1L;
			/**
			 * Every MarketingImage field, including id and create_time, is a String, and none is
			 * parsed or checked here.
			 */
			private String create_time;
			private String file_ext;
			private String from_type;
			private String id;
			private String org;
			private String thum;
			public String getCreate_time() {
				return create_time;
			}
			public String getFile_ext() {
				return file_ext;
			}
			public String getFrom_type() {
				return from_type;
			}
			public String getId() {
				return id;
			}
			public String getOrg() {
				return org;
			}
			public String getThum() {
				return thum;
			}
			public void setCreate_time(String create_time) {
				this.create_time = create_time;
			}
			public void setFile_ext(String file_ext) {
				this.file_ext = file_ext;
			}
			public void setFrom_type(String from_type) {
				this.from_type = from_type;
			}
			public void setId(String id) {
				this.id = id;
			}
			public void setOrg(String org) {
				this.org = org;
			}
			public void setThum(String thum) {
				this.thum = thum;
			}
		}
	}

}
