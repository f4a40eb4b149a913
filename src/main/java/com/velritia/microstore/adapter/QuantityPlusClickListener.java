/*
 * Handles the "+" button beside a goods quantity field. It raises the count by one up to 999 and
 * updates both the field and the invite-list child's GoodsDescModel. It then calls the adapter's
 * callback; an empty field is ignored.
 */
package com.velritia.microstore.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.velritia.microstore.model.SCListChild;

class QuantityPlusClickListener implements View.OnClickListener {
	final GoodsExpandableAdapter adapter;
	final EditText quantityEdit;
	final Button minusButton;
	final Button plusButton;
	final SCListChild childItem;
	QuantityPlusClickListener(GoodsExpandableAdapter adapter, EditText quantityEdit, Button minusButton,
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
			int quantityValue = Integer.valueOf(value);

			// Minus is re-enabled when the value before the increment is at least 1, so going
			// from 1 to 2 enables it.
			if (quantityValue >= 1) {
				minusButton.setEnabled(true);
			}

			int newValue;

			// 998 becomes 999 and plus stays enabled. A press at 999 keeps 999 and disables plus
			// until the minus button lowers the count.
			if (quantityValue < 999) {
				newValue = quantityValue + 1;
			} else {
				newValue = quantityValue;
				plusButton.setEnabled(false);
			}

			// As with the minus button, this setText also runs the field's text watcher.
			quantityEdit.setText(newValue + "");

			childItem.getGoodsDescModel().setGoods_num(newValue + "");

			// 回调到平台端能够知道数量变化

			adapter.callback.onDone();
		}
	}
}
