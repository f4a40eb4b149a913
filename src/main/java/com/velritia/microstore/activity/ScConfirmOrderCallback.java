/*
 * Receives the confirm-order result for ConfirmOrderFromSCActivity, stores it in
 * confirmOrderResult and shows the formatted total price. Code "10000" with a result then builds
 * the shop views if useCheckout is true, or refreshes the coupon labels otherwise. "10009" goes to
 * the login handler, and any other code shows the server message in a long Toast.
 */
package com.velritia.microstore.activity;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.Toast;

import com.velritia.microstore.model.ConfirmOrder;
import com.velritia.microstore.api.ResultCallback;
import com.velritia.microstore.util.CommonUtils;
import com.velritia.microstore.util.ErrorHandler;
import com.velritia.microstore.util.MessageUtils;

/**
 * 确认订单回调，刷新总价。
 */
class ScConfirmOrderCallback implements ResultCallback<ConfirmOrder> {

    final ConfirmOrderFromSCActivity activity;
    final boolean showLoading;
    final boolean useCheckout;

    ScConfirmOrderCallback(ConfirmOrderFromSCActivity activity, boolean showLoading, boolean useCheckout) {
        this.activity = activity;
        this.showLoading = showLoading;
        this.useCheckout = useCheckout;
    }

    @Override
    public void onStart() {
        // The dialog opens only when showLoading is false. onSuccess and onError dismiss it either
        // way.
        if (!showLoading) {
            MessageUtils.showLoadingDialog(activity);
        }
    }

    @Override
    public void onSuccess(ConfirmOrder response) {
        MessageUtils.dismissLoadingDialog();
        if (response == null) {
            return;
        }
        if ("10009".equals(response.getCode())) {
            ErrorHandler.handleLoginError(response.getCode(), activity);
        } else if ("10000".equals(response.getCode())) {
            if (response.getResult() != null) {
                activity.confirmOrderResult = response.getResult();
                String total = "合计   ¥" + CommonUtils.formatMoney(activity.confirmOrderResult.getTotal_price());
                SpannableString spanTotal = new SpannableString(total);
                // The prefix is six characters: two label characters, three spaces and the yuan
                // sign. A span from index 4 colours the last space, the yuan sign and the amount,
                // and leaves the label uncoloured.
                spanTotal.setSpan(new ForegroundColorSpan(0xFFFF6D00), 4, spanTotal.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                activity.totalView.setText(spanTotal);
                if (useCheckout) {
                    activity.addShopViews();
                } else {
                    activity.refreshTicketLabels();
                }
            }
        } else {
            Toast.makeText(activity, response.getMsg(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onError(String errorCode) {
        MessageUtils.dismissLoadingDialog();
        // Only code "0" shows a toast. Other transport errors just close the dialog.
        if ("0".equals(errorCode)) {
            MessageUtils.showToast(activity, "网络断开，请检查您的网络设置...");
        }
    }

    @Override
    public void onFinish() {}
}
