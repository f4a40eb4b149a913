/*
 * Exposes six read-only strings with no setters, so instances are filled only by populating the
 * fields directly, never through this class's methods.
 */
package com.velritia.microstore.model;

/** 微信支付的预支付参数 */
public class PrePayEntity {

	private String appid;
	private String partnerid;
	private String prepayid;
	private String noncestr;
	private String timestamp;
	private String sign;

	public String getAppid() {
		return appid;
	}

	public String getPartnerid() {
		return partnerid;
	}

	public String getPrepayid() {
		return prepayid;
	}

	public String getNoncestr() {
		return noncestr;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public String getSign() {
		return sign;
	}
}
