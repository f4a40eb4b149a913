/*
 * Shows the user's avatar: on code "10000" it loads the avatar URL into fragment.avatar through
 * ImageLoader with AppContext's image options. Other codes go to ErrorHandler, and request errors
 * are ignored.
 */
package com.velritia.microstore.fragment;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.velritia.microstore.api.ResultCallback;
import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.model.UserInfoResponse;
import com.velritia.microstore.util.ErrorHandler;

class MicShopUserInfoCallback implements ResultCallback<UserInfoResponse> {

    final MicShopFragment fragment;

    MicShopUserInfoCallback(MicShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(final UserInfoResponse ret) {
        // ret is used without a null check. A "10000" response with no result leaves the avatar
        // unchanged.
        if ("10000".equals(ret.getCode())) {
            if (ret.getResult() != null) {
                String avatar = ret.getResult().getAvatar();
                ImageLoader.getInstance().displayImage(avatar, fragment.avatar, AppContext.getImageOptions());
            }
        } else {
            ErrorHandler.handleResponseError(ret.getCode(), ret.getMsg(), fragment.getActivity());
        }
    }

    @Override
    public void onError(String errMsg) {

    }

    @Override
    public void onFinish() {
    }
}
