package com.velritia.microstore.model;

/** 默认地址响应; result 没有默认地址时为 null */
public class DefaultAddress extends BaseResponse {

	private DefaultAddressResult result;

	public DefaultAddressResult getResult() {
		return result;
	}

	public class DefaultAddressResult {

		private String name;
		private String phone;
		private String province;
		private String city;
		private String area;
		private String address;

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
	}
}
