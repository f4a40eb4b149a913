/*
 * Screen for changing the phone number. A send-code button validates the typed number and requests
 * an SMS code of type 1. The save button and the title bar's left button get listeners that hold
 * this activity. Saving goes through uploadProfile, which updates the whole profile and gives the
 * callback the new phone. The countdown timer and the views are created in initViews, so it must
 * run after setContentView.
 */
package com.velritia.microstore.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.velritia.microstore.R;
import com.velritia.microstore.api.SmsApi;
import com.velritia.microstore.api.UserInfoApi;
import com.velritia.microstore.util.AnalyticsTracker;
import com.velritia.microstore.util.CommonUtils;
import com.velritia.microstore.util.MessageUtils;
import com.velritia.microstore.views.ComTitleView;

import java.io.File;

public class ChangePhoneActivity extends BaseActivity implements OnClickListener {

    /**
     * Package-private so the listener and callback classes in this package can read the input.
     */
    EditText phoneEdit;
    EditText codeEdit;
    Button sendCodeButton;

    File imageFile;

    private ComTitleView titleView;

    ChangePhoneCodeTimer countDownTimer;

    private void sendSmsCode(String phone, int type) {
        SmsApi smsApi = new SmsApi();
        smsApi.setListener(new ChangePhoneCodeCallback(this));
        smsApi.sendSms(phone, type);
    }

    /**
     * The callback is given the phone that was sent, so it knows the requested number when the
     * response arrives.
     */
    final void uploadProfile(String access_token, String userId, String level, String nickName,
                             String phone, File head, String signature) {
        UserInfoApi userInfoApi = new UserInfoApi();
        userInfoApi.setListener(new ChangePhoneSaveCallback(this, phone));
        userInfoApi.updateUserInfo(access_token, userId, level, nickName, phone, head, signature);
    }

    public void initViews() {
        // Created here, not at declaration, so each call to initViews replaces the timer with a
        // fresh one built from 60000 and 1000.
        this.countDownTimer = new ChangePhoneCodeTimer(this, 60000L, 1000L);

        this.sendCodeButton = ((Button) findViewById(R.id.sendCode));
        this.sendCodeButton.setOnClickListener(this);

        this.phoneEdit = ((EditText) findViewById(R.id.et_phone));
        this.codeEdit = ((EditText) findViewById(R.id.et_code));

        // init title bar
        titleView = (ComTitleView) findViewById(R.id.common_title_bar);

        // The id save_nick is reused from the nickname layout for this screen's save button.
        Button button2 = (Button) findViewById(R.id.save_nick);
        button2.setOnClickListener(new ChangePhoneClickListener(this));
        titleView.setOnLeftListener(new ChangePhoneConfirmListener(this));
    }

    public void hideKeyboard() {
        // Null until the window decor is created; the check keeps the keyboard call from running
        // without a window token.
        View localView = getWindow().peekDecorView();
        if (localView != null) {
            InputMethodManager localInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            localInputMethodManager.hideSoftInputFromWindow(localView.getWindowToken(), 0);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sendCode:
                // Not trimmed, unlike the bind-phone screen, so leading or trailing spaces reach
                // isValidPhone as typed.
                String phone = phoneEdit.getText().toString();
                AnalyticsTracker.getInstance().trackEvent("ANDROID_修改手机号", "点击获取短信验证码", "点击获取短信验证码", 0);
                // Empty input and malformed input each get their own toast. Only a number passing
                // CommonUtils.isValidPhone gets an SMS, of type 1.
                if (!TextUtils.isEmpty(phone)) {
                    if (CommonUtils.isValidPhone(phone))
                        sendSmsCode(phone, 1);
                    else {
                        MessageUtils.showToast(this, "手机号码不合法");
                    }
                } else {
                    MessageUtils.showToast(this, "手机号不能为空");
                }
                break;
        }
    }

    // ------------------------------------------------------------
    // Activity lifecycle
    // ------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsTracker.getInstance().trackScreen("ANDROID_修改手机号");
        setContentView(R.layout.activity_change_phone);

        initViews();
    }
}
