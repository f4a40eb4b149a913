/*
 * Dismisses the loading dialog, then builds, stores in activity.progressDialog and shows a
 * title-less UpdatePromptDialog from the activity's shopName and shopDesc. msg is not inspected,
 * so every message posted here does the same.
 */
package com.velritia.microstore.activity;

import android.os.Handler;
import android.os.Message;
import android.view.Window;

import com.velritia.microstore.R;
import com.velritia.microstore.util.MessageUtils;

class ShowDialogHandler extends Handler {
    final MineCenterActivity activity;

    ShowDialogHandler(MineCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        MessageUtils.dismissLoadingDialog();

        activity.progressDialog = new UpdatePromptDialog(activity,
                activity.shopName, activity.shopDesc);
        // Window features must be requested before the dialog's content is created, so this call
        // has to come before show.
        activity.progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity.progressDialog.getWindow().setBackgroundDrawableResource(
                R.color.transparent);
        activity.progressDialog.show();
    }
}
