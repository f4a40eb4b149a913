/*
 * Applies a user-profile reply to MineCenterActivity. On code "10000" with a result, it stores
 * nickname, avatar URL and phone on the activity, loads the avatar into avatarView with
 * AppContext's default image options, and sets the nickname label. Other codes go to
 * handleResponseError. Success and error both end the list's pull refresh and dismiss the loading
 * dialog, which onStart shows only when showLoading is true.
 */
package com.velritia.microstore.activity;

import android.text.TextUtils;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.api.ResultCallback;
import com.velritia.microstore.model.UserInfoResponse;
import com.velritia.microstore.util.ErrorHandler;
import com.velritia.microstore.util.MessageUtils;

class UserInfoCallback implements ResultCallback<UserInfoResponse> {

    final MineCenterActivity activity;
    final boolean showLoading;

    UserInfoCallback(MineCenterActivity activity, boolean showLoading) {
        this.activity = activity;
        this.showLoading = showLoading;
    }

    @Override
    public void onStart() {
        if (showLoading)
            MessageUtils.showLoadingDialog(activity);
    }

    @Override
    public void onSuccess(UserInfoResponse response) {
        // Dismissal is unconditional, even when showLoading was false and no dialog was opened
        // here; onFinish repeats it.
        MessageUtils.dismissLoadingDialog();
        if (response != null) {
            if ("10000".equals(response.getCode())) {
                if (response.getResult() != null) {
                    activity.nickname = response.getResult().getNickname();
                    activity.headUrl = response.getResult().getAvatar();
                    activity.phone = response.getResult().getPhone();

                    ImageLoader.getInstance().displayImage(activity.headUrl, activity.avatarView,
                            AppContext.defaultOptions());
                    // A null or empty nickname clears the label rather than leaving earlier text
                    // in place.
                    if (!TextUtils.isEmpty(activity.nickname)) {
                        activity.nicknameView.setText(activity.nickname);
                    } else {
                        activity.nicknameView.setText("");
                    }
                }
            } else {
                ErrorHandler.handleResponseError(response.getCode(), response.getMsg(), activity);
            }
        }
        // Runs after every success, including null replies and error codes, so the pull refresh
        // always ends.
        activity.listView.onRefreshComplete();
    }

    @Override
    public void onError(String errMsg) {
        activity.listView.onRefreshComplete();
        MessageUtils.dismissLoadingDialog();
        // Only errMsg "0" shows the network toast; other error messages end silently.
        if ("0".equals(errMsg)) {
            MessageUtils.showToast(activity, "网络断开，请检查您的网络设置...");
        }
    }

    @Override
    public void onFinish() {
        MessageUtils.dismissLoadingDialog();
    }
}
