/*
 * Opens MessageSettingActivity through ActivityLauncher when the settings control on the marketing
 * material screen is tapped.
 */
package com.velritia.microstore.activity;

import android.view.View;

import com.velritia.microstore.util.ActivityLauncher;

class MarketingMaterialSettingListener implements View.OnClickListener {
    MessageOfMarketingMaterialActivity activity;

    MarketingMaterialSettingListener(MessageOfMarketingMaterialActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        ActivityLauncher.startActivity(activity, MessageSettingActivity.class);
    }
}
