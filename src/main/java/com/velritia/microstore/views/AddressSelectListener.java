/*
 * Called once when OK is pressed, with the three displayed names.
 */
package com.velritia.microstore.views;

/**
 * Gets the names picked in AddressPickerDialog.
 */
public interface AddressSelectListener {

	void onAddressSelected(String province, String city, String area);
}
