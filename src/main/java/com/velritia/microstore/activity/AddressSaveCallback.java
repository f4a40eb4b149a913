/*
 * Handles the result of adding a new address. Code "10000" posts an AddressListChangedEvent and
 * closes DetailAddressActivity, while other codes show a toast and keep the screen open. When the
 * screen was opened with noAddress set, the saved address is also packed into a MyAddressInfon and
 * returned as the result. That object holds the name, phone and detail address given at
 * construction. Its region comes from LocationUtils or from the picker fields, depending on
 * useLocation.
 */
package com.velritia.microstore.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.velritia.microstore.api.ResultCallback;
import com.velritia.microstore.event.AddressListChangedEvent;
import com.velritia.microstore.model.BaseResponse;
import com.velritia.microstore.model.MyAddressInfon;
import com.velritia.microstore.util.LocationUtils;
import com.velritia.microstore.util.MessageUtils;

import de.greenrobot.event.EventBus;

class AddressSaveCallback implements ResultCallback<BaseResponse> {
    final DetailAddressActivity activity;
    /**
     * Detail address, name and phone as they were when the save was requested; later edits on the
     * screen do not change what is sent back.
     */
    final String address;
    final String name;
    final String phone;

    AddressSaveCallback(DetailAddressActivity detailAddressActivity, String str, String str2, String str3) {
        this.activity = detailAddressActivity;
        this.name = str;
        this.phone = str2;
        this.address = str3;
    }

    @Override // com.velritia.microstore.api.ResultCallback
    public void onStart() {
        MessageUtils.showLoadingDialog(this.activity);
    }

    @Override // com.velritia.microstore.api.ResultCallback
    public void onSuccess(BaseResponse baseResponse) {
        MessageUtils.dismissLoadingDialog();
        if (baseResponse != null) {
            if ("10000".equals(baseResponse.getCode())) {
                MessageUtils.showToast(this.activity, "新增收货地址成功");
                EventBus.getDefault().post(new AddressListChangedEvent("收货地址列表发生改变", true));
                // Only when the screen was opened without any address: the new address goes back
                // to ConfirmOrderActivity.
                if (this.activity.noAddress) {
                    Intent intent = new Intent(this.activity, ConfirmOrderActivity.class);
                    MyAddressInfon myAddressInfon = new MyAddressInfon();
                    myAddressInfon.setName(this.name);
                    myAddressInfon.setPhone(this.phone);
                    myAddressInfon.setAddress(this.address);
                    // LocationMessageHandler sets useLocation to true after a location result, and
                    // the picker listeners set it to false. The region therefore comes from
                    // whichever of them wrote last.
                    if (this.activity.useLocation) {
                        myAddressInfon.setProvince(LocationUtils.province);
                        myAddressInfon.setCity(LocationUtils.city);
                        myAddressInfon.setArea(LocationUtils.district);
                    } else {
                        myAddressInfon.setProvince(this.activity.province);
                        myAddressInfon.setCity(this.activity.city);
                        myAddressInfon.setArea(this.activity.area);
                    }
                    intent.putExtra("MyAddressInfon", myAddressInfon);
                    // Set before finish() so the result reaches the caller when the screen closes.
                    this.activity.setResult(Activity.RESULT_OK, intent);
                }
                this.activity.finish();
            } else {
                String msg = baseResponse.getMsg();
                String code = baseResponse.getCode();
                if (!TextUtils.isEmpty(msg)) {
                    // Same mapping as the edit callback: "40017" swaps in a fixed phone-number
                    // prompt, other codes show the server message, and an empty message gives the
                    // fixed failure toast.
                    if (TextUtils.isEmpty(code) || !code.equals("40017")) {
                        MessageUtils.showToast(this.activity, msg);
                    } else {
                        MessageUtils.showToast(this.activity, "请填写有效的手机号码");
                    }
                } else {
                    MessageUtils.showToast(this.activity, "新增收货地址失败");
                }
            }
        }
    }

    @Override // com.velritia.microstore.api.ResultCallback
    public void onError(String str) {
        MessageUtils.dismissLoadingDialog();
        if ("0".equals(str)) {
            MessageUtils.showToast(this.activity, "请检查您的网络设置...");
        }
    }

    /**
     * Does nothing; the loading dialog is dismissed in onSuccess and onError.
     */
    @Override // com.velritia.microstore.api.ResultCallback
    public void onFinish() {
    }
}
