/*
 * Holds attribute values as a string array, returned as that same array.
 */
package com.velritia.microstore.model;

import java.io.Serializable;

public class GoodsAttrModel implements Serializable {

	private String[] attribute_value;

	public String[] getAttribute_value() {
		return attribute_value;
	}
}
