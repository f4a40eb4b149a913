/*
 * Holds an article category's id and name read-only; being Serializable, it can travel in intent
 * extras.
 */
package com.velritia.microstore.model;

import java.io.Serializable;

/** 文章分类 */
public class CollegeInfo implements Serializable {

	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
