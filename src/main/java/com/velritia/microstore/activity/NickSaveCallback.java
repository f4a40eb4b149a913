/*
 * Saves a new nickname for ChangeNickActivity. The loading dialog shows when the request starts
 * and is dismissed on success or error. A "10000" reply whose message equals the
 * update_user_success string shows that message; with a non-empty nickname it also returns the
 * name under "nick_name" with result code 2 and closes the screen. Any other code goes to
 * ErrorHandler.handleResponseError.
 */
package com.velritia.microstore.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.velritia.microstore.R;
import com.velritia.microstore.api.ResultCallback;
import com.velritia.microstore.model.BaseResponse;
import com.velritia.microstore.util.ErrorHandler;
import com.velritia.microstore.util.MessageUtils;

/**
 * 保存用户昵称回调
 */
class NickSaveCallback implements ResultCallback<BaseResponse> {

    final ChangeNickActivity activity;
    final String nickName;

    NickSaveCallback(ChangeNickActivity activity, String nickName) {
        this.activity = activity;
        this.nickName = nickName;
    }

    @Override
    public void onStart() {
        MessageUtils.showLoadingDialog(activity, "正在保存昵称");
    }

    @Override
    public void onSuccess(BaseResponse response) {
        MessageUtils.dismissLoadingDialog();
        if (response != null) {
            if ("10000".equals(response.getCode())) {
                // A "10000" reply with any other message does nothing further: no toast is shown
                // and the screen stays open.
                if (response.getMsg().equals(
                        activity.getString(R.string.update_user_success))) {
                    //修改昵称成功
                    MessageUtils.showToast(activity, response.getMsg());
                    // An empty nickname still gets the toast, but the activity stays open and sets
                    // no result.
                    if (!TextUtils.isEmpty(nickName)) {
                        Intent intent = new Intent();
                        intent.putExtra("nick_name", nickName);

                        activity.setResult(
                                2,
                                intent);
                        activity.finish();
                    }
                }
            } else {
                ErrorHandler.handleResponseError(response.getCode(), response.getMsg(), activity);
            }
        }
    }

    @Override
    public void onError(String errMsg) {
        MessageUtils.dismissLoadingDialog();
        // Only errMsg "0" produces the offline toast; any other error just closes the dialog.
        if ("0".equals(errMsg)) {
            MessageUtils.showToast(activity, "网络断开，请检查您的网络设置...");
        }
    }

    @Override
    public void onFinish() {

    }
}
