/*
 * Opens the feedback screen and taps its submit button, then reads the hits gathered in
 * Tracker.getSentHits() to check that the screen view and the click each add exactly one hit
 * carrying the expected fields.
 */
package com.velritia.microstore.util;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.google.android.gms.analytics.Tracker;
import com.velritia.microstore.R;
import com.velritia.microstore.activity.FeedBackActivity;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The tracker is set up with the app, so the screens' tracking calls reach analytics. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @Test
    public void screenAndClickHitsReachTheTracker() {
        List<Map<String, String>> hits = Tracker.getSentHits();
        // The hit list is not emptied between tests, so the size taken here is the baseline: this
        // test's screen hit lands at index before and its click hit at before + 1.
        int before = hits.size();
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class, new Intent()).setup().get();
        assertEquals(before + 1, hits.size());
        assertEquals("ANDROID_意见反馈", hits.get(before).get("screen"));
        assertEquals("official", hits.get(before).get("&cs"));
        activity.findViewById(R.id.btn_feedback_submit).performClick();
        assertEquals(before + 2, hits.size());
        assertEquals("ANDROID_意见反馈页面", hits.get(before + 1).get("category"));
        assertEquals("点击提交", hits.get(before + 1).get("action"));
    }
}
