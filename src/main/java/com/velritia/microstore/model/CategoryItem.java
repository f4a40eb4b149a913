/*
 * Holds a category id and name as read-only strings, with no setters.
 */
package com.velritia.microstore.model;

public class CategoryItem {

	private String id;
	private String cname;

	public String getId() {
		return id;
	}

	public String getCname() {
		return cname;
	}
}
