/*
 * Checks FeedBackActivity's draft and submit flow. Text typed in one instance is trimmed and saved
 * to the feed_back_content preference by the time the activity is destroyed, then restored in the
 * next instance and counted against a 400-character limit. It also covers the two checks on
 * submit, a contact longer than 20 characters and empty content, and that a successful submit
 * clears the fields, the counter and the saved draft.
 */
package com.velritia.microstore.message;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.velritia.microstore.R;
import com.velritia.microstore.ServerTestCase;
import com.velritia.microstore.activity.FeedBackActivity;
import com.velritia.microstore.app.AppPreferences;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Feedback kept as a draft, counted, checked and submitted. */
public class FeedBackTest extends ServerTestCase {

    static EditText field(FeedBackActivity activity, int id) {
        return (EditText) activity.findViewById(id);
    }

    @Test
    public void draftIsKeptCountedAndClearedOnceSubmitted() throws Exception {
        // Starting from an empty draft keeps text saved by an earlier run from filling the field.
        AppPreferences.getInstance().putString("feed_back_content", "");
        ActivityController<FeedBackActivity> first = Robolectric.buildActivity(FeedBackActivity.class, new Intent()).setup();
        field(first.get(), R.id.et_feedback_content).setText("  页面加载太慢  ");
        // The counter ignores the surrounding spaces: "页面加载太慢" has six characters, so it reads
        // 6/400.
        assertEquals("6/400", text(first.get(), R.id.count_text));
        first.pause().stop().destroy();
        assertEquals("页面加载太慢", AppPreferences.getInstance().getString("feed_back_content", ""));

        final FeedBackActivity activity = launch(FeedBackActivity.class, new Intent());
        assertEquals("页面加载太慢", field(activity, R.id.et_feedback_content).getText().toString());
        assertEquals("6/400", text(activity, R.id.count_text));
        // Twenty-one digits are one over the 20-character limit, so submit stops at the length
        // check.
        field(activity, R.id.et_feedback_contact).setText("138000000011380000000");
        activity.findViewById(R.id.btn_feedback_submit).performClick();
        assertEquals("手机号不能超过20位", ShadowToast.getTextOfLatestToast());
        field(activity, R.id.et_feedback_contact).setText("13800000002");
        activity.findViewById(R.id.btn_feedback_submit).performClick();
        // The server's reply arrives asynchronously, so the success toast is polled for.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "您好，反馈已收到，我们将尽快跟进".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals("", field(activity, R.id.et_feedback_content).getText().toString());
        assertEquals("", field(activity, R.id.et_feedback_contact).getText().toString());
        // The default "x" shows the key now holds an empty string rather than being absent.
        assertEquals("", AppPreferences.getInstance().getString("feed_back_content", "x"));
        assertEquals("0/400", text(activity, R.id.count_text));
        // With the content cleared, a further submit fails the empty-content check.
        activity.findViewById(R.id.btn_feedback_submit).performClick();
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
    }
}
