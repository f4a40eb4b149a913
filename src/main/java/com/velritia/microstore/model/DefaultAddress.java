/*
 * Wraps the default address in a response; its result type adds nothing beyond the shared address
 * fields.
 */
package com.velritia.microstore.model;

/** 默认地址响应; result 没有默认地址时为 null */
public class DefaultAddress extends BaseResponse {

	private DefaultAddressResult result;

	public DefaultAddressResult getResult() {
		return result;
	}

	/** The default address, in the shape of every other address. */
	public class DefaultAddressResult extends MyAddressInfon {
	}
}
