/*
 * Exercises phone-and-password log-in: a success, the empty-field and server refusals, and a
 * network failure. logIn launches a fresh screen, types both fields and taps the button.
 * waitForButton polls until the button is enabled again and shows its idle label, which marks the
 * end of a request. The session is checked in two ways, through the stored preferences and through
 * calls made straight to the test server.
 */
package com.velritia.microstore.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;

import com.velritia.microstore.R;
import com.velritia.microstore.activity.LoginActivity;
import com.velritia.microstore.activity.MainActivity;
import com.velritia.microstore.app.AppContext;

import java.util.concurrent.Callable;

import org.junit.Test;

/** Log-in by phone and password. */
public class LoginTest extends AccountTestCase {

    private static LoginActivity logIn(String phone, String password) {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        type(login, R.id.phone_input, phone);
        type(login, R.id.password_input, password);
        click(login, R.id.login_button);
        return login;
    }

    private static void waitForButton(final LoginActivity login) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                Button button = (Button) login.findViewById(R.id.login_button);
                // The idle label is required as well as the enabled state, so the wait does not
                // end on a button that is only partly restored.
                return button.isEnabled() && "登录".equals(button.getText().toString());
            }
        });
    }

    @Test
    public void logInStoresSessionOpensMainAndStartsHeartbeat() throws Exception {
        // The spaces around the phone are trimmed: the stored account is the bare number.
        LoginActivity login = logIn(" 13800000001 ", "123456");
        // The button is disabled right after the click, before any reply arrives.
        assertTrue(!login.findViewById(R.id.login_button).isEnabled());
        Intent main = started(login, MainActivity.class);
        assertEquals(2, main.getIntExtra("type", 0));
        assertTrue(login.isFinishing());
        assertEquals("1", pref("ddc.userid"));
        assertEquals("13800000001", pref("ddc.account"));
        // The stored token must equal AppContext.cacheKey, and the server must accept it.
        assertEquals(AppContext.cacheKey, pref("ddc.token"));
        assertEquals("10000", code("/user/get-user-info", "token", pref("ddc.token")));
        heartbeatStart();
        // A newly launched log-in screen pre-fills the last account.
        assertEquals("13800000001", text(launch(LoginActivity.class, new Intent()), R.id.phone_input));
    }

    @Test
    public void emptyFieldsWrongPasswordAndUnknownUserSaySo() throws Exception {
        // Fields holding only whitespace count as empty, so the combined prompt appears; each
        // single missing field then gets its own prompt.
        LoginActivity login = logIn("  ", " ");
        assertEquals("请输入手机号和密码", toast());
        logIn("13800000001", "");
        assertEquals("请输入密码", toast());
        logIn("", "123456");
        assertEquals("请输入手机号", toast());
        // None of the local refusals opens another screen.
        assertNull(shadowOf(login).getNextStartedActivity());

        login = logIn("13800000001", "654321");
        waitForToast("您输入的密码错误");
        waitForButton(login);
        login = logIn("13700000000", "123456");
        waitForToast("您输入的用户不存在，请更换账号登录");
        waitForButton(login);
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", pref("ddc.token"));
    }

    @Test
    public void networkErrorRestoresTheButton() throws Exception {
        // Loopback port 1 refuses connections, which forces the network-error path. The finally
        // block restores the server address for the tests that follow.
        System.setProperty("microstore.server", "http://127.0.0.1:1");
        try {
            LoginActivity login = logIn("13800000001", "123456");
            waitForToast("网络不佳，请检查您的网络设置");
            waitForButton(login);
        } finally {
            System.setProperty("microstore.server", base());
        }
    }
}
