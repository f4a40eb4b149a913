/*
 * Records the user's promotional-material notification choice. On toggle it logs an analytics
 * event and writes "1" for on or "0" for off. The push-tag registration that
 * MessageSettingLoadCallback bases on materialSetting is not redone here.
 */
package com.velritia.microstore.activity;

import com.velritia.microstore.util.AnalyticsTracker;
import com.velritia.microstore.views.zcw.togglebutton.OnToggleListener;

/**
 * The material toggle writes materialSettingSaved, the field loaded from material_notifyenable.
 */
class MaterialToggleListener implements OnToggleListener {

    final MessageSettingActivity activity;

    MaterialToggleListener(MessageSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onToggle(boolean on) {
        if (on) {
            AnalyticsTracker.getInstance().trackEvent("ANDROID_消息设置页面", "点击推广素材解除屏蔽", "点击推广素材解除屏蔽", 0);
            activity.materialSettingSaved = "1";

        } else {
            AnalyticsTracker.getInstance().trackEvent("ANDROID_消息设置页面", "点击推广素材屏蔽", "点击推广素材屏蔽", 0);
            activity.materialSettingSaved = "0";
        }
    }
}
