/*
 * Applies the price and stock of one selected spec to the commodity detail popup. changeType
 * decides how the quantity moves: "1" steps it up, "-1" steps it down and "0" only pulls it back
 * into range, each time limited by the new stock. The result is kept in activity.specDetail, its
 * id becomes goodsAttrId, and showSelectedSpec is called last. Code "10009" goes to
 * handleLoginError, and other codes except "10000" go to handleResponseError.
 */
package com.velritia.microstore.activity;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import com.velritia.microstore.api.ResultCallback;
import com.velritia.microstore.model.SpecDetail;
import com.velritia.microstore.util.CommonUtils;
import com.velritia.microstore.util.ErrorHandler;
import com.velritia.microstore.util.MessageUtils;
import com.velritia.microstore.util.Tips;

class SpecDetailCallback implements ResultCallback<SpecDetail> {
    final CommodityDetailActivity activity;
    final String changeType;

    SpecDetailCallback(CommodityDetailActivity commoditydetailactivity, String s) {
        activity = commoditydetailactivity;
        changeType = s;
    }

    @Override
    public void onError(String s) {
        MessageUtils.showToast(activity, Tips.REQUEST_ERROR);
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(SpecDetail specdetail) {
        if (specdetail != null) {
            if ("10009".equals(specdetail.getCode()))
                ErrorHandler.handleLoginError(specdetail.getCode(), activity);
            else if ("10000".equals(specdetail.getCode()) && specdetail.getResult() != null) {
                activity.specDetail = specdetail.getResult();
                // The price is cut to two decimals and given a prefix. The size span runs from
                // index 1 to the end, so everything after the first character is drawn at 18dp
                // converted to pixels, while the first character keeps the view's size.
                String s = (new StringBuilder()).append("\245 ").append(CommonUtils.truncateToTwoDecimals(activity.specDetail.getPrice())).toString();
                SpannableString spannablestring = new SpannableString(s);
                spannablestring.setSpan(new AbsoluteSizeSpan(CommonUtils.dipToPx(activity, 18F)), 1, spannablestring.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                activity.popupPriceView.setText(spannablestring);
                activity.stock = activity.specDetail.getTotal();
                // With no stock, the quantity is set to 0 whatever changeType says.
                if (activity.stock == 0) {
                    activity.quantity = 0;
                    activity.quantityEdit.setText("0");
                    activity.quantityEdit.setSelection(1);
                    activity.popupAttrView.setText((new StringBuilder()).append("(\u5E93\u5B58").append(activity.stock).append("\u4EF6)").toString());
                } else {
                    int i;
                    if ("0".equals(changeType)) {
                        // Example for "0": with stock 3 and quantity 5, quantity becomes 1. A
                        // quantity of 2 stays 2.
                        if (activity.quantity == 0 || activity.stock < activity.quantity)
                            activity.quantity = 1;
                    } else if ("1".equals(changeType)) {
                        // Example for "1": with stock 5 and quantity 2, quantity becomes 3. With
                        // stock 2 and quantity 4, it becomes 2. Equal values are left unchanged.
                        if (activity.stock > activity.quantity)
                            activity.quantity = 1 + activity.quantity;
                        else if (activity.stock < activity.quantity)
                            activity.quantity = activity.stock;
                    } else if ("-1".equals(changeType)) {
                        // Example for "-1": with stock 2 and quantity 5, quantity becomes 2. With
                        // stock 5 and quantity 3, it becomes 2.
                        if (activity.stock < activity.quantity - 1)
                            activity.quantity = activity.stock;
                        else
                            activity.quantity = -1 + activity.quantity;
                    }
                    // Any other changeType leaves the quantity as it was before the label shows
                    // stock minus quantity.
                    i = activity.stock - activity.quantity;
                    activity.quantityEdit.setText((new StringBuilder()).append("").append(activity.quantity).toString());
                    activity.quantityEdit.setSelection((new StringBuilder()).append("").append(activity.quantity).toString().length());
                    activity.popupAttrView.setText((new StringBuilder()).append("(\u5E93\u5B58").append(i).append("\u4EF6)").toString());
                }
                activity.goodsAttrId = activity.specDetail.getId();
                activity.showSelectedSpec();
            } else if (!"10000".equals(specdetail.getCode())) {
                ErrorHandler.handleResponseError(specdetail.getCode(), specdetail.getMsg(), activity);
            }
        }
    }

}
