package com.velritia.microstore.wxapi;

import com.velritia.microstore.R;
import com.velritia.microstore.api.ResultCallback;
import com.velritia.microstore.util.MessageUtils;
import com.velritia.microstore.model.BaseResponse;

class BindCallback implements ResultCallback<BaseResponse> {

    final WXEntryActivity activity;

    BindCallback(WXEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(BaseResponse baseResponse) {
        // Any non-null response counts as success and its code is not checked. Null or errors show
        // nothing.
        if (baseResponse != null) {
            MessageUtils.showToast(activity, R.string.userinfo_bindsuccess);
        }
    }

    @Override
    public void onError(String error) {

    }

    @Override
    public void onFinish() {

    }

}
