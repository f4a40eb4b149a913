/*
 * Puts a MyShopResult under result on a BaseResponse, marked Serializable with a fixed
 * serialVersionUID of 1.
 */
package com.velritia.microstore.model;

import java.io.Serializable;

/**
 * 我的店铺
 */
public class MyShopResponse extends BaseResponse implements Serializable {
	private static final long serialVersionUID = 1L;
	private MyShopResult result;

	public MyShopResult getResult() {
		return result;
	}

	public void setResult(MyShopResult result) {
		this.result = result;
	}
	
}
