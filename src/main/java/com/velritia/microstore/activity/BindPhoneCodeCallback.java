/*
 * Handles the reply to a request for a phone-binding verification code in BindPhoneNumberActivity.
 * Reply code "10000" starts the activity's countDownTimer. Any other code shows the server message
 * and restores sendCodeButton's label and clickability, so the user can ask for a code again.
 * Transport errors show a message chosen from a small table of error codes.
 */
package com.velritia.microstore.activity;

import android.text.TextUtils;

import com.velritia.microstore.model.BaseResponse;
import com.velritia.microstore.api.ResultCallback;
import com.velritia.microstore.util.MessageUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取绑定手机验证码请求回调。
 */
class BindPhoneCodeCallback implements ResultCallback<BaseResponse> {

    final BindPhoneNumberActivity activity;

    BindPhoneCodeCallback(BindPhoneNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {}

    @Override
    public void onSuccess(BaseResponse response) {
        if (response == null) return;

        String code = response.getCode();
        String msg = response.getMsg();

        if ("10000".equals(code)) {
            activity.countDownTimer.start();
        } else {
            MessageUtils.showToast(activity, msg);
            activity.sendCodeButton.setText("获取验证码");
            activity.sendCodeButton.setClickable(true);
        }
    }

    @Override
    public void onError(String code) {
        // An empty or null error code returns before any toast is shown.
        if (TextUtils.isEmpty(code)) return;
        // Codes 404, 403 and 409 each have their own text here; any other code is passed to
        // getErrorMessage as it is.
        Map<String, String> errorMap = new HashMap<String, String>();
        errorMap.put("404", "用户不存在");
        errorMap.put("403", "不是有效的手机号");
        errorMap.put("409", "该手机已存在");
        MessageUtils.showToast(activity, MessageUtils.getErrorMessage(code, errorMap));
    }

    @Override
    public void onFinish() {}
}
