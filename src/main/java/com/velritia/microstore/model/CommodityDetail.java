/*
 * Models a product detail response whose result nests prices, stock, supplier and shop names,
 * related URLs, images, attribute groups and share content. Every price and every display switch
 * is kept as a string rather than a number or boolean, so callers parse or compare text. The
 * nested classes are non-static inner classes, so each instance is tied to an enclosing instance.
 */
package com.velritia.microstore.model;

import java.util.List;

/** 商品详情响应 */
public class CommodityDetail extends BaseResponse {

	private CommodityDetailResult result;

	public CommodityDetailResult getResult() {
		return result;
	}

	public class CommodityDetailResult {

		private String name;
		private String present_price;
		private String original_price;
		/**
		 * Display switches are strings, so a check must compare text rather than test a boolean.
		 */
		private String is_show_original_price;
		private String is_show_income;
		private String level1Income;
		/**
		 * The only numeric field, a primitive int that reads 0 until set and is never null.
		 */
		private int stock;
		private String supplier_id;
		private String supplier_shop_name;
		private String default_shop_name;
		private String shop_url;
		private String kf_url;
		private String content_url;
		private List<String> images;
		/**
		 * A plain string list, separate from the structured attr_info groups below.
		 */
		private List<String> attr;
		private List<AttrInfo> attr_info;
		private ShareItem share;

		public String getName() {
			return name;
		}

		public String getPresent_price() {
			return present_price;
		}

		public String getOriginal_price() {
			return original_price;
		}

		public String getIs_show_original_price() {
			return is_show_original_price;
		}

		public String getIs_show_income() {
			return is_show_income;
		}

		public String getLevel1Income() {
			return level1Income;
		}

		public int getStock() {
			return stock;
		}

		public String getSupplier_id() {
			return supplier_id;
		}

		public String getSupplier_shop_name() {
			return supplier_shop_name;
		}

		public String getDefault_shop_name() {
			return default_shop_name;
		}

		public String getShop_url() {
			return shop_url;
		}

		public String getKf_url() {
			return kf_url;
		}

		public String getContent_url() {
			return content_url;
		}

		public List<String> getImages() {
			return images;
		}

		public List<String> getAttr() {
			return attr;
		}

		public List<AttrInfo> getAttr_info() {
			return attr_info;
		}

		public ShareItem getShare() {
			return share;
		}

		public class AttrInfo {

			private String id;
			private String pname;
			/**
			 * Each attribute group keeps its options under the field name cname, and each option
			 * reuses the id and pname field names.
			 */
			private List<AttrCname> cname;

			public String getId() {
				return id;
			}

			public String getPname() {
				return pname;
			}

			public List<AttrCname> getCname() {
				return cname;
			}

			public class AttrCname {

				private String id;
				private String pname;

				public String getId() {
					return id;
				}

				public String getPname() {
					return pname;
				}
			}
		}

		/**
		 * Share content for the product: title, text, image and link, all read-only strings.
		 */
		public class ShareItem {

			private String title;
			private String content;
			private String img;
			private String urllink;

			public String getTitle() {
				return title;
			}

			public String getContent() {
				return content;
			}

			public String getImg() {
				return img;
			}

			public String getUrllink() {
				return urllink;
			}
		}
	}
}
