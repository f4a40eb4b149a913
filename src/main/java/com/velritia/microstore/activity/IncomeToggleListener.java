/*
 * Records the user's income-notification choice. Each flip logs an analytics event on the
 * message-settings page and stores the string "1" for on or "0" for off. incomeSetting, which
 * MessageSettingLoadCallback filled from the same server value, is left untouched.
 */
package com.velritia.microstore.activity;

import com.velritia.microstore.util.AnalyticsTracker;
import com.velritia.microstore.views.zcw.togglebutton.OnToggleListener;

/**
 * The income toggle writes incomeSettingSaved, the field loaded from income_notifyenable.
 */
class IncomeToggleListener implements OnToggleListener {

    final MessageSettingActivity activity;

    IncomeToggleListener(MessageSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onToggle(boolean on) {
        if (on) {
            AnalyticsTracker.getInstance().trackEvent("ANDROID_消息设置页面", "点击我的财富解除屏蔽", "点击我的财富解除屏蔽", 0);
            activity.incomeSettingSaved = "1";

        } else {
            AnalyticsTracker.getInstance().trackEvent("ANDROID_消息设置页面", "点击我的财富屏蔽", "点击我的财富屏蔽", 0);
            activity.incomeSettingSaved = "0";
        }
    }
}
