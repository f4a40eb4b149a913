/*
 * Records the distribution-order notification choice. Each flip logs an analytics event and sets
 * the Saved field to "1" for on or "0" for off. orderSetting keeps the value loaded from the
 * server.
 */
package com.velritia.microstore.activity;

import com.velritia.microstore.util.AnalyticsTracker;
import com.velritia.microstore.views.zcw.togglebutton.OnToggleListener;

/**
 * The order toggle writes orderSettingSaved, the field loaded from order_notifyenable.
 */
class OrderToggleListener implements OnToggleListener {

    final MessageSettingActivity activity;

    OrderToggleListener(MessageSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onToggle(boolean on) {
        if (on) {
            AnalyticsTracker.getInstance().trackEvent("ANDROID_消息设置页面", "点击分销订单解除屏蔽", "点击分销订单解除屏蔽", 0);
            activity.orderSettingSaved = "1";

        } else {
            AnalyticsTracker.getInstance().trackEvent("ANDROID_消息设置页面", "点击分销订单屏蔽", "点击分销订单屏蔽", 0);
            activity.orderSettingSaved = "0";
        }
    }
}
