/*
 * Returning true marks every group click as handled, so ExpandableListView never expands or
 * collapses a group on click.
 */
package com.velritia.microstore.fragment;

import android.view.View;
import android.widget.ExpandableListView;

class MyOrdersGroupClickListener implements ExpandableListView.OnGroupClickListener {

	final MyOrdersFragment fragment;

	MyOrdersGroupClickListener(MyOrdersFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onGroupClick(final ExpandableListView parent,
			final View v, final int groupPosition, final long id) {
		return true;
	}
}
