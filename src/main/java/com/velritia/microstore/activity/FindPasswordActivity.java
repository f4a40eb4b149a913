/*
 * Drives a password-reset screen: the user enters a phone number, asks for an SMS code, then
 * submits that code with a new password typed twice. onCreate inflates the layout and builds the
 * countdown timer (60 seconds, 1-second ticks) before initViews registers the click listeners.
 * onClick checks the fields locally and passes valid input to requestSmsCode or resetPassword.
 * Each of those creates a fresh API object and attaches a callback that holds this activity.
 * resetGetCodeButton restores the code button after onClick disabled it for an SMS request.
 */
package com.velritia.microstore.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.velritia.microstore.R;
import com.velritia.microstore.api.PasswordApi;
import com.velritia.microstore.api.SmsApi;
import com.velritia.microstore.util.AnalyticsTracker;
import com.velritia.microstore.util.CommonUtils;
import com.velritia.microstore.util.MessageUtils;
import com.velritia.microstore.views.ComTitleView;

public class FindPasswordActivity extends BaseActivity implements View.OnClickListener {

    private EditText phoneInput;
    private EditText newPasswordInput;
    private EditText confirmPasswordInput;
    private EditText codeInput;
    private Button submitButton;
    private ComTitleView titleView;

    /**
     * Built once in onCreate with a 60000 ms total and a 1000 ms interval, and bound to this
     * activity.
     */
    FindPasswordCountDownTimer countDownTimer;
    Button getCodeButton;

    /**
     * Builds a new PasswordApi per call. The verify callback gets the activity and the phone, and
     * the code the user typed is passed as the third argument, named message.
     */
    private void resetPassword(String phone, String newPassword,
            String message) {
        PasswordApi passwordApi = new PasswordApi();
        passwordApi.setListener(new FindPasswordVerifyCallback(this, phone));
        passwordApi.resetPassword(phone, newPassword, message);
    }

    /**
     * locationType goes straight to SmsApi; the only caller here passes 4.
     */
    private void requestSmsCode(String phone, int locationType) {

        SmsApi smsApi = new SmsApi();
        smsApi.setListener(new SendCodeCallback(this));
        smsApi.sendSms(phone, locationType);
    }

    /**
     * Must run after setContentView, because every findViewById here reads the
     * activity_findpassword layout. The title bar's left action goes to a close handler bound to
     * this activity.
     */
    public void initViews() {
        titleView = (ComTitleView) findViewById(R.id.title_view);
        titleView.setOnLeftListener(new FindPasswordCloseClick(this));
        phoneInput = (EditText) findViewById(R.id.find_et_user_name);
        codeInput = (EditText) findViewById(R.id.find_et_user_code);
        newPasswordInput = (EditText) findViewById(R.id.find_et_new_password);
        confirmPasswordInput = (EditText) findViewById(R.id.find_et_user_pass);

        getCodeButton = (Button) findViewById(R.id.find_btn_get_code);
        getCodeButton.setOnClickListener(this);
        submitButton = (Button) findViewById(R.id.find_btn_submit);
        submitButton.setOnClickListener(this);
    }

    /**
     * Sets the label, enabled and clickable states back together, undoing the setEnabled(false)
     * done in onClick.
     */
    public void resetGetCodeButton() {
        getCodeButton.setText("获取验证码");
        getCodeButton.setEnabled(true);
        getCodeButton.setClickable(true);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.find_btn_submit) {
            // 找回密码点击登录
            AnalyticsTracker.getInstance().trackEvent(
                    "ANDROID_找回密码页面", "点击登录",
                    "点击登录", 0);
            // All four fields are trimmed, so input made only of spaces counts as empty in the
            // checks below.
            String phone = phoneInput.getText().toString().trim();
            String newPass = newPasswordInput.getText().toString().trim();
            String confirmPass = confirmPasswordInput.getText().toString()
                    .trim();
            String code = codeInput.getText().toString().trim();
            // Checks run in a fixed order and stop at the first failure: phone, code, either
            // password, match, then length. Only one toast appears per tap.
            if (TextUtils.isEmpty(phone)) {
                MessageUtils.showToast(this, "账号不能为空！");
            } else if (TextUtils.isEmpty(code)) {
                MessageUtils.showToast(this, "验证码都不能为空！");
            } else if (TextUtils.isEmpty(newPass)
                    || TextUtils.isEmpty(confirmPass)) {
                MessageUtils.showToast(this, "密码不能为空！");
            } else {
                if (newPass.equals(confirmPass)) {
                    // The bounds are inclusive: 6 to 20 characters pass. A 5- or 21-character
                    // password shows the length message and sends nothing.
                    if (newPass.length() < 6 || newPass.length() > 20) {
                        MessageUtils.showToast(getApplicationContext(),
                                getString(R.string.length_of_password_isnot_correct));
                    } else {
                        resetPassword(phone, newPass, code);
                    }
                } else {
                    MessageUtils.showToast(this, "您两次输入的新密码不一致");
                }

            }

        } else if (view.getId() == R.id.find_btn_get_code) {
            // 找回密码，点击获取验证码
            AnalyticsTracker.getInstance().trackEvent(
                    "ANDROID_找回密码页面", "点击获取短信验证码",
                    "点击获取短信验证码", 0);
            // The get-code path validates only the phone number; the code and password fields are
            // ignored here.
            String phone = phoneInput.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                MessageUtils.showToast(getApplicationContext(), "手机号不能为空");
            } else if (!CommonUtils.isValidPhone(phone)) {
                MessageUtils.showToast(getApplicationContext(), "手机号码不合法");
            } else {
                // Disabling the button before the request blocks further taps until
                // resetGetCodeButton enables it again.
                getCodeButton.setEnabled(false);
                requestSmsCode(phone, 4);
            }
        }
    }

    /**
     * peekDecorView returns null when the window has no decor yet; then there is no window token
     * and nothing is hidden.
     */
    public void hideKeyboard() {
        // 隐藏软键盘
        View view = getWindow().peekDecorView();

        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsTracker.getInstance().trackScreen(
                "ANDROID_找回密码");
        setContentView(R.layout.activity_findpassword);
        countDownTimer = new FindPasswordCountDownTimer(this, 60000, 1000);
        initViews();
    }

}
