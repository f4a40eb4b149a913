/*
 * Loads the default shipping address for ConfirmOrderActivity and then asks for the order to be
 * confirmed again. On code "10000" it either binds the returned address and shows the name, phone
 * and address views, or, if the result is null, hides them, shows noAddressText and sets
 * hasNoAddress. Both cases then call requestConfirmOrder(true, true). Code "10009" goes to
 * ErrorHandler.handleLoginError. Every path except "10000" closes the loading dialog.
 */
package com.velritia.microstore.activity;

import android.view.View;

import com.velritia.microstore.model.DefaultAddress;
import com.velritia.microstore.api.ResultCallback;
import com.velritia.microstore.util.ErrorHandler;
import com.velritia.microstore.util.MessageUtils;

/**
 * 获取默认地址回调：绑定地址并触发确认订单重算。
 */
class ConfirmOrderAddressCallback implements ResultCallback<DefaultAddress> {

    final ConfirmOrderActivity activity;
    final boolean showLoading;

    ConfirmOrderAddressCallback(ConfirmOrderActivity activity, boolean showLoading) {
        this.activity = activity;
        this.showLoading = showLoading;
    }

    @Override
    public void onStart() {
        // showLoading decides whether this request opens the loading dialog. The dialog is closed
        // in onSuccess or onError, never in onFinish.
        if (showLoading) {
            MessageUtils.showLoadingDialog(activity);
        }
    }

    @Override
    public void onSuccess(DefaultAddress response) {
        // A null response closes the loading dialog and returns.
        if (response == null) {
            MessageUtils.dismissLoadingDialog();
            return;
        }

        if ("10009".equals(response.getCode())) {
            MessageUtils.dismissLoadingDialog();
            ErrorHandler.handleLoginError(response.getCode(), activity);
        } else if ("10000".equals(response.getCode())) {
            if (response.getResult() != null) {
                activity.defaultAddress = response.getResult();
                // province is read from the new address before bindAddress and requestConfirmOrder
                // run.
                activity.province = activity.defaultAddress.getProvince();
                activity.nameText.setVisibility(View.VISIBLE);
                activity.phoneText.setVisibility(View.VISIBLE);
                activity.addressText.setVisibility(View.VISIBLE);
                activity.noAddressText.setVisibility(View.GONE);
                activity.hasNoAddress = false;
                activity.bindAddress();
            } else {
                activity.nameText.setVisibility(View.GONE);
                activity.phoneText.setVisibility(View.GONE);
                activity.addressText.setVisibility(View.GONE);
                activity.noAddressText.setVisibility(View.VISIBLE);
                activity.hasNoAddress = true;
            }
            // This branch leaves the loading dialog open. ConfirmOrderCallback shows no dialog of
            // its own when keepLoading is true, and its onSuccess dismisses whatever dialog is
            // showing.
            activity.requestConfirmOrder(true, true);
        } else {
            MessageUtils.dismissLoadingDialog();
        }
    }

    @Override
    public void onError(String code) {
        MessageUtils.dismissLoadingDialog();
        // Only code "0" shows the network-disconnected toast. Other error codes just close the
        // dialog.
        if ("0".equals(code)) {
            MessageUtils.showToast(activity, "网络断开，请检查您的网络设置...");
        }
    }

    @Override
    public void onFinish() {}
}
