/*
 * Holds one message list row as a mutable bean: message text, creation time as a string, and
 * whether its red dot shows. showRedDot is a primitive boolean, so it starts false.
 */
package com.velritia.microstore.model;

/** 消息列表的一行 */
public class MessageItem {

	private String message;
	private String createTime;
	private boolean showRedDot;

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public boolean isShowRedDot() {
		return showRedDot;
	}

	public void setShowRedDot(boolean showRedDot) {
		this.showRedDot = showRedDot;
	}
}
