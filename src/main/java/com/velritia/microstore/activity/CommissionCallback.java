/*
 * Renders the number of joined shops into accountView as colored HTML text built from a
 * SumCommission reply. Code "10009" goes to the login error handler. The count is read only for
 * code "10000" with both result and data present.
 */
package com.velritia.microstore.activity;

import android.text.Html;

import com.velritia.microstore.api.ResultCallback;
import com.velritia.microstore.model.SumCommission;
import com.velritia.microstore.util.ErrorHandler;

/**
 * 获取加盟店铺数量
 */
class CommissionCallback implements ResultCallback<SumCommission> {

    final MineCenterActivity activity;

    CommissionCallback(MineCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(SumCommission response) {
        // The "0" default means a null reply, a missing result, missing data or any other code
        // still shows a count.
        String account = "0";
        if (response != null) {
            if ("10009".equals(response.getCode())) {
                //请重新登陆
                ErrorHandler.handleLoginError(response.getCode(), activity);

            } else if ("10000".equals(response.getCode())) {
                if (response.getResult() != null) {
                    if (response.getResult().getData() != null) {
                        account = "" + response.getResult().getData()
                                .getShop_count();
                    }
                }

            }
        }
        // The label is set on every success, even after the login-error branch, when it shows 0.
        // The count sits in an orange span between gray text; for example, shop_count 3 renders
        // 已加盟3个店铺 with the 3 in orange.
        activity.accountView
                .setText(Html
                        .fromHtml("<font color='#666666'>已加盟</font><font color='#ff6a00'>"
                                + account
                                + "</font><font color='#666666'>个店铺</font>"));
    }

    @Override
    public void onError(String errMsg) {
    }

    @Override
    public void onFinish() {
    }
}
