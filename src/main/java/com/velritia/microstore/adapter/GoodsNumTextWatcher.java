/*
 * Keeps a goods item's count in step with its quantity field as the user types. After each change
 * it trims the text to at most three characters, stores it as goods_num and calls the adapter's
 * callback. getChildView attaches one watcher per bind and stores it in the field's tag, so the
 * next bind can detach it before reusing the field.
 */
package com.velritia.microstore.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;

import com.velritia.microstore.model.GoodsDescModel;

class GoodsNumTextWatcher implements TextWatcher {
	final GoodsExpandableAdapter adapter;
	final EditText quantityEdit;
	final GoodsDescModel goods;
	private CharSequence lastText;
	private int selectionStart;
	private int selectionEnd;
	/**
	 * Three characters, matching the 999 ceiling of QuantityPlusClickListener.
	 */
	private final int maxLength = 3;
	GoodsNumTextWatcher(GoodsExpandableAdapter adapter, EditText quantityEdit,
			GoodsDescModel goods) {
		this.adapter = adapter;
		this.quantityEdit = quantityEdit;
		this.goods = goods;
	}

	@Override
	public void afterTextChanged(Editable s) {
		Log.d(GoodsExpandableAdapter.logTag, "afterTextChanged start ..." + s.toString());

		this.selectionStart = this.quantityEdit.getSelectionStart();
		this.selectionEnd = this.quantityEdit.getSelectionEnd();

		this.lastText = s.toString().trim();

		// Over the limit, the character just before the cursor is deleted. For example, typing 4
		// at the end of 123 gives selectionStart 4, so delete(3, 4) leaves 123.
		if (this.lastText.length() > maxLength) {
			if (this.selectionStart - 1 >= 0) {
				s.delete(this.selectionStart - 1, this.selectionEnd);
				// 保留光标的位置
				int tempSelection = this.selectionStart;
				quantityEdit.setText(s);
				quantityEdit.setSelection(tempSelection);
			}
		}

		// 设置某个产品的总数量
		goods.setGoods_num(s.toString());

		// 回调
		adapter.callback.onDone();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		Log.d(GoodsExpandableAdapter.logTag, "beforeTextChanged start ..." + s.toString());
		this.lastText = s;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		Log.d(GoodsExpandableAdapter.logTag , "onTextChanged start ..." +s.toString());
	}
}
