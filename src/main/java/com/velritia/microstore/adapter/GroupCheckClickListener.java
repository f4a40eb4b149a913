/*
 * Forwards a tap on a goods row's check box to onChildCheckToggled, using the positions captured
 * at bind time. The adapter method takes the child position first.
 */
package com.velritia.microstore.adapter;

import android.view.View;

class GroupCheckClickListener implements View.OnClickListener {
	final GoodsExpandableAdapter adapter;
	private int groupPosition;
	private int childPosition;

	GroupCheckClickListener(GoodsExpandableAdapter adapter, int groupPosition,
			int childPosition) {
		this.adapter = adapter;
		this.groupPosition = groupPosition;
		this.childPosition = childPosition;
	}

	@Override
	public void onClick(View v) {
		adapter.onChildCheckToggled(childPosition, groupPosition);
	}
}
