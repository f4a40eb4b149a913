/*
 * Screen that binds a phone number to an account whose WeChat identity arrives in intent extras.
 * One button validates the number and requests an SMS code of type 3. The other sends the number,
 * the code, an optional referral phone and the WeChat profile to the register request. Results
 * come back through the two callback objects, which receive this activity.
 */
package com.velritia.microstore.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import com.velritia.microstore.R;
import com.velritia.microstore.api.RegisterRequest;
import com.velritia.microstore.api.SmsApi;
import com.velritia.microstore.util.AnalyticsTracker;
import com.velritia.microstore.util.CommonUtils;
import com.velritia.microstore.util.MessageUtils;

public class BindPhoneNumberActivity extends BaseActivity implements OnClickListener {

    /**
     * All four are read from intent extras in onCreate and may be null if an extra is absent.
     */
    private String openId;
    private String unionId;
    private String nickname;
    private String headImgUrl;

    private EditText phoneEdit;
    private EditText codeEdit;
    private EditText extraEdit;
    /**
     * Package-private, unlike the other views, so classes in this package can reach it along with
     * countDownTimer.
     */
    Button sendCodeButton;
    private Button bindButton;

    BindPhoneCodeTimer countDownTimer;

    private void sendSmsCode(String phone, int type) {
        SmsApi smsApi = new SmsApi();
        smsApi.setListener(new BindPhoneCodeCallback(this));
        smsApi.sendSms(phone, type);
    }

    /**
     * The parameter order differs from registerWithWechat's, which takes number, code and referral
     * phone first, then name, head, openId and unionid.
     */
    private void bindAccount(String number, String openId, String name, String head,
                             String unionid, String code, String referralPhone) {
        RegisterRequest registerRequest = new RegisterRequest();
        registerRequest.setListener(new BindPhoneRegisterCallback(this));
        registerRequest.registerWithWechat(number, code, referralPhone, name, head,
                openId, unionid);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.bt_verifycode) {
            AnalyticsTracker.getInstance().trackEvent("ANDROID_绑定手机号码 ", "点击获取短信验证码", "点击获取短信验证码", 0);
            // Trimmed before checking, so input made only of spaces counts as empty.
            String number = phoneEdit.getText().toString().trim();
            if (TextUtils.isEmpty(number)) {
                MessageUtils.showToast(getApplicationContext(), "手机号不能为空");
            } else if (!CommonUtils.isValidPhone(number)) {
                MessageUtils.showToast(getApplicationContext(), "手机号码不合法");
            } else {
                // Type 3 is the code sent from this screen; the change-phone screen sends type 1.
                sendSmsCode(number, 3);
            }
        } else if (view.getId() == R.id.bt_bind_phone_number) {
            AnalyticsTracker.getInstance().trackEvent("ANDROID_绑定手机号码 ", "点击绑定手机号", "点击绑定手机号", 0);
            String number = phoneEdit.getText().toString().trim();
            String code = codeEdit.getText().toString().trim();
            // The referral phone is optional: it is passed on even when empty and is never
            // validated.
            String referralPhone = extraEdit.getText().toString().trim();
            // This path checks only for emptiness; the isValidPhone check runs only when a code is
            // requested.
            if (TextUtils.isEmpty(number)) {
                MessageUtils.showToast(this, "账号不能为空！");
            } else if (TextUtils.isEmpty(code)) {
                MessageUtils.showToast(this, "验证码都不能为空！");
            } else {
                bindAccount(number, openId, nickname, headImgUrl, unionId, code, referralPhone);
            }
        }
    }

    // ------------------------------------------------------------
    // Activity lifecycle
    // ------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phonenumber);
        AnalyticsTracker.getInstance().trackScreen("ANDROID_绑定手机号码");

        // init vars
        openId = getIntent().getStringExtra("openid");
        unionId = getIntent().getStringExtra("unionid");
        nickname = getIntent().getStringExtra("nickname");
        headImgUrl = getIntent().getStringExtra("headimgurl");

        // Built once per activity, with arguments 60000 and 1000.
        countDownTimer = new BindPhoneCodeTimer(this, 60000, 1000);

        // init views
        phoneEdit = (EditText) findViewById(R.id.tv_phone);
        codeEdit = (EditText) findViewById(R.id.tv_verifycode);
        sendCodeButton = (Button) findViewById(R.id.bt_verifycode);
        bindButton = (Button) findViewById(R.id.bt_bind_phone_number);

        sendCodeButton.setOnClickListener(this);
        bindButton.setOnClickListener(this);

        extraEdit = (EditText) this.findViewById(R.id.et_referral_phone);
    }

}
