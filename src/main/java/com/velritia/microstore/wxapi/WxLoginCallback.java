/*
 * Handles the access-token reply that WXEntryActivity.loginWithCode requests, taking the openid
 * and access token out of it and handing them back to the activity for the next step.
 */
package com.velritia.microstore.wxapi;

import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.api.ResultCallback;
import com.velritia.microstore.model.WxRes;

class WxLoginCallback implements ResultCallback<WxRes> {

    final WXEntryActivity activity;

    WxLoginCallback(WXEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(WxRes wxRes) {
        // A null reply ends the chain with no message.
        if (wxRes != null) {
            final String openid = wxRes.getOpenid();
            final String access_token = wxRes.getAccess_token();
            // AppContext.wxAuthForLogin picks the path. True fetches the WeChat profile and logs in;
            // false only binds the openid.
            if (AppContext.wxAuthForLogin) {
                // The access token goes into bindWechat's code parameter, together with the
                // openid.
                activity.bindWechat(access_token, openid);
            } else {
                // 绑定
                activity.bindOpenId(openid);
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
