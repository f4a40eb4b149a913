/*
 * Models an order detail response whose result holds order number and status, amounts, consignee,
 * shop data and the ordered goods. Amounts, status and quantities are strings, while the receive
 * time alone is a long. All members are read-only.
 */
package com.velritia.microstore.model;

import java.util.List;

/** 订单详情响应 */
public class OrderDetail extends BaseResponse {

	private OrderDetailResult result;

	public OrderDetailResult getResult() {
		return result;
	}

	public class OrderDetailResult {

		private String order_no;
		private String order_status;
		/**
		 * The only numeric field, a primitive long that reads 0 until set and is never null.
		 */
		private long order_receive_time;
		private String order_amount;
		private String post_amount;
		private String order_income;
		private String consignee_name;
		private String consignee_phone;
		private String shop_id;
		private String shop_logo;
		private String shop_name;
		/**
		 * Each element is an inner OrderDetailItem, so it is bound to an enclosing result
		 * instance.
		 */
		private List<OrderDetailItem> goodsInfo;

		public String getOrder_no() {
			return order_no;
		}

		public String getOrder_status() {
			return order_status;
		}

		public long getOrder_receive_time() {
			return order_receive_time;
		}

		public String getOrder_amount() {
			return order_amount;
		}

		public String getPost_amount() {
			return post_amount;
		}

		public String getOrder_income() {
			return order_income;
		}

		public String getConsignee_name() {
			return consignee_name;
		}

		public String getConsignee_phone() {
			return consignee_phone;
		}

		public String getShop_id() {
			return shop_id;
		}

		public String getShop_logo() {
			return shop_logo;
		}

		public String getShop_name() {
			return shop_name;
		}

		public List<OrderDetailItem> getGoodsInfo() {
			return goodsInfo;
		}

		public class OrderDetailItem {

			private String img;
			private String name;
			private String price;
			/**
			 * Quantity is kept as a string, like price, so callers parse it before any arithmetic.
			 */
			private String num;
			private String goods_attr_value;

			public String getImg() {
				return img;
			}

			public String getName() {
				return name;
			}

			public String getPrice() {
				return price;
			}

			public String getNum() {
				return num;
			}

			public String getGoods_attr_value() {
				return goods_attr_value;
			}
		}
	}
}
