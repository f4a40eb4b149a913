/*
 * Records the new-partner notification choice. Each flip sends an analytics event for the
 * message-settings page, then stores "1" when on and "0" when off. The loaded newPartnerSetting
 * and the toggle's own state are not touched.
 */
package com.velritia.microstore.activity;

import com.velritia.microstore.util.AnalyticsTracker;
import com.velritia.microstore.views.zcw.togglebutton.OnToggleListener;

/**
 * The new-partner toggle writes newPartnerSettingSaved, the field loaded from newpartner_notifyenable.
 */
class NewPartnerToggleListener implements OnToggleListener {

    final MessageSettingActivity activity;

    NewPartnerToggleListener(MessageSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onToggle(boolean on) {
        if (on) {
            AnalyticsTracker.getInstance().trackEvent("ANDROID_消息设置页面", "点击新成员加入解除屏蔽", "点击新成员加入解除屏蔽", 0);
            activity.newPartnerSettingSaved = "1";

        } else {
            AnalyticsTracker.getInstance().trackEvent("ANDROID_消息设置页面", "点击新成员加入屏蔽", "点击新成员加入屏蔽", 0);
            activity.newPartnerSettingSaved = "0";
        }
    }
}
