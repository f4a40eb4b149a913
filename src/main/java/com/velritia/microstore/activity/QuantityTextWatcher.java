/*
 * Keeps the quantity field, the activity's purchaseQuantity and the remaining-stock label in step
 * while the user types. A purchaseQuantity of -1 marks an empty field; otherwise it holds the last
 * accepted value, and input out of range is replaced by that value. Accepted values set the label
 * to stock minus quantity and call refreshOrderQuantity. onTextChanged strips a leading zero
 * before afterTextChanged runs.
 */
package com.velritia.microstore.activity;

import android.text.Editable;
import android.text.TextUtils;

/**
 * 输入框监听
 */
class QuantityTextWatcher implements android.text.TextWatcher {
    /**
     * 所属类
     */
    final ConfirmOrderActivity activity;

    QuantityTextWatcher(ConfirmOrderActivity confirmorderactivity) {
        activity = confirmorderactivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        int i;
        // For an empty field, -1 is stored as the marker, the label shows the full stock and both
        // buttons become clickable.
        if (TextUtils.isEmpty(editable.toString())) {
            activity.purchaseQuantity = -1;
            activity.stockText.setText((new StringBuilder()).append("(\u5E93\u5B58").append(activity.stockNumber).append("\u4EF6)").toString());
            activity.decreaseButton.setClickable(true);
            activity.increaseButton.setClickable(true);
        } else {
            i = Integer.parseInt(editable.toString());
            // Example: with stock 5, a previous value of 3 and 8 typed, the field goes back to "3"
            // with the cursor at the end. If the field was empty before (-1), it becomes 1 and the
            // label shows 4.
            if (i > activity.stockNumber) {
                /**
                 * 当购买数量大于库存时
                 */
                if (-1 == activity.purchaseQuantity) {
                    activity.purchaseQuantity = 1;
                    activity.quantityEdit.setText("1");
                    activity.quantityEdit.setSelection(1);
                    activity.increaseButton.setClickable(true);
                    activity.decreaseButton.setClickable(false);
                    int k = activity.stockNumber - activity.purchaseQuantity;
                    activity.stockText.setText((new StringBuilder()).append("(\u5E93\u5B58").append(k).append("\u4EF6)").toString());
                    activity.refreshOrderQuantity();
                } else {
                    activity.quantityEdit.setText((new StringBuilder()).append("").append(activity.purchaseQuantity).toString());
                    activity.quantityEdit.setSelection((new StringBuilder()).append("").append(activity.purchaseQuantity).toString().length());
                }
            } else if (i < 1) {
                /**
                 * 当输入数字小于1时
                 */
                if (-1 == activity.purchaseQuantity) {
                    // From the empty state only 0 is replaced by 1. A negative number in that
                    // state leaves everything as it is.
                    if (i == 0) {
                        activity.purchaseQuantity = 1;
                        activity.quantityEdit.setText("1");
                        activity.quantityEdit.setSelection(1);
                        activity.increaseButton.setClickable(true);
                        activity.decreaseButton.setClickable(false);
                        int l = activity.stockNumber - activity.purchaseQuantity;
                        activity.stockText.setText((new StringBuilder()).append("(\u5E93\u5B58").append(l).append("\u4EF6)").toString());
                        activity.refreshOrderQuantity();
                    }
                } else {
                    activity.quantityEdit.setText((new StringBuilder()).append("").append(activity.purchaseQuantity).toString());
                    activity.quantityEdit.setSelection((new StringBuilder()).append("").append(activity.purchaseQuantity).toString().length());
                }
            } else if (i >= 1000) {
                activity.quantityEdit.setText((new StringBuilder()).append("").append(activity.purchaseQuantity).toString());
                activity.quantityEdit.setSelection((new StringBuilder()).append("").append(activity.purchaseQuantity).toString().length());
                activity.decreaseButton.setClickable(true);
            } else {
                // Example: with stock 10 and 4 typed, purchaseQuantity becomes 4, the label shows
                // 6 and refreshOrderQuantity is called.
                activity.purchaseQuantity = i;
                int j = activity.stockNumber - activity.purchaseQuantity;
                activity.stockText.setText((new StringBuilder()).append("(\u5E93\u5B58").append(j).append("\u4EF6)").toString());
                activity.increaseButton.setClickable(true);
                activity.refreshOrderQuantity();
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        // Example: "05" becomes "5". A lone "0" is left for afterTextChanged to handle.
        if (charsequence.toString().length() > 1 && charsequence.toString().startsWith("0"))
            activity.quantityEdit.setText(charsequence.subSequence(1, charsequence.toString().length()));
    }
}
