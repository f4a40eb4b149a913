/*
 * Handles the prepay response for an order from the confirm order screen. A loading dialog is
 * shown in onStart and dismissed in onSuccess or onError. On code "10000" with a prepay entity,
 * the order number is saved and WeChat pay is started. A missing entity, or any code other than
 * "10000" and "10009", makes the activity reload user data.
 */
package com.velritia.microstore.activity;

import com.velritia.microstore.api.ResultCallback;
import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.model.PrePayEntity;
import com.velritia.microstore.model.PrePayResponse;
import com.velritia.microstore.util.ErrorHandler;
import com.velritia.microstore.util.MessageUtils;

class PrePayCallback implements ResultCallback<PrePayResponse> {
    final ConfirmOrderActivity activity;
    final String orderNo;

    PrePayCallback(ConfirmOrderActivity confirmorderactivity, String s) {
        activity = confirmorderactivity;
        orderNo = s;
    }

    @Override
    public void onError(String s) {
        // The error text is dropped; only the loading dialog is closed.
        MessageUtils.dismissLoadingDialog();
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onStart() {
        MessageUtils.showLoadingDialog(activity);
    }

    @Override
    public void onSuccess(PrePayResponse prepayresponse) {
        // The dialog is dismissed before any branch, so it closes even for a null response.
        MessageUtils.dismissLoadingDialog();
        if (prepayresponse != null) {
            if ("10009".equals(prepayresponse.getCode()))
                ErrorHandler.handleLoginError(prepayresponse.getCode(), activity);
            else if ("10000".equals(prepayresponse.getCode())) {
                PrePayEntity prepayentity = prepayresponse.getResult();
                if (prepayentity != null) {
                    // The order number goes to preferences under "ddc.orderNo" before
                    // startWechatPay is called, so it is already stored while payment runs.
                    AppPreferences.getInstance().putString("ddc.orderNo", orderNo);
                    activity.startWechatPay(prepayentity);
                } else {
                    activity.loadUserData();
                }
            } else {
                activity.loadUserData();
            }
        }
    }

}
