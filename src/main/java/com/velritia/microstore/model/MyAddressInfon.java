/*
 * Holds one delivery address. id and is_default are read-only, while name, phone, province, city,
 * area and street address have setters, so they can be changed in place after parsing.
 */
package com.velritia.microstore.model;

import java.io.Serializable;

/** 收货地址 */
public class MyAddressInfon implements Serializable {

	private String id;
	private String name;
	private String phone;
	private String province;
	private String city;
	private String area;
	private String address;
	/**
	 * A primitive int, reading 0 when never set; DefaultAddressResult reuses this class as-is.
	 */
	private int is_default;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public int getIs_default() {
		return is_default;
	}
}
