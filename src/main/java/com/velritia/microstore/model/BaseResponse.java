/*
 * Holds the code and message strings shared by every response class that extends it, each with a
 * getter and setter.
 */
package com.velritia.microstore.model;

import java.io.Serializable;

/**
 * 接口返回的公共部分: code 为 "10000" 时成功, msg 为提示信息
 */
public class BaseResponse implements Serializable {

	private String code;

	private String msg;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

}
