/*
 * Handles the app server's reply to a WeChat login. It keeps the WeChat profile fields it was
 * built with, so that on code 21007 it can pass them to BindPhoneNumberActivity. Otherwise a
 * non-null result is taken as the logged-in user. That user's token and user id are cached in
 * memory and in preferences before MainActivity opens and the heartbeat service starts. A reply
 * with neither shows the server's error.
 */
package com.velritia.microstore.wxapi;

import android.content.Intent;

import com.velritia.microstore.activity.BindPhoneNumberActivity;
import com.velritia.microstore.activity.MainActivity;
import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.api.ResultCallback;
import com.velritia.microstore.util.ErrorHandler;
import com.velritia.microstore.util.HeartbeatServiceController;
import com.velritia.microstore.model.LoginResponse;

class LoginCallback implements ResultCallback<LoginResponse> {

    final WXEntryActivity activity;
    /**
     * These come from WxUserInfoCallback through wechatLogin and are forwarded unchanged as intent
     * extras when code 21007 comes back.
     */
    final String           openId;
    final String           unionId;
    final String           nickname;
    final String           headImgUrl;

    LoginCallback(WXEntryActivity activity, String openId, String unionId,
            String nickname, String headImgUrl) {
        this.activity = activity;
        this.openId = openId;
        this.unionId = unionId;
        this.nickname = nickname;
        this.headImgUrl = headImgUrl;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(LoginResponse wxLoginResponse) {
        if (wxLoginResponse != null) {
            final String code = wxLoginResponse.getCode();
            final String msg = wxLoginResponse.getMsg();
            // The code is compared case-insensitively, and the return keeps the result branch
            // below from also running.
            if ("21007".equalsIgnoreCase(code)) {
                // 跳转绑定手机号
                Intent intent = new Intent(activity,
                        BindPhoneNumberActivity.class);
                intent.putExtra("openid", openId);
                intent.putExtra("unionid", unionId);
                intent.putExtra("nickname", nickname);
                intent.putExtra("headimgurl", headImgUrl);
                activity.startActivity(intent);
                return;
            }
            if (wxLoginResponse.getResult() != null) {
                // 当前登录用户
                final String token = wxLoginResponse.getResult().getToken();
                final String userId = wxLoginResponse.getResult().getUser_id();
                // The static fields serve the running process, while the ddc.userid and ddc.token
                // preference keys keep the same values across restarts.
                AppContext.cacheKey = token;
                AppContext.currentId = userId;
                AppPreferences.getInstance().putString("ddc.userid", userId);
                AppPreferences.getInstance().putString("ddc.token", token);
                Intent intent = new Intent(activity, MainActivity.class);
                intent.putExtra("type", 2);
                activity.startActivity(intent);
                // 通知开启服务
                HeartbeatServiceController.startHeartbeatService(activity);
            } else {
                // Reached whenever the code is not 21007 and the result is null, whatever the code
                // is.
                ErrorHandler.handleResponseError(code, msg, activity);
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
