/*
 * Holds a Dis and a Gift reference side by side; each starts null, and setting one leaves the
 * other unchanged.
 */
package com.velritia.microstore.model;

import java.io.Serializable;

/**
 * 优惠券
 * 
 */
public class Ticket implements Serializable {

	private static final long serialVersionUID = 1L;
	private Dis dis;// "折扣券",
	private Gift gift;// 礼券

	public Dis getDis() {
		return dis;
	}

	public Gift getGift() {
		return gift;
	}

	public void setDis(Dis dis) {
		this.dis = dis;
	}

	public void setGift(Gift gift) {
		this.gift = gift;
	}

}
