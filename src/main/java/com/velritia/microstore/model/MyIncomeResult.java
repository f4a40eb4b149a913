/*
 * Holds one InCome value under data, with a plain getter and setter.
 */
package com.velritia.microstore.model;

public class MyIncomeResult {
	private InCome data;

	public InCome getData() {
		return data;
	}

	public void setData(InCome data) {
		this.data = data;
	}
	
}
