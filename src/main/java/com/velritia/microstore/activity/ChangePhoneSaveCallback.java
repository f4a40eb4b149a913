/*
 * Handles saving a new phone number from ChangePhoneActivity. The expected success message sends
 * the number back to the caller and closes the screen, other codes go to ErrorHandler, and only a
 * network error is toasted.
 */
package com.velritia.microstore.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.velritia.microstore.R;
import com.velritia.microstore.api.ResultCallback;
import com.velritia.microstore.model.BaseResponse;
import com.velritia.microstore.util.ErrorHandler;
import com.velritia.microstore.util.MessageUtils;

class ChangePhoneSaveCallback implements ResultCallback<BaseResponse>{

    final ChangePhoneActivity activity;
    /**
     * The number being saved, kept so it can be sent back on success.
     */
    final String phone;

    ChangePhoneSaveCallback(ChangePhoneActivity activity, String phone){
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onStart() {
        // The dialog opened here is closed in onSuccess or onError; onFinish does nothing.
        MessageUtils.showLoadingDialog(activity);
    }

    @Override
    public void onSuccess(BaseResponse response) {
        MessageUtils.dismissLoadingDialog();
        // A null response only closes the dialog and leaves the screen as it is.
        if (response == null)
            return;
        if ("10000".equals(response.getCode())) {
            // Code 10000 alone is not enough: the message must also equal success_to_update, or
            // nothing is shown.
            if (response.getMsg().equals(activity.getString(R.string.success_to_update))) {
                MessageUtils.showToast(activity, response.getMsg());
                // With an empty phone the toast shows, but the screen stays open and no result is
                // set.
                if (!TextUtils.isEmpty(phone)) {
                    Intent i = new Intent();
                    i.putExtra("phone", phone);
                    // Result code 2 carries the new number back in the "phone" extra.
                    activity.setResult(2, i);
                    activity.finish();
                }
            }
        } else {
            // For any code other than 10000, the code and message go to ErrorHandler.
            ErrorHandler.handleResponseError(response.getCode(),
                    response.getMsg(), activity);
        }
    }

    @Override
    public void onError(String error) {
        MessageUtils.dismissLoadingDialog();
        // Only error "0" is reported; other errors just close the dialog.
        if ("0".equals(error)) {
            MessageUtils.showToast(activity,
                    "网络断开，请检查您的网络设置...");
        }
    }

    @Override
    public void onFinish() {

    }


}
