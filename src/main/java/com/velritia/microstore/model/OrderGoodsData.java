/*
 * Collects the items of one order with a shop id and ticket settings, and renders them through
 * toString as hand-built JSON-style text. Each OrderGoodsItem supplies its own text for the goods
 * array.
 */
package com.velritia.microstore.model;

import java.io.Serializable;
import java.util.List;

public class OrderGoodsData implements Serializable {
	private static final long serialVersionUID = 1L;

	private List<OrderGoodsItem> goods;
	private String shop_id;
	private String ticket_id;
	private String ticket_type;
	private boolean update_ticket;
	private boolean user_ticket;

	public List<OrderGoodsItem> getGoods() {
		return goods;
	}

	public String getShop_id() {
		return shop_id;
	}

	public String getTicket_id() {
		return ticket_id;
	}

	public String getTicket_type() {
		return ticket_type;
	}

	public boolean isUpdate_ticket() {
		return update_ticket;
	}

	public boolean isUser_ticket() {
		return user_ticket;
	}

	public void setGoods(List<OrderGoodsItem> goods) {
		this.goods = goods;
	}

	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}

	public void setTicket_id(String ticket_id) {
		this.ticket_id = ticket_id;
	}

	public void setTicket_type(String ticket_type) {
		this.ticket_type = ticket_type;
	}

	public void setUpdate_ticket(boolean update_ticket) {
		this.update_ticket = update_ticket;
	}

	public void setUser_ticket(boolean user_ticket) {
		this.user_ticket = user_ticket;
	}

	/**
	 * The ids and ticket_type go in without quotes, while both booleans are quoted and user_ticket
	 * comes first. For example, shop_id "5", ticket_id "8", ticket_type "1" and both flags false
	 * end with
	 * "shop_id":5,"ticket_id":8,"ticket_type":1,"user_ticket":"false","update_ticket":"false"}.
	 */
	@Override
	public String toString() {
		// With no items, str is empty and the goods array is written empty.
		StringBuffer sb = new StringBuffer();
		// goods must be set before this call, because the loop reads it directly; each item adds
		// its text plus a comma.
		for (OrderGoodsItem item : goods) {
			sb.append(item.toString()).append(",");
		}
		String str = sb.toString();
		// The last comma is cut off, so two items yield [{...},{...}] with no trailing comma.
		return "{\"goods\":[" + (str.isEmpty() ? str : str.substring(0, str.length()-1)) + "],\"shop_id\":" + shop_id + ",\"ticket_id\":" + ticket_id + ",\"ticket_type\":" + ticket_type
				+ ",\"user_ticket\":\"" + user_ticket + "\",\"update_ticket\":\"" + update_ticket + "\"}";
	}

}
