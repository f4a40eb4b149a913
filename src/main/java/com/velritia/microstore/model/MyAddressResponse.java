/*
 * Serializable response whose result is a list of MyAddressInfon entries; the list is null until
 * setResult is called.
 */
package com.velritia.microstore.model;

import java.io.Serializable;
import java.util.List;

/**
 * Model - 我的地址
 */
public class MyAddressResponse extends BaseResponse implements Serializable{
	
	/**
	 * Fixed at 1L, so when an instance is read back its stored UID is checked against this value.
	 */
	private static final long serialVersionUID = 1L;
	
	private List<MyAddressInfon> result;

	public List<MyAddressInfon> getResult() {
		return result;
	}

	public void setResult(List<MyAddressInfon> result) {
		this.result = result;
	}
}
