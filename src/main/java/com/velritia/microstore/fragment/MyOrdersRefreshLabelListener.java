/*
 * On every pull event, whatever its state or direction, puts the current date and time in
 * abbreviated form into the order list's loading header as its last-updated label.
 */
package com.velritia.microstore.fragment;

import android.text.format.DateUtils;
import android.widget.ExpandableListView;

class MyOrdersRefreshLabelListener implements com.velritia.microstore.pulltorefresh.library.OnPullEventListener<ExpandableListView> {

	final MyOrdersFragment fragment;

	MyOrdersRefreshLabelListener(MyOrdersFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullEvent(
			final com.velritia.microstore.pulltorefresh.library.PullToRefreshBase<ExpandableListView> refreshView,
			final com.velritia.microstore.pulltorefresh.library.State state,
			final com.velritia.microstore.pulltorefresh.library.Mode direction) {
		// Update the LastUpdatedLabel
		final String label = DateUtils.formatDateTime(fragment.getActivity(), System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
	}
}
