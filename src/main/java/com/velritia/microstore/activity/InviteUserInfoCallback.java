/*
 * Fills DirectInvitActivity's invite view from a user-info response. On code "10000" with a
 * result, the avatar URL is loaded into qrImage through the shared ImageLoader and the username
 * goes into inviteText. Any other response leaves both views untouched, while an error clears the
 * text.
 */
package com.velritia.microstore.activity;

import android.text.TextUtils;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.velritia.microstore.api.ResultCallback;
import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.model.UserInfoResponse;
import com.velritia.microstore.model.UserInfoResult;

class InviteUserInfoCallback implements ResultCallback<UserInfoResponse> {
    final DirectInvitActivity activity;

    InviteUserInfoCallback(DirectInvitActivity directInvitActivity) {
        this.activity = directInvitActivity;
    }

    @Override // com.velritia.microstore.api.ResultCallback
    public void onStart() {
    }

    @Override // com.velritia.microstore.api.ResultCallback
    public void onSuccess(UserInfoResponse userInfoResponse) {
        if ("10000".equals(userInfoResponse.getCode()) && userInfoResponse.getResult() != null) {
            UserInfoResult result = userInfoResponse.getResult();
            // AppContext.getImageOptions() supplies the display options. The image loads
            // asynchronously, so qrImage updates after this method returns.
            ImageLoader.getInstance().displayImage(result.getAvatar(), this.activity.qrImage, AppContext.getImageOptions());
            String username = result.getUsername();
            result.getNickname();
            // A null or empty username writes "" rather than keeping an earlier name.
            if (!TextUtils.isEmpty(username)) {
                this.activity.inviteText.setText(username);
            } else {
                this.activity.inviteText.setText("");
            }
        }
    }

    @Override // com.velritia.microstore.api.ResultCallback
    public void onError(String str) {
        this.activity.inviteText.setText("");
    }

    @Override // com.velritia.microstore.api.ResultCallback
    public void onFinish() {
    }
}
