/*
 * Adds a result holding token and user id as read-only strings; result is null until set.
 */
package com.velritia.microstore.model;

/** 登录响应: result 为 token 和用户 id */
public class LoginResponse extends BaseResponse {

	private LoginResult result;

	public LoginResult getResult() {
		return result;
	}

	public class LoginResult {

		private String token;
		private String user_id;

		public String getToken() {
			return token;
		}

		public String getUser_id() {
			return user_id;
		}
	}
}
