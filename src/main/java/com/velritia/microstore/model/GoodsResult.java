/*
 * Wraps a read-only list of GoodsItem entries, returned directly rather than copied.
 */
package com.velritia.microstore.model;

import java.util.List;

public class GoodsResult {

	private List<GoodsItem> list;

	public List<GoodsItem> getList() {
		return list;
	}
}
