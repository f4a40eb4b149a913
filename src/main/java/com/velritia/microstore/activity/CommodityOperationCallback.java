/*
 * Handles the buy-now operation reply on CommodityDetailActivity, with a loading dialog around the
 * request. Code 10000 goes straight to order confirmation, while any other code is reported
 * through ErrorHandler only while shouldShowError is set.
 */
package com.velritia.microstore.activity;

import com.velritia.microstore.api.ResultCallback;
import com.velritia.microstore.model.BaseResponse;
import com.velritia.microstore.util.ErrorHandler;
import com.velritia.microstore.util.MessageUtils;
import com.velritia.microstore.util.Tips;

class CommodityOperationCallback implements ResultCallback<BaseResponse> {

    final CommodityDetailActivity activity;

    CommodityOperationCallback(CommodityDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * 请求开始
     */
    @Override
    public void onStart() {
        MessageUtils.showLoadingDialog(activity);
    }

    @Override
    public void onSuccess(BaseResponse response) {
        MessageUtils.dismissLoadingDialog();
        // A null response only dismisses the dialog.
        if (response != null) {
            if ("10000".equals(response.getCode())) {
                activity.goToConfirmOrder();
            } else {
                // shouldShowError is cleared on first use, so only one error is shown until
                // buyNow sets it again.
                if (activity.shouldShowError) {
                    activity.shouldShowError = false;
                    ErrorHandler.handleResponseError(response.getCode(), response.getMsg(), activity);
                }
            }
        }
    }

    /**
     * 请求失败
     */
    @Override
    public void onError(String error) {
        MessageUtils.dismissLoadingDialog();
        // Error "0" shows the network-disconnected toast, every other error the REQUEST_ERROR tip;
        // neither path changes shouldShowError.
        if ("0".equals(error)) {
            MessageUtils.showToast(activity, "网络断开，请检查您的网络设置...");
        } else {
            MessageUtils.showToast(activity, Tips.REQUEST_ERROR);
        }
    }

    /**
     * 请求完成
     */
    @Override
    public void onFinish() {

    }
}
