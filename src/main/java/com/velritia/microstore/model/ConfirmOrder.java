/*
 * Models an order confirmation: a grand total, then one entry per shop with its subtotal, shipping
 * charge, bought goods and ticket list. Totals and shipping are doubles, while every ticket field
 * is a string. Only TicketItem's price has a setter, so it is the one value callers can rewrite
 * after parsing.
 */
package com.velritia.microstore.model;

import java.io.Serializable;
import java.util.List;

/** 订单确认响应: 价格, 运费和可用优惠券 */
public class ConfirmOrder extends BaseResponse {

	private ConfirmOrderResult result;

	public ConfirmOrderResult getResult() {
		return result;
	}

	/**
	 * Being a non-static inner class, serializing it also writes its enclosing ConfirmOrder, which
	 * is Serializable through BaseResponse.
	 */
	public class ConfirmOrderResult implements Serializable {

		private double total_price;
		private List<ConfirmOrderItem> list;

		public double getTotal_price() {
			return total_price;
		}

		public List<ConfirmOrderItem> getList() {
			return list;
		}

		public class ConfirmOrderItem implements Serializable {

			private String shop_id;
			/**
			 * Per-shop subtotal, distinct from the grand total_price held on the enclosing result.
			 */
			private double total_price;
			private double post_pay;
			private List<BuyGoodsItem> goods;
			private List<TicketItem> ticket;

			public String getShop_id() {
				return shop_id;
			}

			public double getTotal_price() {
				return total_price;
			}

			public double getPost_pay() {
				return post_pay;
			}

			public List<BuyGoodsItem> getGoods() {
				return goods;
			}

			public List<TicketItem> getTicket() {
				return ticket;
			}

			public class BuyGoodsItem implements Serializable {

				private int num;
				private double price;

				public int getNum() {
					return num;
				}

				public double getPrice() {
					return price;
				}
			}

			public class TicketItem implements Serializable {

				private String id;
				private String flag;
				private String type;
				private String price;
				private String discount;

				public String getId() {
					return id;
				}

				public String getFlag() {
					return flag;
				}

				public String getType() {
					return type;
				}

				public String getPrice() {
					return price;
				}

				public void setPrice(String price) {
					this.price = price;
				}

				public String getDiscount() {
					return discount;
				}
			}
		}
	}
}
