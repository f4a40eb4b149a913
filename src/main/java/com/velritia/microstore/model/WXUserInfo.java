/*
 * Holds a WeChat user's unionid, nickname and head image URL as read-only strings, without
 * setters.
 */
package com.velritia.microstore.model;

/** 微信用户信息 */
public class WXUserInfo {

	private String unionid;
	private String nickname;
	private String headimgurl;

	public String getUnionid() {
		return unionid;
	}

	public String getNickname() {
		return nickname;
	}

	public String getHeadimgurl() {
		return headimgurl;
	}
}
