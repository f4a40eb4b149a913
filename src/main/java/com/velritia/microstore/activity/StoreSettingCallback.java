/*
 * Handles the reply to a shop-info upload for StoreSettingActivity. onStart shows an indeterminate
 * progress dialog that can't be cancelled and keeps it on the activity. Code 10000 gives a success
 * toast, and any other code goes to the shared response error handler with the response message.
 */
package com.velritia.microstore.activity;

import android.app.ProgressDialog;

import com.velritia.microstore.api.ResultCallback;
import com.velritia.microstore.model.ShopInfoResponse;
import com.velritia.microstore.util.ErrorHandler;
import com.velritia.microstore.util.MessageUtils;

class StoreSettingCallback implements ResultCallback<ShopInfoResponse>{

    final StoreSettingActivity activity;

    StoreSettingCallback(StoreSettingActivity activity){
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.progressDialog = ProgressDialog.show(activity, null,
                "程序正在加载，请稍候...", true, false);
    }

    @Override
    public void onSuccess(ShopInfoResponse response) {
        // A null response shows nothing; closing the dialog is left to onFinish.
        if (response == null)
            return;
        if ("10000".equals(response.getCode())) {
            MessageUtils.showToast(activity, "上传成功！");
        } else {
            ErrorHandler.handleResponseError(response.getCode(),
                    response.getMsg(), activity);
        }
    }

    @Override
    public void onError(String error) {
        // The dismiss call has no null check, so it relies on onStart having created the dialog
        // first.
        activity.progressDialog.dismiss();
    }

    @Override
    public void onFinish() {
        if (null != activity.progressDialog) {
            activity.progressDialog.dismiss();
        }
    }
}
