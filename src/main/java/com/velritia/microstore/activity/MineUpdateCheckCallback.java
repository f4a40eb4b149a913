/*
 * Handles a version check started by MineCenterActivity.checkVersion and wraps the request in a
 * loading dialog. A found update is handed to the activity, which shows a message for one second
 * and then opens the prompt through its handler.
 */
package com.velritia.microstore.activity;

import android.text.TextUtils;

import com.velritia.microstore.R;
import com.velritia.microstore.api.ResultCallback;
import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.model.UpdateVersionResponse;
import com.velritia.microstore.util.ErrorHandler;
import com.velritia.microstore.util.MessageUtils;

class MineUpdateCheckCallback implements ResultCallback<UpdateVersionResponse> {
    final MineCenterActivity activity;

    MineUpdateCheckCallback(MineCenterActivity activity){
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // Opened at start and dismissed in onSuccess, onError and onFinish, so the dialog closes
        // whichever of them runs.
        MessageUtils.showLoadingDialog(this.activity);
    }

    /**
     * Code 10000 passes the url and change log to the activity. Code 70000 hides the red dot and
     * sets the first-update flag. Any other code goes to ErrorHandler. A null response does
     * nothing.
     */
    @Override
    public void onSuccess(UpdateVersionResponse response) {
        // Dismissing first matters on code 10000, where reloadWithDelay then opens a new loading
        // dialog with its own message.
        MessageUtils.dismissLoadingDialog();
        if (response != null){
            if (!("10000".equals(response.getCode()))){
                if ("70000".equals(response.getCode())){
                    AppPreferences.getInstance().putBoolean("is_show_red_dot", false);
                    AppPreferences.getInstance().putBoolean("is_first_to_show_update", true);
                    // The adapter may not exist yet, so the refresh is skipped when it is null.
                    if (activity.adapter != null) {
                        activity.adapter.notifyDataSetChanged();
                    }
                }else {
                    ErrorHandler.handleResponseError(response.getCode(), response.getMsg(), activity);
                }
            }else{
                // The update url is stored in shopName and the change log in shopDesc.
                this.activity.shopName = response.getResult().getUrl();
                this.activity.shopDesc = response.getResult().getChange_log();
                // what 0 is the message ShowDialogHandler receives, and 1000L keeps the
                // dialog_message_update text on screen for one second first.
                this.activity.reloadWithDelay(0, 1000L, activity.getString(R.string.dialog_message_update));
            }
        }
    }

    @Override
    public void onError(String error) {
        MessageUtils.dismissLoadingDialog();
        // An empty error string shows no toast.
        if (!TextUtils.isEmpty(error))
            MessageUtils.showToast(this.activity, MessageUtils.getErrorMessage(error));
    }

    @Override
    public void onFinish() {
        MessageUtils.dismissLoadingDialog();
    }
}
