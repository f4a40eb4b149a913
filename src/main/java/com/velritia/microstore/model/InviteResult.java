/*
 * Holds a list of Qrcode entries; the getter returns the stored list itself, or null if none was
 * set.
 */
package com.velritia.microstore.model;

import java.util.List;

/**
 * Model - 邀请
 */
public class InviteResult {
	private List<Qrcode> qrcode;

	public List<Qrcode> getQrcode() {
		return qrcode;
	}

	public void setQrcode(List<Qrcode> qrcode) {
		this.qrcode = qrcode;
	}
}
