/*
 * Adds a read-only list of category items to the shared code and message.
 */
package com.velritia.microstore.model;

import java.util.List;

/** 一级分类响应 */
public class CategoryResponse extends BaseResponse {

	private List<CategoryItem> result;

	public List<CategoryItem> getResult() {
		return result;
	}
}
