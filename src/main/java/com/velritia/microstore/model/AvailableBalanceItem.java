/*
 * Holds one balance as a read-only primitive double, reading 0.0 until set.
 */
package com.velritia.microstore.model;

public class AvailableBalanceItem {

	private double available_balance;

	public double getAvailable_balance() {
		return available_balance;
	}
}
