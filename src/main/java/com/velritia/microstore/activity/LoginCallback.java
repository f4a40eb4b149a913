/*
 * Handles the server's reply to a login request made by LoginActivity. On code "10000" it caches
 * the token and user id in AppContext and in preferences, opens MainActivity, finishes the login
 * screen and starts the heartbeat service. Code "20010" shows a toast, and any other code goes to
 * ErrorHandler. Both onSuccess and onError restore the login button's text and clear its drawables
 * and padding.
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

/**
 * Handles the login response. account is saved only after a successful login.
 */
class LoginCallback implements ResultCallback<LoginResponse> {

    LoginActivity activity;
    String account;

    LoginCallback(LoginActivity act, String account) {
        activity = act;
        this.account = account;
    }

    /**
     * onStart and onFinish do nothing; all UI work happens in onSuccess and onError.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onSuccess(LoginResponse response) {

        if (response != null) {
            String code = response.getCode();
            String message = response.getMsg();
            // Each code is compared with the constant first, so a null code falls through to
            // ErrorHandler without throwing.
            if ("10000".equals(code)) {

                // Token and user id are kept both in memory and in preferences, so the launcher's
                // token check routes to the main screen on the next start.
                String tokenId = response.getResult().getToken();
                AppContext.cacheKey = tokenId;
                String userId = response.getResult().getUser_id();
                AppContext.currentId = userId;
                AppPreferences.getInstance().putString("ddc.account", account);
                AppPreferences.getInstance().putString("ddc.token", tokenId);
                AppPreferences.getInstance().putString("ddc.userid", userId);
                Intent intent = new Intent(activity, MainActivity.class);

                // MainActivity is started before finish(), so the login screen leaves the back
                // stack once the main screen is on top.
                intent.putExtra("type",2);
                activity.startActivity(intent);
                activity.finish();
                // The heartbeat service starts only after a successful login.
                HeartbeatServiceController.startHeartbeatService(activity);
            }else if("20010".equals(code)){
                MessageUtils.showToast(activity, "您输入的用户不存在，请更换账号登录");
            } else {
                // The code and message are passed on as received, and ErrorHandler decides what to
                // show.
                ErrorHandler.handleResponseError(response.getCode(), response.getMsg(), activity);
            }

            // The button is restored for every non-null response, including success. A null
            // response leaves it as it was.
            activity.loginButton.setText("登录");
            activity.loginButton.setCompoundDrawables(null, null, null, null);
            activity.loginButton.setPadding(0, 0, 0, 0);
            activity.loginButton.setEnabled(true);
        }
    }

    @Override
    public void onError(String error) {
        // An empty error string shows nothing and leaves the button untouched.
        if (!TextUtils.isEmpty(error)) {
            // The raw error string is mapped through MessageUtils.getErrorMessage before it is
            // shown.
            MessageUtils.showToast(activity, MessageUtils.getErrorMessage(error));

            activity.loginButton.setText("登录");
            activity.loginButton.setCompoundDrawables(null, null, null, null);
            activity.loginButton.setPadding(0, 0, 0, 0);
            activity.loginButton.setEnabled(true);
        }
    }
}
