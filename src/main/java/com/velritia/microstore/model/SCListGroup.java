/*
 * Groups SCListChild entries under one shop, along with shop and supplier details, a group checked
 * flag, the last clicked position (starting at 0) and an optional ticket list. Children are
 * appended in order and can be read by index, by count or as the backing list. The group flag and
 * each child's flag are stored separately, and no method here sets one from the other, so toggling
 * the group leaves every child unchanged.
 */
package com.velritia.microstore.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SCListGroup  implements Serializable {

	private static final long serialVersionUID = 1L;

	private int lastClickPosition = 0;
	private ArrayList<SCListChild> children = new ArrayList<SCListChild>();
	private boolean isChecked = false;

	private String shopId;
	private String shop_name;
	private String shop_image;
	private String shop_url;
	private String supplier_id;
	private List<ConfirmOrder.ConfirmOrderResult.ConfirmOrderItem.TicketItem> ticket;

	/**
	 * Argument order differs from field order because the second argument is supplier_id: new
	 * SCListGroup("s1", "p9", "Name", img, url) gives shopId "s1" and supplier_id "p9".
	 */
	public SCListGroup(String shopId, String supplier_id, String shop_name, String shop_image, String shop_url) {
		this.shopId = shopId;
		this.shop_name = shop_name;
		this.shop_image = shop_image;
		this.shop_url = shop_url;
		this.supplier_id = supplier_id;
	}

	public void addChildrenItem(SCListChild obj) {
		children.add(obj);
	}

	public boolean getChecked() {
		return this.isChecked;
	}


	public String getShopId() {
		return this.shopId;
	}

	/**
	 * Reads straight from the ArrayList, so an index outside 0 to getChildrenCount() - 1 throws
	 * IndexOutOfBoundsException.
	 */
	public SCListChild getChildItem(int index) {
		return children.get(index);
	}

	public int getChildrenCount() {
		return children.size();
	}

	/**
	 * Returns the internal list itself, so additions or removals through it change this group and
	 * its count.
	 */
	public ArrayList<SCListChild> getChildrenList() {
		return children;
	}

	public int getLastClickPosition() {
		return this.lastClickPosition;
	}

	
	public String getShop_image() {
		return shop_image;
	}


	public String getShop_name() {
		return shop_name;
	}


	public String getShop_url() {
		return shop_url;
	}


	public String getSupplier_id() {
		return supplier_id;
	}


	public void setChecked(boolean checked) {
		isChecked = checked;
	}


	public void setLastClickPosition(int lastClickPosition) {
		this.lastClickPosition = lastClickPosition;
	}


	public void setShop_image(String shop_image) {
		this.shop_image = shop_image;
	}


	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}


	public void setShop_url(String shop_url) {
		this.shop_url = shop_url;
	}


	public void setSupplier_id(String supplier_id) {
		this.supplier_id = supplier_id;
	}
	
	
	public void toggle() {
		isChecked = !isChecked;
	}


	public List<ConfirmOrder.ConfirmOrderResult.ConfirmOrderItem.TicketItem> getTicket() {
		return ticket;
	}


	public void setTicket(List<ConfirmOrder.ConfirmOrderResult.ConfirmOrderItem.TicketItem> ticket) {
		this.ticket = ticket;
	}


	public void setShopId(String shopId) {
		this.shopId = shopId;
	}
}
