/*
 * Copies a switch's state into DetailAddressActivity.regionType: checked stores 1 and unchecked
 * stores 0, on every toggle.
 */
package com.velritia.microstore.activity;

import android.widget.CompoundButton;

/**
 * 开关监听：勾选记为 1，取消记为 0。
 */
class DetailAddressCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final DetailAddressActivity activity;

    DetailAddressCheckedListener(DetailAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.regionType = 1;
        } else {
            activity.regionType = 0;
        }
    }
}
