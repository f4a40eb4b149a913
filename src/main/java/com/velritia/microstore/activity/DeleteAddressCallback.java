/*
 * Callback for the delete-address request. A loading dialog shows on start and closes on success
 * or error. On response code "10000" it leaves edit mode by resetting the refreshing flag, the
 * title text, the add-address bar, the popup and the adapter, then reloads the list. Other codes
 * show a server-busy toast.
 */
package com.velritia.microstore.activity;

import android.view.View;

import com.velritia.microstore.api.ResultCallback;
import com.velritia.microstore.model.BaseResponse;
import com.velritia.microstore.util.MessageUtils;

class DeleteAddressCallback implements ResultCallback<BaseResponse> {
    final MyAddressActivity activity;

    DeleteAddressCallback(MyAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onStart() {
        MessageUtils.showLoadingDialog(this.activity);
    }

    @Override
    public void onSuccess(BaseResponse response) {
        MessageUtils.dismissLoadingDialog();
        // A null response only closes the dialog and shows no message.
        if (response != null){
            if (response.getCode().equalsIgnoreCase("10000")){
                MessageUtils.showToast(this.activity, "删除地址成功");
                this.activity.refreshing = false;
                this.activity.titleView.setRightText("编辑");
                this.activity.addAddressLayout.setVisibility(View.VISIBLE);
                if (this.activity.popupWindow != null) {
                    this.activity.popupWindow.dismiss();
                }
                this.activity.addressAdapter.setEditMode(false);
                // The reload comes after edit mode is switched off, so the fresh list draws in
                // normal mode.
                this.activity.loadAddresses();
            }else {
                MessageUtils.showToast(this.activity, "服务器忙，请稍后再试");
            }
        }
    }

    @Override
    public void onError(String error) {
        MessageUtils.dismissLoadingDialog();
    }
}
