/*
 * Click handler on the messages screen that records an analytics event for opening message
 * settings, then starts MessageSettingActivity from MyMessageActivity.
 */
package com.velritia.microstore.activity;

import android.view.View;

import com.velritia.microstore.util.ActivityLauncher;
import com.velritia.microstore.util.AnalyticsTracker;

class MessageSettingClickListener implements View.OnClickListener {
    final MyMessageActivity activity;

    MessageSettingClickListener(MyMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AnalyticsTracker.getInstance().trackEvent("ANDROID_我的消息页面", "点击消息设置", "点击消息设置", 0);
        ActivityLauncher.startActivity(this.activity, MessageSettingActivity.class);
    }
}
