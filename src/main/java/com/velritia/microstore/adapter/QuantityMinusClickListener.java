/*
 * Handles the "-" button beside a goods quantity field. It lowers the count by one, never below 1,
 * and writes the result to the field and to the invite-list child's GoodsDescModel. It then calls
 * the adapter's callback; an empty field is ignored.
 */
package com.velritia.microstore.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.velritia.microstore.model.SCListChild;

/**
 * 监听这个输入框左边的“-”按钮
 */
class QuantityMinusClickListener implements View.OnClickListener {
	final GoodsExpandableAdapter adapter;
	final EditText quantityEdit;
	final Button minusButton;
	final Button plusButton;
	final SCListChild childItem;
	QuantityMinusClickListener(GoodsExpandableAdapter adapter, EditText quantityEdit, Button minusButton,
			Button plusButton, SCListChild scListChild) {
		this.adapter = adapter;
		this.quantityEdit = quantityEdit;
		this.minusButton = minusButton;
		this.plusButton = plusButton;
		this.childItem = scListChild;
	}

	@Override
	public void onClick(View v) {
		String value = quantityEdit.getText().toString();
		if (!TextUtils.isEmpty(value)) {
			int oldValue = Integer.valueOf(value);

			int quantityValue;

			// At 1 or below, the result is clamped to 1 and the minus button is disabled, so 1
			// stays 1 and 0 becomes 1. Otherwise 5 becomes 4 and plus is re-enabled, since
			// QuantityPlusClickListener disables it at 999.
			if (oldValue <= 1) {
				minusButton.setEnabled(false);
				quantityValue = 1;
			} else {
				plusButton.setEnabled(true);
				quantityValue = oldValue - 1;
			}

			// When the field was bound by GoodsExpandableAdapter, this setText also runs its
			// GoodsNumTextWatcher, which stores the text and calls onDone as well.
			quantityEdit.setText(quantityValue + "");

			childItem.getGoodsDescModel().setGoods_num(quantityValue + "");

			// 回调到平台端能够知道数量变化

			adapter.callback.onDone();
		}
	}
}
