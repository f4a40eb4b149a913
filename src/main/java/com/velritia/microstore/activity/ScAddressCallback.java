/*
 * Loads the shipping address for ConfirmOrderFromSCActivity and then refreshes freight. Code
 * "10000" fills the address views from the result, or hides them and shows hintView if the result
 * is null. It then calls refreshFreight(true, true, true) with the loading dialog still open. Code
 * "10009" closes the dialog and goes to the login handler. Any other code is passed to onError,
 * which treats the page as having no address.
 */
package com.velritia.microstore.activity;

import android.view.View;

import com.velritia.microstore.model.DefaultAddress;
import com.velritia.microstore.api.ResultCallback;
import com.velritia.microstore.util.ErrorHandler;
import com.velritia.microstore.util.MessageUtils;

/**
 * 收货地址回调，填充地址视图并重新请求确认订单。
 */
class ScAddressCallback implements ResultCallback<DefaultAddress> {

    final ConfirmOrderFromSCActivity activity;

    ScAddressCallback(ConfirmOrderFromSCActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        MessageUtils.showLoadingDialog(activity);
    }

    @Override
    public void onSuccess(DefaultAddress response) {
        if (response == null) {
            return;
        }
        if ("10009".equals(response.getCode())) {
            MessageUtils.dismissLoadingDialog();
            ErrorHandler.handleLoginError(response.getCode(), activity);
        } else if ("10000".equals(response.getCode())) {
            if (response.getResult() != null) {
                activity.defaultAddress = response.getResult();
                activity.province = activity.defaultAddress.getProvince();
                activity.nameView.setVisibility(View.VISIBLE);
                activity.phoneView.setVisibility(View.VISIBLE);
                activity.addressView.setVisibility(View.VISIBLE);
                activity.hintView.setVisibility(View.GONE);
                activity.noAddress = false;
                activity.fillAddressViews();
            } else {
                activity.nameView.setVisibility(View.GONE);
                activity.phoneView.setVisibility(View.GONE);
                activity.addressView.setVisibility(View.GONE);
                activity.hintView.setVisibility(View.VISIBLE);
                activity.noAddress = true;
            }
            activity.refreshFreight(true, true, true);
        } else {
            // Sending the code through onError gives a server failure code the same toast and
            // no-address refresh as a transport error. A server code of "0" would show the network
            // toast.
            onError(response.getCode());
        }
    }

    @Override
    public void onError(String code) {
        MessageUtils.dismissLoadingDialog();
        if ("0".equals(code)) {
            MessageUtils.showToast(activity, "网络断开，请检查您的网络设置...");
        } else {
            MessageUtils.showToast(activity, "数据请求失败");
        }
        // noAddress is set before refreshFreight, so the refresh runs in the no-address state.
        activity.noAddress = true;
        activity.refreshFreight(false, false, true);
    }

    @Override
    public void onFinish() {}
}
