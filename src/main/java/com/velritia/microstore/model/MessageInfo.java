package com.velritia.microstore.model;

/**
 * Model - 推送消息
 */
public class MessageInfo {
	
	/**
	 * Only message has a setter; id and cate_id stay null unless written directly.
	 */
	private String id;
	private String cate_id;
	private String message;
	/**
	 * @return the cate_id
	 */
	public String getCate_id() {
		return cate_id;
	}
	/**
	 * @return the message
	 */
	public String getMessage() {
		return message;
	}
	/**
	 * @param message the message to set
	 */
	public void setMessage(String message) {
		this.message = message;
	}
}
