/*
 * Uses the cart-count response requested by the confirm order screen only for its order-list URL.
 * Code "10009" goes to ErrorHandler.handleLoginError, and code "10000" with a non-null result
 * opens the order list through the activity. Any other code, a null response and errors are
 * ignored.
 */
package com.velritia.microstore.activity;

import com.velritia.microstore.api.ResultCallback;
import com.velritia.microstore.model.MineCenterCartCount;
import com.velritia.microstore.util.ErrorHandler;

class MineCartCountCallback implements ResultCallback<MineCenterCartCount> {
    final ConfirmOrderActivity activity;

    MineCartCountCallback(ConfirmOrderActivity confirmorderactivity) {
        activity = confirmorderactivity;
    }

    @Override
    public void onError(String s) {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(MineCenterCartCount minecentercartcount) {
        // Without braces, the else-if belongs to the inner if, so a null response skips both
        // checks.
        if (minecentercartcount != null)
            if ("10009".equals(minecentercartcount.getCode()))
                ErrorHandler.handleLoginError(minecentercartcount.getCode(), activity);
            else if ("10000".equals(minecentercartcount.getCode()) && minecentercartcount.getResult() != null) {
                String s = minecentercartcount.getResult().getMy_order_url();
                activity.openOrderList(s);
            }
    }

}
