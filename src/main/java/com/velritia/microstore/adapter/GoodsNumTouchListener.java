/*
 * Marks the touched quantity field's goods item as the adapter's focused one when the finger
 * lifts. If the item was not focused before, it also pulls input focus to the field at once. The
 * stored flag lets getChildView restore that focus after later rebinds. Returning false lets the
 * EditText handle the same touch itself, so cursor placement and the keyboard still work.
 */
package com.velritia.microstore.adapter;

import android.view.MotionEvent;
import android.view.View;

import com.velritia.microstore.model.GoodsDescModel;

class GoodsNumTouchListener implements View.OnTouchListener {
	final GoodsExpandableAdapter adapter;
	final GoodsDescModel goods;
	final int groupPosition;
	final int childPosition;
	final ListViewHolder holder;
	GoodsNumTouchListener(GoodsExpandableAdapter adapter,
			GoodsDescModel goods, int groupPosition, int childPosition,
			ListViewHolder holder) {
		this.adapter = adapter;
		this.goods = goods;
		this.groupPosition = groupPosition;
		this.childPosition = childPosition;
		this.holder = holder;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// 获取原来的状态
			boolean oldStatus = goods.isFocus();
			// 设置焦点
			adapter.setFocusedGoods(groupPosition, childPosition);
			if (!oldStatus) {
				if (!holder.quantityEdit.isFocused()) {
					holder.quantityEdit.requestFocus();
					holder.quantityEdit.onWindowFocusChanged(true);
				}
			}
		}

		return false;
	}
}
