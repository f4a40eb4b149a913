/*
 * Pairs a menu name with its content, both fixed at construction since there are no setters.
 */
package com.velritia.microstore.model;

/** 个人中心菜单项 */
public class MineCenter {

	private String name;
	private String content;

	public MineCenter(String name, String content) {
		this.name = name;
		this.content = content;
	}

	public String getName() {
		return name;
	}

	public String getContent() {
		return content;
	}
}
