/*
 * Holds a single read-only name string, cname, with no setter at all.
 */
package com.velritia.microstore.model;

public class GroupItem {

	private String cname;

	public String getCname() {
		return cname;
	}
}
