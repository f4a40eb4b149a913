/*
 * Handles the create-order reply for ConfirmOrderFromSCActivity and picks the next step by how
 * many order numbers come back. The dialog opens on start and is closed first in onSuccess and
 * onError. Code "10009" goes to the login handler. Any code other than "10000" shows the server
 * message in a long Toast.
 */
package com.velritia.microstore.activity;

import android.widget.Toast;

import com.velritia.microstore.model.CreateOrderResponse;
import com.velritia.microstore.api.ResultCallback;
import com.velritia.microstore.util.ErrorHandler;
import com.velritia.microstore.util.MessageUtils;

/**
 * 创建订单回调，按生成的订单数量分别处理。
 */
class ScCreateOrderCallback implements ResultCallback<CreateOrderResponse> {

    final ConfirmOrderFromSCActivity activity;

    ScCreateOrderCallback(ConfirmOrderFromSCActivity activity) {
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
            if (response.getResult() != null) {
                String[] orderNos = response.getResult().getOrder_no();
                if (orderNos != null && orderNos.length > 0) {
                    int total = orderNos.length;
                    // Two or more order numbers go to loadShopCoupons without any order number.
                    // Exactly one is passed to requestDelivery. A null or empty array does
                    // nothing.
                    if (total > 1) {
                        activity.loadShopCoupons();
                    } else if (total == 1) {
                        activity.requestDelivery(orderNos[0]);
                    }
                }
            }
        } else {
            Toast.makeText(activity, response.getMsg(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onError(String errorCode) {
        MessageUtils.dismissLoadingDialog();
        // Code "0" shows the network toast. Any other code shows the order-submission-failed
        // toast.
        if ("0".equals(errorCode)) {
            MessageUtils.showToast(activity, "网络断开，请检查您的网络设置...");
        } else {
            MessageUtils.showToast(activity, "订单提交失败");
        }
    }

    @Override
    public void onFinish() {}
}
