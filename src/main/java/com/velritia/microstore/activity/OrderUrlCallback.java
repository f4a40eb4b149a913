/*
 * Handles the prepay request for an order number taken from the order web page. On code 10000 with
 * a result, the order number is stored under the "ddc.orderNo" preference and startWxPay is called
 * with the returned entity. Code 10009 goes to the login error handler, 150007 gets a
 * duplicate-order toast, and any other code or a missing result shows the server message.
 */
package com.velritia.microstore.activity;

import android.widget.Toast;

import com.velritia.microstore.api.ResultCallback;
import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.model.PrePayEntity;
import com.velritia.microstore.model.PrePayResponse;
import com.velritia.microstore.util.ErrorHandler;
import com.velritia.microstore.util.MessageUtils;

class OrderUrlCallback implements ResultCallback<PrePayResponse> {

    final WebViewOrderActivity activity;
    final String orderNo;

    OrderUrlCallback(WebViewOrderActivity activity, String orderNo) {
        this.activity = activity;
        this.orderNo = orderNo;
    }

    /**
     * 请求开始
     */
    @Override
    public void onStart() {
        MessageUtils.showLoadingDialog(activity);
    }

    @Override
    public void onSuccess(PrePayResponse response) {
        MessageUtils.dismissLoadingDialog();
        if (response != null) {
            if ("10009".equals(response.getCode())) {
                ErrorHandler.handleLoginError(response.getCode(), activity);
            } else {
                String code = response.getCode();
                if ("10000".equals(code)) {
                    PrePayEntity entity = response.getResult();
                    if (entity != null) {
                        // The order number is saved before startWxPay runs, so it is already in
                        // the preferences when that call starts.
                        AppPreferences.getInstance().putString("ddc.orderNo", orderNo);
                        activity.startWxPay(entity);
                    } else {
                        // Concatenating with "" turns a null message into the text "null".
                        Toast.makeText(activity, "" + response.getMsg(), Toast.LENGTH_LONG).show();
                    }
                } else if ("150007".equals(code)) {
                    Toast.makeText(activity, "重复提交订单！", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(activity, "" + response.getMsg(), Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * 请求失败
     */
    @Override
    public void onError(String error) {
        // Errors only dismiss the dialog and show no message.
        MessageUtils.dismissLoadingDialog();
    }

    /**
     * 请求完成
     */
    @Override
    public void onFinish() {

    }
}
