/*
 * Click handler that reloads the address list through MyAddressActivity.loadAddresses, but only
 * while the activity's loading flag is false.
 */
package com.velritia.microstore.activity;

import android.view.View;

class AddressAddClickListener implements View.OnClickListener {
    final MyAddressActivity activity;

    AddressAddClickListener(MyAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!this.activity.loading)
            this.activity.loadAddresses();
    }
}
