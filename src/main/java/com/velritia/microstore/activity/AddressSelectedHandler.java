/*
 * Applies a picker choice straight to DetailAddressActivity, the same way AddressPickedCallback
 * does. The three region parts are stored and their join is shown in areaEdit, cut to 13
 * characters plus "..." once it is longer than 12. The detail address is cleared and useLocation
 * is turned off.
 */
package com.velritia.microstore.activity;

import com.velritia.microstore.views.AddressSelectListener;

class AddressSelectedHandler implements AddressSelectListener {
    final DetailAddressActivity activity;

    AddressSelectedHandler(DetailAddressActivity detailAddressActivity) {
        this.activity = detailAddressActivity;
    }

    @Override // com.velritia.microstore.views.AddressSelectListener
    public void onAddressSelected(String str, String str2, String str3) {
        String str4 = str + str2 + str3;
        this.activity.province = str;
        this.activity.city = str2;
        this.activity.area = str3;
        if (str4.length() > 12) {
            this.activity.areaEdit.setText(str4.substring(0, 13) + "...");
            this.activity.addressEdit.setText("");
        } else {
            this.activity.areaEdit.setText(str4);
            this.activity.addressEdit.setText("");
        }
        this.activity.useLocation = false;
    }
}
