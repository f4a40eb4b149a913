/*
 * Receives the confirm-order result for ConfirmOrderActivity and binds it. onSuccess closes the
 * loading dialog before its null check. Code "10000" with a result stores it in confirmResult and
 * calls bindOrderInfo(checkAll), and "10009" goes to the login handler. Codes "40027", "40028" and
 * "40029" clear the chosen coupon and send the request again. Any other code goes to
 * ErrorHandler.handleResponseError.
 */
package com.velritia.microstore.activity;

import com.velritia.microstore.model.ConfirmOrder;
import com.velritia.microstore.api.ResultCallback;
import com.velritia.microstore.util.ErrorHandler;
import com.velritia.microstore.util.MessageUtils;

/**
 * 确认订单回调：绑定订单结果，优惠券失效时重置后重新请求。
 */
class ConfirmOrderCallback implements ResultCallback<ConfirmOrder> {

    final ConfirmOrderActivity activity;
    final boolean keepLoading;
    final boolean checkAll;

    ConfirmOrderCallback(ConfirmOrderActivity activity, boolean keepLoading, boolean checkAll) {
        this.activity = activity;
        this.keepLoading = keepLoading;
        this.checkAll = checkAll;
    }

    @Override
    public void onStart() {
        // When keepLoading is true no new dialog is opened, but onSuccess and onError still
        // dismiss whatever dialog is showing.
        if (!keepLoading) {
            MessageUtils.showLoadingDialog(activity);
        }
    }

    @Override
    public void onSuccess(ConfirmOrder response) {
        MessageUtils.dismissLoadingDialog();
        if (response == null) {
            return;
        }

        if ("10009".equals(response.getCode())) {
            ErrorHandler.handleLoginError(response.getCode(), activity);
        } else if ("10000".equals(response.getCode())) {
            if (response.getResult() != null) {
                activity.confirmResult = response.getResult();
                activity.bindOrderInfo(checkAll);
            }
        } else if ("40027".equals(response.getCode()) || "40028".equals(response.getCode()) || "40029".equals(response.getCode())) {
            activity.orderGoodsData.setUpdate_ticket(true);
            activity.orderGoodsData.setUpdate_ticket(true);
            // The coupon id and type are set to "0" and goodsJson is rebuilt as a one-element
            // bracketed list from orderGoodsData.toString(), so the repeated request carries no
            // coupon.
            activity.orderGoodsData.setTicket_id("0");
            activity.orderGoodsData.setTicket_type("0");
            activity.goodsJson = "[" + activity.orderGoodsData.toString() + "]";
            // keepLoading is false here, so the repeated request's onStart shows the dialog again.
            // checkAll is true.
            activity.requestConfirmOrder(false, true);
        } else {
            ErrorHandler.handleResponseError(response.getCode(), response.getMsg(), activity);
        }
    }

    @Override
    public void onError(String code) {
        MessageUtils.dismissLoadingDialog();
        if ("0".equals(code)) {
            MessageUtils.showToast(activity, "网络断开，请检查您的网络设置...");
        }
    }

    @Override
    public void onFinish() {}
}
