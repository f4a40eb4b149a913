/*
 * Holds openid and access_token as read-only strings, with no setters, each null until set.
 */
package com.velritia.microstore.model;

/** 微信授权码换到的 openid 和 access_token */
public class WxRes {

	private String openid;
	private String access_token;

	public String getOpenid() {
		return openid;
	}

	public String getAccess_token() {
		return access_token;
	}
}
