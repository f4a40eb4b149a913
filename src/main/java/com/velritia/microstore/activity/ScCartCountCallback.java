/*
 * Fetches the cart-count record for ConfirmOrderFromSCActivity only to read my_order_url and open
 * the order list. The dialog opens on start and is closed first in both onSuccess and onError.
 * Code "10009" goes to the login handler.
 */
package com.velritia.microstore.activity;

import com.velritia.microstore.model.MineCenterCartCount;
import com.velritia.microstore.api.ResultCallback;
import com.velritia.microstore.util.ErrorHandler;
import com.velritia.microstore.util.MessageUtils;

/**
 * 购物车计数回调，用于跳转订单列表。
 */
class ScCartCountCallback implements ResultCallback<MineCenterCartCount> {

    final ConfirmOrderFromSCActivity activity;

    ScCartCountCallback(ConfirmOrderFromSCActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        MessageUtils.showLoadingDialog(activity);
    }

    @Override
    public void onSuccess(MineCenterCartCount response) {
        MessageUtils.dismissLoadingDialog();
        if (response == null) {
            return;
        }
        if ("10009".equals(response.getCode())) {
            ErrorHandler.handleLoginError(response.getCode(), activity);
        } else if ("10000".equals(response.getCode())) {
            // Opens the order list using my_order_url. A null result or any other code does
            // nothing more.
            if (response.getResult() != null) {
                String orderListUrl = response.getResult().getMy_order_url();
                // The URL is passed on exactly as received from the result.
                activity.openOrderList(orderListUrl);
            }
        }
    }

    @Override
    public void onError(String errorCode) {
        MessageUtils.dismissLoadingDialog();
        // Every transport error shows the same generic request-failed toast, whatever its code.
        MessageUtils.showToast(activity, "数据请求失败");
    }

    @Override
    public void onFinish() {}
}
