/*
 * Adds a read-only user info result to the shared code and message.
 */
package com.velritia.microstore.model;

/** 用户信息响应 */
public class UserInfoResponse extends BaseResponse {

	private UserInfoResult result;

	public UserInfoResult getResult() {
		return result;
	}
}
