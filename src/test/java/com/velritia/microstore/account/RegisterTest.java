/*
 * Covers registration: the SMS code request stopped by the phone check, the empty-field refusal, a
 * wrong code, and a successful registration that signs the user in. The working code comes from
 * the test server through smsCode, not from the app's own request, which the phone check blocks.
 */
package com.velritia.microstore.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.velritia.microstore.R;
import com.velritia.microstore.activity.MainActivity;
import com.velritia.microstore.activity.RegisterActivity;

import org.junit.Test;

/** Registration (nothing in the app opens the screen; it is started as its manifest entry allows). */
public class RegisterTest extends AccountTestCase {

    @Test
    public void codeRequestStopsAtPhoneCheckAndRegisteringWithACodeLogsIn() throws Exception {
        RegisterActivity register = launch(RegisterActivity.class, new Intent());
        String phone = "13700000051";
        type(register, R.id.phone_edit, phone);
        click(register, R.id.fetch_code_button);
        assertEquals("手机号码不合法", toast());
        assertNull(server.lastSmsCode(phone));

        // Only the phone and password are filled, so the empty-field check refuses the attempt.
        type(register, R.id.password_edit, "abc123");
        click(register, R.id.register_button);
        assertEquals("账号和密码和验证码都不能为空！", toast());
        String code = smsCode(phone, "3");
        // Appending a digit makes the code wrong while every field is filled, so the request
        // reaches the server and is refused.
        type(register, R.id.verify_code_edit, code + "9");
        click(register, R.id.register_button);
        waitForToast("您输入的验证码有误");
        assertNull(shadowOf(register).getNextStartedActivity());

        type(register, R.id.verify_code_edit, code);
        click(register, R.id.register_button);
        assertEquals(2, started(register, MainActivity.class).getIntExtra("type", 0));
        heartbeatStart();
        assertEquals("10000", code("/user/login", "account", phone, "password", "abc123", "type", "1"));
        // The stored user id must match the user_id the server reports for the stored token.
        assertEquals(pref("ddc.userid"), post("/user/get-user-info", "token", pref("ddc.token"))
                .getAsJsonObject("result").get("user_id").getAsString());
    }
}
