/*
 * Drives the find-password screen, reached from the log-in screen's forget-password link, through
 * its input checks and the server's replies. open() gives each test the screen by the real
 * navigation path, and fill() types all four fields and submits. One test shows that the SMS code
 * request stops at the phone check, and that a reset with a server-issued code signs the user in.
 * The other test walks the client-side checks in their order and then the server's refusals.
 */
package com.velritia.microstore.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.velritia.microstore.R;
import com.velritia.microstore.activity.FindPasswordActivity;
import com.velritia.microstore.activity.LoginActivity;
import com.velritia.microstore.activity.MainActivity;

import org.junit.Test;

/** Find password from the log-in screen. */
public class FindPasswordTest extends AccountTestCase {

    /**
     * Returns the screen that the forget-password click started, so each test begins where a user
     * would and not from a direct launch.
     */
    private static FindPasswordActivity open() throws Exception {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        click(login, R.id.forget_password);
        return next(login, FindPasswordActivity.class);
    }

    /**
     * The arguments follow the form's order: phone, code, new password, repeated password. The
     * submit click comes last so that every field is set before validation runs.
     */
    private static void fill(FindPasswordActivity find, String phone, String code, String pwd, String again) {
        type(find, R.id.find_et_user_name, phone);
        type(find, R.id.find_et_user_code, code);
        type(find, R.id.find_et_new_password, pwd);
        type(find, R.id.find_et_user_pass, again);
        click(find, R.id.find_btn_submit);
    }

    @Test
    public void codeRequestStopsAtPhoneCheckAndResetWithACodeLogsIn() throws Exception {
        FindPasswordActivity find = open();
        String phone = "13800000005";
        type(find, R.id.find_et_user_name, phone);
        click(find, R.id.find_btn_get_code);
        // The phone check refuses this number, so the button stays enabled and the server records
        // no SMS code for it.
        assertEquals("手机号码不合法", toast());
        assertTrue(find.findViewById(R.id.find_btn_get_code).isEnabled());
        assertNull(server.lastSmsCode(phone));

        // smsCode gets a code for this phone from the test server, so the reset can go ahead even
        // though the app's own code request was blocked.
        fill(find, phone, smsCode(phone, "4"), "654321", "654321");
        waitForToast("恭喜您！138*****005找回密码成功");
        assertEquals(2, started(find, MainActivity.class).getIntExtra("type", 0));
        assertTrue(find.isFinishing());
        assertEquals("5", pref("ddc.userid"));
        heartbeatStart();
        // The old password now gets 10006 and the new one gets 10000, which shows the server holds
        // the new password.
        assertEquals("10006", code("/user/login", "account", phone, "password", "123456", "type", "1"));
        assertEquals("10000", code("/user/login", "account", phone, "password", "654321", "type", "1"));
    }

    @Test
    public void checksRunInOrderAndServerRefusalsSaySo() throws Exception {
        FindPasswordActivity find = open();
        fill(find, "", "1", "123456", "123456");
        assertEquals("账号不能为空！", toast());
        // Each call fixes the field that failed before it, so each toast proves the next check in
        // the order. A code of one space counts as empty.
        fill(find, "13800000006", " ", "123456", "123456");
        assertEquals("验证码都不能为空！", toast());
        fill(find, "13800000006", "1", "123456", "");
        assertEquals("密码不能为空！", toast());
        fill(find, "13800000006", "1", "123456", "1234567");
        assertEquals("您两次输入的新密码不一致", toast());
        // Five and twenty-one characters both fail the length rule, one on each side of the 6–20
        // range.
        fill(find, "13800000006", "1", "12345", "12345");
        assertEquals("密码长度为6-20位", toast());
        fill(find, "13800000006", "1", "123456789012345678901", "123456789012345678901");
        assertEquals("密码长度为6-20位", toast());

        // Once every local check passes, the request reaches the server, which rejects code 1 and
        // then an unknown number. No token is stored in either case.
        fill(find, "13800000006", "1", "654321", "654321");
        waitForToast("您输入的验证码有误");
        fill(find, "13700000061", "1", "654321", "654321");
        waitForToast("您输入的用户不存在，请重新输入");
        assertEquals("", pref("ddc.token"));
    }
}
