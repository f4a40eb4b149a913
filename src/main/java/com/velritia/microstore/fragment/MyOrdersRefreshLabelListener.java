package com.velritia.microstore.fragment;

import android.text.format.DateUtils;
import android.widget.ExpandableListView;

class MyOrdersRefreshLabelListener implements com.velritia.microstore.pulltorefresh.library.n<ExpandableListView> {

	final MyOrdersFragment fragment;

	MyOrdersRefreshLabelListener(MyOrdersFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void a(
			final com.velritia.microstore.pulltorefresh.library.g<ExpandableListView> refreshView,
			final com.velritia.microstore.pulltorefresh.library.t state,
			final com.velritia.microstore.pulltorefresh.library.l direction) {
		// Update the LastUpdatedLabel
		final String label = DateUtils.formatDateTime(fragment.getActivity(), System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
		// The label shows when this pull event fired, with abbreviated date and time, not when the
		// orders finish loading.
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
	}
}
