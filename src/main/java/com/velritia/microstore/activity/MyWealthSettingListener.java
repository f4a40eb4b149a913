/*
 * Opens MessageSettingActivity through ActivityLauncher when the settings control on the wealth
 * message screen is tapped.
 */
package com.velritia.microstore.activity;

import android.view.View;

import com.velritia.microstore.util.ActivityLauncher;

class MyWealthSettingListener implements View.OnClickListener {
    MessageOfMyWealthActivity activity;

    MyWealthSettingListener(MessageOfMyWealthActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        ActivityLauncher.startActivity(activity, MessageSettingActivity.class);
    }
}
