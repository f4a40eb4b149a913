package com.velritia.microstore.activity;

import com.velritia.microstore.model.MineCenterCartCount;
import com.velritia.microstore.api.ResultCallback;
import com.velritia.microstore.util.ErrorHandler;

/**
 * 购物车计数回调，用于跳转订单列表。
 */
class ScCartCountCallback implements ResultCallback<MineCenterCartCount> {

    final ConfirmOrderFromSCActivity activity;

    ScCartCountCallback(ConfirmOrderFromSCActivity activity) {
        this.activity = activity;
    }

    /**
     * This callback never shows or closes a loading dialog.
     */
    @Override
    public void onStart() {}

    @Override
    public void onSuccess(MineCenterCartCount response) {
        if (response == null) {
            return;
        }
        if ("10009".equals(response.getCode())) {
            ErrorHandler.handleLoginError(response.getCode(), activity);
        } else if ("10000".equals(response.getCode())) {
            // Opens the order list using my_order_url. A null result, any other code, or an error
            // does nothing.
            if (response.getResult() != null) {
                String orderListUrl = response.getResult().getMy_order_url();
                activity.openOrderList(orderListUrl);
            }
        }
    }

    @Override
    public void onError(String errorCode) {}

    @Override
    public void onFinish() {}
}
