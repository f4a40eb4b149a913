package com.velritia.microstore.model;

public class UserIndex extends BaseResponse {

	private UserIndexResult result;

	public class UserIndexResult {
	}
}
