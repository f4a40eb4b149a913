/*
 * Runs the phone-and-password login screen and its WeChat sign-in alternative. onCreate registers
 * the WeChat API and then fills in the last saved account. A valid login click turns the button
 * into a disabled progress indicator and passes the credentials to LoginApi, whose LoginCallback
 * receives the result. The WeChat option sets AppContext.wxAuthForLogin, sends an SDK auth request
 * and shows a loading dialog. The "wx_success" preference connects the two lifecycle steps:
 * onPause clears it, and onResume shows the dialog again only if something set it while the screen
 * was paused.
 */
package com.velritia.microstore.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.velritia.microstore.R;
import com.velritia.microstore.api.LoginApi;
import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.util.AnalyticsTracker;
import com.velritia.microstore.util.MessageUtils;
import com.velritia.microstore.views.LoadingDialog;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private EditText phoneInput;
    private EditText passwordInput;
    /**
     * Package-visible, unlike the other views. After a valid login click it stays disabled, with
     * its label removed, for as long as this class is concerned.
     */
    Button loginButton;
    //retrieve password
    private TextView forgotPasswordView;
    //wx login
    private TextView wechatLoginView;
    /**
     * A new dialog is created on each showLoadingDialog call and the field keeps only the latest
     * one, so onPause can dismiss only that one.
     */
    private LoadingDialog loadingDialog;

    /**
     * Rebuilt by registerWxApi, which runs in onCreate and again before each password login.
     * sendWxAuth uses whichever instance was built last.
     */
    private IWXAPI wxApi;

    /**
     * Returns at once. The outcome is delivered to LoginCallback, which receives this activity and
     * the account it was sent for.
     */
    private void doLogin(String account, String password) {
        LoginApi loginApi = new LoginApi();
        loginApi.setListener(new LoginCallback(this, account));
        loginApi.login(account, password);
    }

    private void registerWxApi() {
        // The true argument asks the SDK to check the app's signature.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    private void sendWxAuth() {
        // 授权用于登录 (BindAccountActivity 置为绑定)
        AppContext.wxAuthForLogin = true;
        // Asks for the user-info scope. The state string is sent back unchanged with the
        // authorization response.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        wxApi.sendReq(req);
        // Shown right after the request is sent. The SDK switches to WeChat, which pauses this
        // screen, and onPause then dismisses the dialog.
        showLoadingDialog();
    }

    public void showLoadingDialog() {
        // Tapping outside does not close it, so it stays up until onPause dismisses it.
        loadingDialog = new LoadingDialog(this, R.style.style_loading_dialog);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setMessage(R.string.string_loading);
        loadingDialog.show();
    }

    public void initViews() {
        phoneInput = (EditText) findViewById(R.id.phone_input);
        passwordInput = (EditText) findViewById(R.id.password_input);

        loginButton = (Button) findViewById(R.id.login_button);
        loginButton.setOnClickListener(this);

        wechatLoginView = (TextView) findViewById(R.id.wechat_login);
        wechatLoginView.setOnClickListener(this);

        forgotPasswordView = (TextView) findViewById(R.id.forget_password);
        forgotPasswordView.setOnClickListener(this);
        // Fills in the last stored account and puts the cursor at the end, so new typing is
        // appended.
        String account = AppPreferences.getInstance().getString("ddc.account", null);
        if (!TextUtils.isEmpty(account)) {
            phoneInput.setText(account);
            phoneInput.setSelection(account.length());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.login_button) {
            AnalyticsTracker.getInstance().trackEvent("ANDROID_\u624b\u673a\u53f7\u767b\u5f55\u9875\u9762", "\u70b9\u51fb\u767b\u5f55"
                    , "\u70b9\u51fb\u767b\u5f55", 0);
            // Both fields are trimmed, so input made only of spaces counts as empty in the checks
            // below.
            String phone = phoneInput.getText().toString().trim();
            String password = passwordInput.getText().toString().trim();
            if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(password)) {
                loginButton.setText("");
                // setCompoundDrawables draws nothing unless the drawable has bounds, so the bounds
                // are set to its minimum size first.
                Drawable nologo = this.getResources().getDrawable(R.drawable.a_login_progress);
                nologo.setBounds(0, 0, nologo.getMinimumWidth(), nologo.getMinimumHeight());
                loginButton.setCompoundDrawables(null, nologo, null, null);
                loginButton.setPadding(0, 30, 0, 0);
                // Disabling the button stops a second tap from sending a duplicate login request.
                loginButton.setEnabled(false);
                registerWxApi();
                doLogin(phone, password);
            } else if (TextUtils.isEmpty(phone) && TextUtils.isEmpty(password)) {
                MessageUtils.showToast(this, getString(R.string.phone_pwd_isEmpty));
            } else if (TextUtils.isEmpty(password)) {
                MessageUtils.showToast(this, getString(R.string.pwd_isEmpty));
            } else if (TextUtils.isEmpty(phone)) {
                MessageUtils.showToast(this, getString(R.string.phone_isEmpty));
            }
        } else if (v.getId() == R.id.forget_password) {
            AnalyticsTracker.getInstance().trackEvent("ANDROID_\u624b\u673a\u53f7\u767b\u5f55\u9875\u9762", "\u70b9\u51fb\u627e\u56de\u5bc6\u7801"
                    , "\u70b9\u51fb\u627e\u56de\u5bc6\u7801", 0);
            startActivity(new Intent(this, FindPasswordActivity.class));
        } else if (v.getId() == R.id.wechat_login) {
            AnalyticsTracker.getInstance().trackEvent("ANDROID_\u521d\u59cb\u5316\u767b\u5f55\u9875\u9762", "\u70b9\u51fb\u5fae\u4fe1\u767b\u5f55"
                    , "\u70b9\u51fb\u5fae\u4fe1\u767b\u5f55", 0);
            sendWxAuth();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AnalyticsTracker.getInstance().trackScreen("ANDROID_\u624b\u673a\u53f7\u767b\u5f55");

        setContentView(R.layout.activity_login);
        // The WeChat API must exist before the user can tap the WeChat view that initViews wires
        // up.
        registerWxApi();
        initViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the flag on every pause means onResume reacts only to a value stored while this
        // screen was away.
        AppPreferences.getInstance().putBoolean("wx_success", false);
        if (loadingDialog != null && loadingDialog.isShowing()) {
            // A dismiss can fail once the dialog's window is gone; the exception is caught so that
            // pausing the screen does not crash.
            try {
                loadingDialog.dismiss();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (AppPreferences.getInstance().getBoolean("wx_success", false)) {
            showLoadingDialog();
        }
    }
}
