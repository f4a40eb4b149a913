/*
 * Reports the result of an address-edit request back to DetailAddressActivity. A loading dialog is
 * shown at start and dismissed on success, on error and on finish. Only response code "10000"
 * posts an AddressListChangedEvent and closes the screen; any other code leaves the screen open
 * and shows a toast.
 */
package com.velritia.microstore.activity;

import android.text.TextUtils;

import com.velritia.microstore.api.ResultCallback;
import com.velritia.microstore.event.AddressListChangedEvent;
import com.velritia.microstore.model.BaseResponse;
import com.velritia.microstore.util.MessageUtils;

import de.greenrobot.event.EventBus;

class AddressEditCallback implements ResultCallback<BaseResponse> {
    final DetailAddressActivity activity;

    AddressEditCallback(DetailAddressActivity detailAddressActivity) {
        this.activity = detailAddressActivity;
    }

    @Override // com.velritia.microstore.api.ResultCallback
    public void onStart() {
        MessageUtils.showLoadingDialog(this.activity);
    }

    @Override // com.velritia.microstore.api.ResultCallback
    public void onSuccess(BaseResponse baseResponse) {
        MessageUtils.dismissLoadingDialog();
        if (baseResponse != null) {
            // Any other non-null code goes to the toast branch, while a null response only closes
            // the dialog.
            if ("10000".equals(baseResponse.getCode())) {
                MessageUtils.showToast(this.activity, "编辑收货地址成功");
                // Posted on the default EventBus with the true flag so subscribers can react to
                // the change; the screen closes right after.
                EventBus.getDefault().post(new AddressListChangedEvent("收货地址列表发生改变", true));
                this.activity.finish();
            } else {
                String msg = baseResponse.getMsg();
                String code = baseResponse.getCode();
                if (!TextUtils.isEmpty(msg)) {
                    // Code "40017" with a message replaces the server text with a fixed
                    // phone-number prompt. A message with any other code, or an empty code, is
                    // shown as sent, and an empty message falls back to the fixed failure toast.
                    if (TextUtils.isEmpty(code) || !code.equals("40017")) {
                        MessageUtils.showToast(this.activity, msg);
                    } else {
                        MessageUtils.showToast(this.activity, "请填写有效的手机号码");
                    }
                } else {
                    MessageUtils.showToast(this.activity, "编辑收货地址失败");
                }
            }
        }
    }

    @Override // com.velritia.microstore.api.ResultCallback
    public void onError(String str) {
        MessageUtils.dismissLoadingDialog();
        // Only error string "0" gets the network toast; any other error just closes the dialog.
        if ("0".equals(str)) {
            MessageUtils.showToast(this.activity, "请检查您的网络设置...");
        }
    }

    @Override // com.velritia.microstore.api.ResultCallback
    public void onFinish() {
        MessageUtils.dismissLoadingDialog();
    }
}
