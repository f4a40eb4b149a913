/*
 * Holds avatar, nickname, phone and username as read-only strings, with no setters, each null
 * until set.
 */
package com.velritia.microstore.model;

/** 用户信息 */
public class UserInfoResult {

	private String avatar;
	private String nickname;
	private String phone;
	private String username;

	public String getAvatar() {
		return avatar;
	}

	public String getNickname() {
		return nickname;
	}

	public String getPhone() {
		return phone;
	}

	public String getUsername() {
		return username;
	}
}
