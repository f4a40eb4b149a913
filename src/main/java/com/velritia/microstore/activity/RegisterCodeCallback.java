/*
 * Handles the reply to a verification-code request on RegisterActivity. Code 10000 starts
 * activity.countDownTimer; other codes go to ErrorHandler with the server message. Nothing is
 * shown while the request runs, and a null response is ignored.
 */
package com.velritia.microstore.activity;

import android.text.TextUtils;

import com.velritia.microstore.model.BaseResponse;
import com.velritia.microstore.api.ResultCallback;
import com.velritia.microstore.util.ErrorHandler;
import com.velritia.microstore.util.MessageUtils;

import java.util.HashMap;
import java.util.Map;

class RegisterCodeCallback implements ResultCallback<BaseResponse> {

    final RegisterActivity activity;

    RegisterCodeCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {


    }

    @Override
    public void onSuccess(BaseResponse response) {
        if (response != null) {
            String code = response.getCode();
            String msg = response.getMsg();
            if ("10000".equals(code)) {
                //获取验证码
                activity.countDownTimer.start();
            } else {
                ErrorHandler.handleResponseError(response.getCode(), response.getMsg(), activity);
            }
        }

    }

    @Override
    public void onFinish() {

    }


    @Override
    public void onError(String error) {
        // A non-empty error string is passed with a map of the keys 404, 403 and 409 to
        // MessageUtils.getErrorMessage, and the text it returns is shown as a toast. A null or
        // empty error shows nothing. The map is built again on each call.
        if (!TextUtils.isEmpty(error)) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("404", "用户不存在");
            map.put("403", "不是有效的手机号");
            map.put("409", "该手机已存在");
            MessageUtils.showToast(activity, MessageUtils.getErrorMessage(error, map));
        }

    }
}
