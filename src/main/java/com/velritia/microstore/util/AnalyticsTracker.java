/*
 * Wraps one Google Analytics Tracker. init builds it from the R.xml.global_tracker configuration
 * and tags every later hit with the UMENG_CHANNEL manifest meta-data value; trackScreen and
 * trackEvent then send screen-view and event hits through it. The shared instance comes from
 * AnalyticsTrackerHolder, and until init has run both tracking methods do nothing because the
 * tracker is still null.
 */
package com.velritia.microstore.util;

import android.content.Context;

import com.velritia.microstore.R;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * 延迟加载且线程安全的单例
 */
public class AnalyticsTracker {

    private Tracker tracker;

    /**
     * Package-private so that AnalyticsTrackerHolder, in the same package, can create the shared
     * instance.
     */
    AnalyticsTracker() {
    }

    public static AnalyticsTracker getInstance() {
        return AnalyticsTrackerHolder.instance;
    }

    public void init(Context context) {
        GoogleAnalytics analytics = GoogleAnalytics.getInstance(context);
        tracker = analytics.newTracker(R.xml.global_tracker);

        // 使用UMeng的渠道作为Google的渠道
        String umengChannel = CommonUtils.readMetaData(context, "UMENG_CHANNEL");
        tracker.set("&cs", umengChannel);
    }

    public void trackScreen(String screenName) {
        if (tracker != null) {
            tracker.setScreenName(screenName);
            tracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }

    public void trackEvent(String category, String action, String name, int value) {
        if (tracker != null) {
            tracker.send(new HitBuilders.EventBuilder()
                    .setCategory(category)
                    .setAction(action)
                    .build());
        }
    }
}
