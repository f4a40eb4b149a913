/*
 * Requests prepayment data for one order of ConfirmOrderFromSCActivity and starts WeChat Pay when
 * the data arrives. Code "10000" with a result saves orderNo in AppPreferences under "ddc.orderNo"
 * and then calls startWeChatPay. "10009" goes to the login handler. A null result, any other code
 * and any transport error all fall back to loadShopCoupons.
 */
package com.velritia.microstore.activity;

import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.model.PrePayEntity;
import com.velritia.microstore.model.PrePayResponse;
import com.velritia.microstore.api.ResultCallback;
import com.velritia.microstore.util.ErrorHandler;
import com.velritia.microstore.util.MessageUtils;

/**
 * 预支付回调。
 */
class ScPrePayCallback implements ResultCallback<PrePayResponse> {

    final ConfirmOrderFromSCActivity activity;
    final String orderNo;

    ScPrePayCallback(ConfirmOrderFromSCActivity activity, String orderNo) {
        this.activity = activity;
        this.orderNo = orderNo;
    }

    @Override
    public void onStart() {
        MessageUtils.showLoadingDialog(activity);
    }

    @Override
    public void onSuccess(PrePayResponse response) {
        MessageUtils.dismissLoadingDialog();
        if (response == null) {
            return;
        }
        if ("10009".equals(response.getCode())) {
            ErrorHandler.handleLoginError(response.getCode(), activity);
        } else {
            String errCode = response.getCode();
            response.getMsg();
            if ("10000".equals(errCode)) {
                PrePayEntity entity = response.getResult();
                if (entity != null) {
                    // The order number is saved before startWeChatPay, so the key already holds it
                    // when payment begins.
                    AppPreferences.getInstance().putString("ddc.orderNo", orderNo);
                    activity.startWeChatPay(entity);
                } else {
                    // Only the null-result case shows the payment-failed toast. The other
                    // fallbacks call loadShopCoupons with no toast.
                    MessageUtils.showToast(activity, "支付失败");
                    activity.loadShopCoupons();
                }
            } else {
                activity.loadShopCoupons();
            }
        }
    }

    @Override
    public void onError(String errorCode) {
        MessageUtils.dismissLoadingDialog();
        activity.loadShopCoupons();
    }

    @Override
    public void onFinish() {}
}
