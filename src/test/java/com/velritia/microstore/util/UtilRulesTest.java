/*
 * Checks utility rules under Robolectric without a server. Money values are truncated to two
 * decimals, whatever the locale. Attribute strings are reduced to their values. ErrorHandler maps
 * response codes to toasts or to a sign-out that returns to the log-in screen. MessageUtils picks
 * error texts. TANetworkStateReceiver reports connectivity broadcasts to its listeners. setNetwork
 * feeds that receiver by setting the shadow ConnectivityManager's active network and sending the
 * connectivity broadcast.
 */
package com.velritia.microstore.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import cn.jpush.android.api.JPushInterface;

import com.velritia.microstore.activity.LoginActivity;
import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.receiver.NetworkChangeListener;
import com.velritia.microstore.receiver.NetworkType;
import com.velritia.microstore.receiver.TANetworkStateReceiver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** The rules of the utilities the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {

    @Test
    public void moneyIsCutNotRoundedToTwoDecimals() {
        // 12.3456 becomes 12.34, where rounding would give 12.35.
        assertEquals("12.34", CommonUtils.truncateToTwoDecimals("12.3456"));
        // Short inputs are padded, so 12.3 becomes 12.30.
        assertEquals("12.30", CommonUtils.truncateToTwoDecimals("12.3"));
        assertEquals("13.60", CommonUtils.truncateToTwoDecimals("13.60"));
        assertEquals("12.00", CommonUtils.truncateToTwoDecimals("12"));
        // 0.109 gives 0.10, where rounding would give 0.11.
        assertEquals("0.10", CommonUtils.formatMoney(0.109));
        // the same on a device whose decimal separator is a comma
        Locale locale = Locale.getDefault();
        // The German locale writes a comma as its decimal separator, yet the results must keep a
        // dot.
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals("12.34", CommonUtils.formatMoney(12.349));
            assertEquals("12.30", CommonUtils.truncateToTwoDecimals("12.3"));
        } finally {
            // Restoring the locale in finally keeps the change away from the tests that run later.
            Locale.setDefault(locale);
        }
    }

    @Test
    public void attributesShowEachValueOnce() {
        // The key and colon are dropped and only the value is kept.
        assertEquals("250g", CommonUtils.parseKeyValuePairs("规格:250g"));
        assertEquals("", CommonUtils.parseKeyValuePairs(""));
        List<String> values = new ArrayList<String>(Arrays.asList(
                CommonUtils.parseKeyValuePairs("重量:500g-包装:袋装").trim().split(" ")));
        Collections.sort(values);
        assertEquals(Arrays.asList("500g", "袋装"), values);
    }

    @Test
    public void responseErrorsToastOrSendToLogin() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Code 10006 shows a fixed message and ignores the server text "x".
        ErrorHandler.handleResponseError("10006", "x", activity);
        assertEquals("您输入的密码错误", ShadowToast.getTextOfLatestToast());
        // Other codes show the message from the server.
        ErrorHandler.handleResponseError("20005", "可提现余额不足", activity);
        assertEquals("可提现余额不足", ShadowToast.getTextOfLatestToast());
        // Code 30001 with an empty message, and handleLoginError with code 10006, add no toast, so
        // the count stays at the two toasts above.
        ErrorHandler.handleResponseError("30001", "", activity);
        ErrorHandler.handleLoginError("10006", activity);
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A signed-in state is set first so the sign-out below can be seen to clear it.
        AppPreferences.getInstance().putString("ddc.userid", "1");
        AppContext.currentId = "1";
        // Code 10009 signs out: it opens the log-in screen in a cleared task, empties the stored
        // user id, nulls currentId and leaves no push tags.
        ErrorHandler.handleResponseError("10009", "", activity);
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        assertEquals("", AppPreferences.getInstance().getString("ddc.userid", "x"));
        assertNull(AppContext.currentId);
        assertTrue(JPushInterface.getTags().isEmpty());

        Map<String, String> local = new HashMap<String, String>();
        local.put("404", "验证码发送失败");
        // A code found in the caller's map takes that map's text.
        assertEquals("验证码发送失败", MessageUtils.getErrorMessage("404", local));
        assertEquals("网络不佳，请检查您的网络设置", MessageUtils.getErrorMessage("0"));
        // Any code other than "0", including an empty one, falls back to the server-busy text.
        assertEquals("服务器忙，请稍后再试", MessageUtils.getErrorMessage("404"));
        assertEquals("服务器忙，请稍后再试", MessageUtils.getErrorMessage(""));
    }

    @Test
    public void networkStateIsReportedToListenersUntilRemoved() {
        final List<String> calls = new ArrayList<String>();
        NetworkChangeListener listener = new NetworkChangeListener() {
            public void onConnected(NetworkType type) {
                calls.add(String.valueOf(type));
            }

            public void onDisconnected() {
                calls.add("off");
            }
        };
        TANetworkStateReceiver.addListener(listener);
        // The mobile network is built ahead of time. Its "cmwap" extra info is reported as the
        // CMWAP type.
        NetworkInfo wap = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
        wap.setExtraInfo("cmwap");
        setNetwork(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(TANetworkStateReceiver.isConnected());
        setNetwork(null);
        assertTrue(!TANetworkStateReceiver.isConnected());
        setNetwork(wap);
        // After removal, the last disconnect adds nothing, so exactly three calls are recorded.
        TANetworkStateReceiver.removeListener(listener);
        setNetwork(null);
        assertEquals(Arrays.asList("wifi", "off", "CMWAP"), calls);
    }

    static void setNetwork(NetworkInfo info) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Running the main looper delivers the broadcast, so the receiver has acted before the
        // next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
