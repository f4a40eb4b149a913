/*
 * Result handler for the user-index request that WXPayEntryActivity sends after an unpaid WeChat
 * payment. It reads the my-order URL from the reply and hands it back to the activity to open.
 */
package com.velritia.microstore.wxapi;

import com.velritia.microstore.api.ResultCallback;
import com.velritia.microstore.util.ErrorHandler;
import com.velritia.microstore.model.MineCenterCartCount;

class CartCountCallback implements ResultCallback<MineCenterCartCount>{

    final WXPayEntryActivity activity;

    CartCountCallback(WXPayEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(MineCenterCartCount mineCenterCartCount) {
        if (mineCenterCartCount != null) {
            if ("10009".equals(mineCenterCartCount.getCode())) {
                // Code 10009 goes to the login error handler instead of opening the order page.
                ErrorHandler.handleLoginError(mineCenterCartCount.getCode(),
                        activity);
            } else if ("10000".equals(mineCenterCartCount.getCode())) {

                // With no result, or with any code other than 10000 or 10009, openMyOrder is not
                // called, so the activity is not finished here.
                if (mineCenterCartCount.getResult() != null) {
                    String my_order_url = mineCenterCartCount.getResult()
                            .getMy_order_url();
                    activity.openMyOrder(my_order_url);
                }
            }
        }
    }

    @Override
    public void onError(String error) {

    }

    @Override
    public void onFinish() {

    }
}
