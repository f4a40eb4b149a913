/*
 * Writes a picker choice into the DetailAddressActivity reached through the AddressListCallback.
 * The three parts are stored and shown joined in areaEdit, the detail address is cleared, and
 * useLocation is turned off so AddressSaveCallback uses these fields rather than the location
 * ones.
 */
package com.velritia.microstore.activity;

import com.velritia.microstore.views.AddressSelectListener;

class AddressPickedCallback implements AddressSelectListener {
    final AddressListCallback listener;

    AddressPickedCallback(AddressListCallback addressListCallback) {
        this.listener = addressListCallback;
    }

    @Override // com.velritia.microstore.views.AddressSelectListener
    public void onAddressSelected(String str, String str2, String str3) {
        String str4 = str + str2 + str3;
        this.listener.activity.province = str;
        this.listener.activity.city = str2;
        this.listener.activity.area = str3;
        // For example, a 15-character join shows its first 13 characters followed by "...".
        if (str4.length() > 12) {
            this.listener.activity.areaEdit.setText(str4.substring(0, 13) + "...");
            this.listener.activity.addressEdit.setText("");
        } else {
            this.listener.activity.areaEdit.setText(str4);
            this.listener.activity.addressEdit.setText("");
        }
        this.listener.activity.useLocation = false;
    }
}
