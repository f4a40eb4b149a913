/*
 * Handles the reply to an add-to-cart request from the commodity detail screen, with a loading
 * dialog shown on start and dismissed on success or error. Code 10000 either goes on to order
 * confirmation or shows a success toast, depending on the activity's isBuyNow flag; any other code
 * shows the server's message.
 */
package com.velritia.microstore.activity;

import com.velritia.microstore.api.ResultCallback;
import com.velritia.microstore.model.BaseResponse;
import com.velritia.microstore.util.MessageUtils;
import com.velritia.microstore.util.Tips;

class AddToCartCallback implements ResultCallback<BaseResponse> {

    final CommodityDetailActivity activity;

    AddToCartCallback(CommodityDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * 请求开始
     */
    @Override
    public void onStart() {
        MessageUtils.showLoadingDialog(activity);
    }

    /**
     * 请求成功
     */
    @Override
    public void onSuccess(BaseResponse response) {
        MessageUtils.dismissLoadingDialog();
        // A null response only dismisses the dialog and shows nothing.
        if (response != null) {
            if ("10000".equals(response.getCode())) {
                // Every add-to-cart press clears isBuyNow, so adding to the cart ends in the toast.
                if (activity.isBuyNow) {
                    activity.goToConfirmOrder();
                } else {
                    MessageUtils.showToast(activity, "加入购物车成功");
                }
            } else {
                MessageUtils.showToast(activity, response.getMsg());
            }
        }
    }

    /**
     * 请求失败
     */
    @Override
    public void onError(String error) {
        MessageUtils.dismissLoadingDialog();
        // Error "0" gets the network-disconnected toast; any other error string gets the generic
        // REQUEST_ERROR tip.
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
