/*
 * Holds one new member message read-only: id, creation and league times, the league shop name, and
 * nested user info with name and picture strings; user_info is null until set.
 */
package com.velritia.microstore.model;

/** 新成员消息 */
public class NewMemberEntity {

	private String id;
	private String create_time;
	private String league_time;
	private String league_shop_name;
	private UserInfo user_info;

	public String getId() {
		return id;
	}

	public String getCreate_time() {
		return create_time;
	}

	public String getLeague_time() {
		return league_time;
	}

	public String getLeague_shop_name() {
		return league_shop_name;
	}

	public UserInfo getUser_info() {
		return user_info;
	}

	public class UserInfo {

		private String user_name;
		private String user_pic;

		public String getUser_name() {
			return user_name;
		}

		public String getUser_pic() {
			return user_pic;
		}
	}
}
