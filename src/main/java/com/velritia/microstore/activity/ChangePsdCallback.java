/*
 * Handles the change-password reply for ChangePsdActivity. Code 10000 counts as success only when
 * the message equals the request_true string; then a success event is tracked, the message is
 * toasted and the screen closes. Code 20006 takes the same steps without the message check, and
 * any other code is tracked as a failure and passed to ErrorHandler.
 */
package com.velritia.microstore.activity;

import com.velritia.microstore.R;
import com.velritia.microstore.api.ResultCallback;
import com.velritia.microstore.model.LoginResponse;
import com.velritia.microstore.util.AnalyticsTracker;
import com.velritia.microstore.util.ErrorHandler;
import com.velritia.microstore.util.MessageUtils;

class ChangePsdCallback implements ResultCallback<LoginResponse> {

    final ChangePsdActivity activity;

    ChangePsdCallback(ChangePsdActivity activity) {
        this.activity = activity;
    }

    /**
     * 请求开始
     */
    @Override
    public void onStart() {
        MessageUtils.showLoadingDialog(activity);
    }

    @Override
    public void onSuccess(LoginResponse response) {
        MessageUtils.dismissLoadingDialog();
        // A null response only dismisses the loading dialog.
        if (response != null) {
            if ("10000".equals(response.getCode())) {
                // A 10000 reply with any other message does nothing further and leaves the screen
                // open.
                if (response.getMsg().equals(activity.getString(R.string.request_true))) {
                    AnalyticsTracker.getInstance().trackEvent("ANDROID_修改登录密码页面", "修改登录密码成功", "修改登录密码成功", 0);
                    MessageUtils.showToast(activity, response.getMsg());
                    activity.finish();
                }
            }else if ("20006".equals(response.getCode())){
                AnalyticsTracker.getInstance().trackEvent("ANDROID_修改登录密码页面", "修改登录密码成功", "修改登录密码成功", 0);
                MessageUtils.showToast(activity, response.getMsg());
                activity.finish();
            } else {
                AnalyticsTracker.getInstance().trackEvent("ANDROID_修改登录密码页面", "修改登录密码失败", "修改登录密码失败", 0);
                ErrorHandler.handleResponseError(response.getCode(), response.getMsg(), activity);
            }
        }
    }

    /**
     * 请求失败
     */
    @Override
    public void onError(String error) {
        MessageUtils.dismissLoadingDialog();
        // Only error "0" shows a toast; other errors just close the dialog.
        if ("0".equals(error)) {
            MessageUtils.showToast(activity, "网络断开，请检查您的网络设置...");
        }
    }

    /**
     * 请求完成
     */
    @Override
    public void onFinish() {

    }
}
