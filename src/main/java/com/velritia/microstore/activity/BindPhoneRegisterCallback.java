/*
 * Handles the bind-phone registration response. On code 10000 it stores the returned token and
 * user id, opens MainActivity, closes this screen and starts the heartbeat service; any other code
 * goes to ErrorHandler.
 */
package com.velritia.microstore.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.velritia.microstore.api.ResultCallback;
import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.model.LoginResponse;
import com.velritia.microstore.util.ErrorHandler;
import com.velritia.microstore.util.HeartbeatServiceController;
import com.velritia.microstore.util.MessageUtils;

class BindPhoneRegisterCallback implements ResultCallback<LoginResponse> {
    final BindPhoneNumberActivity activity;

    BindPhoneRegisterCallback(BindPhoneNumberActivity bindphonenumberactivity) {
        activity = bindphonenumberactivity;
    }

    @Override
    public void onStart() {
        MessageUtils.showLoadingDialog(activity);
    }

    @Override
    public void onSuccess(LoginResponse response) {
        // The loading dialog opened in onStart is closed first, so it never stays up whatever the
        // response contains.
        MessageUtils.dismissLoadingDialog();
        String code;
        String msg;
        if (response != null) {
            code = response.getCode();
            msg = response.getMsg();

            if ("10000".equals(code)) {
                // Code 10000 with no result does nothing further, and the user stays on this
                // screen.
                if (response.getResult() != null) {
                    AppContext.cacheKey = response.getResult().getToken();
                    AppContext.currentId = response.getResult().getUser_id();

                    // The token and id go both into the AppContext statics for the running process
                    // and into preferences, so they outlive the process.
                    AppPreferences.getInstance().putString("ddc.token",
                            AppContext.cacheKey);
                    AppPreferences.getInstance().putString("ddc.userid",
                            AppContext.currentId);

                    Intent intent = new Intent();
                    intent.putExtra("type", 2);
                    intent.setClass(activity, MainActivity.class);
                    activity.startActivity(intent);
                    // The bind screen is finished before the heartbeat starts; the heartbeat still
                    // receives this activity as its context.
                    activity.finish();


                    HeartbeatServiceController.startHeartbeatService(activity);
                }
            } else {
                ErrorHandler.handleResponseError(code, msg, activity);
            }
        }
    }

    @Override
    public void onError(String error) {
        MessageUtils.dismissLoadingDialog();
        // An empty error string shows no toast.
        if (!TextUtils.isEmpty(error))
            MessageUtils
                    .showToast(activity, MessageUtils.getErrorMessage(error));
    }

    @Override
    public void onFinish() {
        // onFinish dismisses the dialog again, which covers the case where neither onSuccess nor
        // onError ran.
        MessageUtils.dismissLoadingDialog();
    }
}
