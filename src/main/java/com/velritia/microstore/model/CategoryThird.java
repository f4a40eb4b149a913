/*
 * Holds a single read-only category name string, with no setter at all.
 */
package com.velritia.microstore.model;

public class CategoryThird {

	private String cname;

	public String getCname() {
		return cname;
	}
}
