/*
 * Result handler for the request that binds a WeChat openid to the current account, created by
 * WXEntryActivity.bindOpenId. It reports the outcome through that activity: a toast on success,
 * ErrorHandler for any other code.
 */
package com.velritia.microstore.wxapi;

import com.velritia.microstore.R;
import com.velritia.microstore.api.ResultCallback;
import com.velritia.microstore.util.ErrorHandler;
import com.velritia.microstore.util.MessageUtils;
import com.velritia.microstore.model.BaseResponse;

class BindCallback implements ResultCallback<BaseResponse> {

    /**
     * Serves as the Context for the toast and for ErrorHandler, so it must be the live entry
     * activity.
     */
    final WXEntryActivity activity;

    BindCallback(WXEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(BaseResponse baseResponse) {
        // Only code 10000 is a success; any other code shows the server's message. Null or errors
        // show nothing.
        if (baseResponse != null) {
            if ("10000".equals(baseResponse.getCode())) {
                MessageUtils.showToast(activity, R.string.userinfo_bindsuccess);
            } else {
                ErrorHandler.handleResponseError(baseResponse.getCode(), baseResponse.getMsg(), activity);
            }
        }
    }

    @Override
    public void onError(String error) {

    }

    @Override
    public void onFinish() {

    }

}
