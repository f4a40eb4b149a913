/*
 * Holds one wealth message read-only: its type and time, shop name, commission amount and kind,
 * withdrawal amount and kind, account balance, and the goods involved. Every value, amounts
 * included, is a string.
 */
package com.velritia.microstore.model;

import java.util.List;

/** 我的财富消息: type 304 提现, 305 佣金 */
public class MyWealthEntity {

	private String id;
	private String type;
	private String create_time;
	private String shop_name;
	private String brokerage;
	private String brokerage_type;
	private String withdraw_cash;
	private String withdraw_type;
	private String account_balance;
	/**
	 * Null until set; each element is an inner Goods with name and price strings.
	 */
	private List<Goods> goods;

	public String getId() {
		return id;
	}

	public String getType() {
		return type;
	}

	public String getCreate_time() {
		return create_time;
	}

	public String getShop_name() {
		return shop_name;
	}

	public String getBrokerage() {
		return brokerage;
	}

	public String getBrokerage_type() {
		return brokerage_type;
	}

	public String getWithdraw_cash() {
		return withdraw_cash;
	}

	public String getWithdraw_type() {
		return withdraw_type;
	}

	public String getAccount_balance() {
		return account_balance;
	}

	public List<Goods> getGoods() {
		return goods;
	}

	public class Goods {

		private String goods_name;
		private String goods_price;

		public String getGoods_name() {
			return goods_name;
		}

		public String getGoods_price() {
			return goods_price;
		}
	}
}
