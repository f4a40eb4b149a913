/*
 * Holds a list of MyShopInfo entries; both types implement Serializable, so the elements do not
 * block serializing the list.
 */
package com.velritia.microstore.model;

import java.io.Serializable;
import java.util.List;

public class MyShopResult implements Serializable {
	private static final long serialVersionUID = 1L;
	private List<MyShopInfo> list;

	public List<MyShopInfo> getList() {
		return list;
	}

	public void setList(List<MyShopInfo> list) {
		this.list = list;
	}
	
}
