/*
 * Handles the create-order reply for ConfirmOrderActivity. The loading dialog opens on every start
 * and closes at the top of onSuccess and onError. Code "10000" passes the first order number to
 * requestRegionInfo and "10009" goes to the login handler. Codes "40020" through "40027" go to
 * ErrorHandler.handleResponseError.
 */
package com.velritia.microstore.activity;

import com.velritia.microstore.model.CreateOrderResponse;
import com.velritia.microstore.api.ResultCallback;
import com.velritia.microstore.util.ErrorHandler;
import com.velritia.microstore.util.MessageUtils;

/**
 * 创建订单回调：成功后按首个订单号继续处理。
 */
class CreateOrderCallback implements ResultCallback<CreateOrderResponse> {

    final ConfirmOrderActivity activity;

    CreateOrderCallback(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        MessageUtils.showLoadingDialog(activity);
    }

    @Override
    public void onSuccess(CreateOrderResponse response) {
        MessageUtils.dismissLoadingDialog();
        if (response == null) {
            return;
        }

        if ("10009".equals(response.getCode())) {
            ErrorHandler.handleLoginError(response.getCode(), activity);
        } else if ("10000".equals(response.getCode())) {
            // Only the first order number goes on to payment. A null result or a null or empty
            // array does nothing.
            if (response.getResult() != null) {
                String[] orderNos = response.getResult().getOrder_no();
                if (orderNos != null && orderNos.length > 0) {
                    activity.requestRegionInfo(orderNos[0]);
                }
            }
        } else if ("40020".equals(response.getCode()) || "40021".equals(response.getCode())
                || "40022".equals(response.getCode()) || "40023".equals(response.getCode())
                || "40024".equals(response.getCode()) || "40025".equals(response.getCode())
                || "40026".equals(response.getCode()) || "40027".equals(response.getCode())) {
            // Only these eight codes reach the handler. Any other code besides "10000" and "10009"
            // shows nothing once the dialog has closed.
            ErrorHandler.handleResponseError(response.getCode(), response.getMsg(), activity);
        }
    }

    @Override
    public void onError(String code) {
        MessageUtils.dismissLoadingDialog();
        // Only code "0" shows a toast. Other transport errors just close the dialog.
        if ("0".equals(code)) {
            MessageUtils.showToast(activity, "网络断开，请检查您的网络设置...");
        }
    }

    @Override
    public void onFinish() {}
}
