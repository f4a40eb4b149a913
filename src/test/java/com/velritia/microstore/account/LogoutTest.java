/*
 * Checks log-out from the personal centre. The @Before step signs in and seeds extra preferences
 * and a push tag, so the tests can see log-out clear them. A successful log-out must clear every
 * stored session key, reset the flags, drop AppContext.cacheKey and the tags, stop the heartbeat,
 * and invalidate the token on the server. A network failure must leave all of that as it was.
 */
package com.velritia.microstore.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.velritia.microstore.R;
import com.velritia.microstore.activity.LoginActivity;
import com.velritia.microstore.activity.MineCenterActivity;
import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.service.HeartbeatService;

import cn.jpush.android.api.JPushInterface;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;

/** Log-out from the personal centre. */
public class LogoutTest extends AccountTestCase {

    @Before
    public void logIn() throws Exception {
        signIn("13800000001");
        AppPreferences prefs = AppPreferences.getInstance();
        // These values are seeded only so the log-out test can prove that each one is cleared or
        // reset.
        prefs.putString("ddc.account", "13800000001");
        prefs.putString("feed_back_content", "draft");
        prefs.putBoolean("is_my_wealth_message", true);
        prefs.putBoolean("is_foreground", true);
        JPushInterface.setTags(app(), Collections.singleton("1"), null);
    }

    @Test
    public void logOutClearsSessionShowsLogInAndStopsHeartbeat() throws Exception {
        // The token is read before log-out empties its preference, so the server can be asked
        // about it afterwards.
        String token = pref("ddc.token");
        MineCenterActivity mine = launch(MineCenterActivity.class, new Intent());
        click(mine, R.id.btn_logout);
        Intent login = started(mine, LoginActivity.class);
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        assertTrue(mine.isFinishing());
        for (String key : new String[] {"ddc.token", "ddc.userid", "ddc.account", "feed_back_content"}) {
            assertEquals(key, "", pref(key));
        }
        // getBoolean is called with a default of true, so a false result proves the flag was
        // written as false and not merely removed.
        assertFalse(AppPreferences.getInstance().getBoolean("is_my_wealth_message", true));
        assertFalse(AppPreferences.getInstance().getBoolean("is_foreground", true));
        assertNull(AppContext.cacheKey);
        assertTrue(JPushInterface.getTags().isEmpty());
        assertEquals(HeartbeatService.class.getName(),
                shadowOf(app()).getNextStoppedService().getComponent().getClassName());
        // 10009 is the lost-token code, so the server no longer accepts the old token.
        assertEquals("10009", code("/user/get-user-info", "token", token));
    }

    @Test
    public void networkErrorKeepsTheSession() throws Exception {
        MineCenterActivity mine = launch(MineCenterActivity.class, new Intent());
        // The address is set only after launch, so only the log-out request goes to the
        // unreachable server.
        System.setProperty("microstore.server", "http://127.0.0.1:1");
        try {
            click(mine, R.id.btn_logout);
            waitForToast("网络不佳，请检查您的网络设置");
        } finally {
            System.setProperty("microstore.server", base());
        }
        assertEquals("1", pref("ddc.userid"));
        assertEquals("10000", code("/user/get-user-info", "token", pref("ddc.token")));
        // No stop request was recorded, so the heartbeat was left running.
        assertNull(shadowOf(app()).getNextStoppedService());
    }
}
