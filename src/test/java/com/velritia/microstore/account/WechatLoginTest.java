/*
 * Exercises WeChat log-in, using WXAPIFactory hooks to script the next auth code or error and to
 * read the last request. wechat() taps WeChat log-in, checks the requested scope and returns the
 * WXEntryActivity that the reply opens. The tests cover a bound identity, an unbound identity that
 * must bind a phone with an SMS code, binding from the bind-account screen, and a refusal and a
 * cancel.
 */
package com.velritia.microstore.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.velritia.microstore.R;
import com.velritia.microstore.activity.BindAccountActivity;
import com.velritia.microstore.activity.BindPhoneNumberActivity;
import com.velritia.microstore.activity.LoginActivity;
import com.velritia.microstore.activity.MainActivity;
import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;

/** WeChat log-in through the WeChat stand-in, binding a phone to an unbound identity, and binding an identity to the account. */
public class WechatLoginTest extends AccountTestCase {

    /** Taps WeChat log-in on the log-in screen; WeChat answers with the code and opens the app's WXEntryActivity. */
    private static WXEntryActivity wechat(String authCode) throws Exception {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        // The code is set before the click because the reply to the click's request carries it.
        WXAPIFactory.setNextAuthCode(authCode);
        click(login, R.id.wechat_login);
        assertEquals("snsapi_userinfo", ((SendAuth.Req) WXAPIFactory.getLastReq()).scope);
        return next(login, WXEntryActivity.class);
    }

    @Test
    public void boundIdentityLogsIn() throws Exception {
        // This code's identity leads straight to the main screen as user 1.
        Intent main = started(wechat("wxcode-weiwei"), MainActivity.class);
        assertEquals(2, main.getIntExtra("type", 0));
        assertEquals("1", pref("ddc.userid"));
        assertEquals("10000", code("/user/get-user-info", "token", pref("ddc.token")));
        heartbeatStart();
    }

    @Test
    public void unboundIdentityBindsPhoneWithSmsCodeThenLogsIn() throws Exception {
        // An unbound identity goes to the bind-phone screen, which receives the WeChat openid and
        // nickname as extras.
        BindPhoneNumberActivity bind = next(wechat("wxcode-new"), BindPhoneNumberActivity.class);
        assertEquals("oWX0002", bind.getIntent().getStringExtra("openid"));
        assertEquals("微信新朋友", bind.getIntent().getStringExtra("nickname"));
        String phone = "13700000041";
        type(bind, R.id.tv_phone, phone);
        click(bind, R.id.bt_verifycode);
        assertEquals("手机号码不合法", toast());
        assertNull(server.lastSmsCode(phone));

        click(bind, R.id.bt_bind_phone_number);
        assertEquals("验证码都不能为空！", toast());
        // A code issued by the server lets the bind succeed and sign the user in.
        type(bind, R.id.tv_verifycode, smsCode(phone, "3"));
        click(bind, R.id.bt_bind_phone_number);
        assertEquals(2, started(bind, MainActivity.class).getIntExtra("type", 0));
        String userId = pref("ddc.userid");
        assertEquals(phone, post("/user/get-user-info", "token", pref("ddc.token")).getAsJsonObject("result")
                .get("phone").getAsString());
        heartbeatStart();

        // Logging in again with the same code reaches the main screen as the same user, which
        // shows the binding was kept.
        started(wechat("wxcode-new"), MainActivity.class);
        assertEquals(userId, pref("ddc.userid"));
    }

    @Test
    public void afterTheBindAccountScreenWechatStillLogsInAndRefusalSaysSo() throws Exception {
        BindAccountActivity bindAccount = launch(BindAccountActivity.class, new Intent());
        // A scripted auth denial from the bind-account screen leaves wxAuthForLogin false and
        // shows the deny message.
        WXAPIFactory.setNextAuthError(BaseResp.ErrCode.ERR_AUTH_DENIED);
        click(bindAccount, R.id.layout_wechat);
        assertFalse(AppContext.wxAuthForLogin);
        next(bindAccount, WXEntryActivity.class);
        assertEquals(app().getString(R.string.errcode_deny), toast());

        signIn("13800000002");
        // The same identity is refused while signed in as 13800000002 and accepted as 13800000001,
        // the account it logs in to.
        WXAPIFactory.setNextAuthCode("wxcode-weiwei");
        click(bindAccount, R.id.layout_wechat);
        next(bindAccount, WXEntryActivity.class);
        waitForToast("该微信已绑定其他账号");
        signIn("13800000001");
        WXAPIFactory.setNextAuthCode("wxcode-weiwei");
        click(bindAccount, R.id.layout_wechat);
        next(bindAccount, WXEntryActivity.class);
        waitForToast(app().getString(R.string.userinfo_bindsuccess));

        // After the bind-account flow, a WeChat log-in from the log-in screen must still reach the
        // main screen.
        started(wechat("wxcode-weiwei"), MainActivity.class);
        assertEquals("1", pref("ddc.userid"));

        LoginActivity login = launch(LoginActivity.class, new Intent());
        // With no code or error scripted, the entry screen that the reply opens starts no other
        // screen.
        click(login, R.id.wechat_login);
        WXEntryActivity cancelled = next(login, WXEntryActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(cancelled).getNextStartedActivity());
    }
}
