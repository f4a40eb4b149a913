/*
 * Handles the reply to an order-detail request for StoreOrderDetailActivity. onStart shows a
 * loading dialog, and both onSuccess and onError close it before doing anything else. A reply with
 * code 10000 and a non-null result first stores the result's shop id in the activity's remark
 * field, then has the activity render the order. Code 10009 goes to the login error handler.
 */
package com.velritia.microstore.activity;

import com.velritia.microstore.api.ResultCallback;
import com.velritia.microstore.model.OrderDetail;
import com.velritia.microstore.util.ErrorHandler;
import com.velritia.microstore.util.MessageUtils;

class StoreOrderDetailCallback implements ResultCallback<OrderDetail>{

    final StoreOrderDetailActivity activity;

    StoreOrderDetailCallback(StoreOrderDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onStart() {
        MessageUtils.showLoadingDialog(activity);
    }

    @Override
    public void onSuccess(OrderDetail response) {
        MessageUtils.dismissLoadingDialog();
        // A null response returns here, after the dialog is already closed, so the user sees
        // nothing.
        if (response == null)
            return;
        if ("10009".equals(response.getCode())) {
            ErrorHandler.handleLoginError(response.getCode(), activity);
        } else if ("10000".equals(response.getCode())) {
            if (null != response.getResult()) {
                activity.remark = response.getResult().getShop_id();
                activity.showOrder(response.getResult());
            }
        }
    }

    @Override
    public void onError(String error) {
        MessageUtils.dismissLoadingDialog();
        // Only the error string "0" shows the network-disconnected toast; any other error just
        // closes the dialog.
        if ("0".equals(error)) {
            MessageUtils.showToast(activity,
                    "网络断开，请检查您的网络设置...");
        }
    }

    @Override
    public void onFinish() {

    }

}
