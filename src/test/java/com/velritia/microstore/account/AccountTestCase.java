/*
 * Adds short helpers to ServerTestCase for account-screen tests. They type into and click views by
 * id, and read prefs and the latest toast. They also assert which activity or service the app
 * started, and get SMS codes or reply codes by posting to the server directly.
 */
package com.velritia.microstore.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.velritia.microstore.ServerTestCase;
import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.service.HeartbeatService;


import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Helpers of the start, log-in, registration, password, profile, log-out and heartbeat tests. */
abstract class AccountTestCase extends ServerTestCase {

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * The view with that id must be an EditText, or the cast throws.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * A missing key reads as an empty string, so tests can compare it without a null check.
     */
    static String pref(String key) {
        return AppPreferences.getInstance().getString(key, "");
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for the activity the given one starts, checks its class and builds it from the app's intent. */
    static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        Intent intent = waitForStarted(from);
        // Compares class names taken from the intent's component, which must be explicit; an
        // intent without one throws here.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return launch(type, intent);
    }

    /** The next started intent is the given screen. */
    static Intent started(Activity from, Class<?> type) throws Exception {
        Intent intent = waitForStarted(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The service start the app asked for last: the heartbeat's. */
    static Intent heartbeatStart() {
        // getNextStartedService consumes the intent it returns, so a second call sees a different
        // start or null.
        Intent intent = shadowOf(app()).getNextStartedService();
        assertNotNull("heartbeat not started", intent);
        assertEquals(HeartbeatService.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** An SMS code of the type issued by the server as a phone receives it (the app's own request stops at the phone check). */
    static String smsCode(String phone, String type) throws Exception {
        // The send must reply with code 10000, or the test fails; the SMS code itself is then read
        // from the server, not from any reply.
        assertEquals("10000", post("/user/send-sms", "phone", phone, "type", type).get("code").getAsString());
        return server.lastSmsCode(phone);
    }

    static String code(String path, String... keyValues) throws Exception {
        return post(path, keyValues).get("code").getAsString();
    }
}
