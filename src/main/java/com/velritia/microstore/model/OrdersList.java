/*
 * A response that holds an order count and a list of order entries, both in a nested OrdersResult,
 * whose nested OrderItem describes each order. The nested classes are inner, not static, so an
 * OrdersResult can only be created through an OrdersList instance, and an OrderItem only through
 * an OrdersResult.
 */
package com.velritia.microstore.model;

import java.util.List;

public class OrdersList extends BaseResponse {

	private OrdersResult result;
	
	public OrdersResult getResult() {
		return result;
	}
	
	public void setResult(OrdersResult result) {
		this.result = result;
	}

	/**
	 * As an inner class, each OrdersResult keeps a hidden reference to its enclosing OrdersList
	 * and needs one to be constructed, for example list.new OrdersResult().
	 */
	public class OrdersResult {
		
		/**
		 * count is text and is set apart from orderList, so it may differ from the list's size.
		 */
		private String count;
		
		private List<OrderItem> orderList;
		
		public String getCount() {
			return count;
		}
		public List<OrderItem> getOrderList() {
			return orderList;
		}
		public void setCount(String count) {
			this.count = count;
		}
		public void setOrderList(List<OrderItem> orderList) {
			this.orderList = orderList;
		}

		/**
		 * 订单列表信息
		 */
		public class OrderItem {
			
			/**
			 * Each entry's amount, income, status and time are strings; like its parent, an
			 * OrderItem needs an enclosing OrdersResult to be created.
			 */
			private String shop_logo;
			private String shop_id;
			private String order_amount;
			private String id;
			private String agent_id;
			private String create_time;
			private String shop_name;//订单所属店铺名称
			private String order_no;
			private String order_status;//订单状态
			private String order_income; //订单收入

			public String getAgent_id() {
				return agent_id;
			}

			public String getCreate_time() {
				return create_time;
			}

			public String getId() {
				return id;
			}

			public String getOrder_amount() {
				return order_amount;
			}

			public String getOrder_income() {
				return order_income;
			}

			public String getOrder_no() {
				return order_no;
			}

			public String getOrder_status() {
				return order_status;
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

			public void setAgent_id(String agent_id) {
				this.agent_id = agent_id;
			}

			public void setCreate_time(String create_time) {
				this.create_time = create_time;
			}

			public void setId(String id) {
				this.id = id;
			}

			public void setOrder_amount(String order_amount) {
				this.order_amount = order_amount;
			}

			public void setOrder_income(String order_income) {
				this.order_income = order_income;
			}

			public void setOrder_no(String order_no) {
				this.order_no = order_no;
			}

			public void setOrder_status(String order_status) {
				this.order_status = order_status;
			}

			public void setShop_id(String shop_id) {
				this.shop_id = shop_id;
			}

			public void setShop_logo(String shop_logo) {
				this.shop_logo = shop_logo;
			}

			public void setShop_name(String shop_name) {
				this.shop_name = shop_name;
			}


		}

	}
	
}
