/*
 * Names one product, its attribute choice and a quantity, and prints itself as one object in
 * OrderGoodsData's goods array.
 */
package com.velritia.microstore.model;

import java.io.Serializable;

public class OrderGoodsItem implements Serializable {
	private static final long serialVersionUID = 1L;

	private String attr_id;
	private String id;
	private int num;

	public String getAttr_id() {
		return attr_id;
	}

	public String getId() {
		return id;
	}

	public int getNum() {
		return num;
	}

	public void setAttr_id(String attr_id) {
		this.attr_id = attr_id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setNum(int num) {
		this.num = num;
	}

	@Override
	public String toString() {
		// Both ids are written unquoted; for example, attr_id "3", id "7" and num 2 give
		// {"attr_id":3,"id":7,"num":2}.
		return "{\"attr_id\":" + attr_id + ",\"id\":" + this.getId() + ",\"num\":" + num + "}";
	}

}
