/*
 * Handles a login reply on RegisterActivity, with a loading dialog from onStart that onSuccess,
 * onFinish and onError all dismiss. On code 10000 with a result, it stores the token and user id
 * both in AppContext static fields and in AppPreferences. It then opens MainActivity with extra
 * type 2, finishes RegisterActivity and starts the heartbeat service. Other codes go to
 * ErrorHandler. A 10000 reply without a result, a null response or an error only closes the
 * dialog.
 */
package com.velritia.microstore.activity;

import android.content.Intent;

import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.model.LoginResponse;
import com.velritia.microstore.api.ResultCallback;
import com.velritia.microstore.util.ErrorHandler;
import com.velritia.microstore.util.HeartbeatServiceController;
import com.velritia.microstore.util.MessageUtils;

class RegisterLoginCallback implements ResultCallback<LoginResponse> {

    final RegisterActivity activity;

    RegisterLoginCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        MessageUtils.showLoadingDialog(activity);
    }

    @Override
    public void onSuccess(LoginResponse response) {
        MessageUtils.dismissLoadingDialog();
        if (response != null) {
            String code = response.getCode();
            String msg = response.getMsg();
            if ("10000".equals(code)) {
                if (response.getResult() != null) {
                    //存储登录信息
                    String token = AppContext.cacheKey = response.getResult().getToken();
                    String userid = AppContext.currentId = response.getResult().getUser_id();
                    AppPreferences.getInstance().putString("ddc.userid", userid);
                    AppPreferences.getInstance().putString("ddc.token", token);

                    //跳转到主页，不用登陆了
                    Intent intent = new Intent();
                    intent.putExtra("type", 2);
                    intent.setClass(activity, MainActivity.class);
                    // startActivity runs before finish, so MainActivity is launched before
                    // RegisterActivity leaves.
                    activity.startActivity(intent);
                    activity.finish();
                    // The activity can still serve as a Context here, because finish() only
                    // schedules its teardown.
                    HeartbeatServiceController.startHeartbeatService(activity);
                }

            } else {
                ErrorHandler.handleResponseError(response.getCode(), response.getMsg(), activity);
            }
        }

    }

    @Override
    public void onFinish() {
        MessageUtils.dismissLoadingDialog();
    }


    @Override
    public void onError(String error) {
        MessageUtils.dismissLoadingDialog();

    }
}
