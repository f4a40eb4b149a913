/*
 * On every pull event, whatever its state or direction, sets the loading header's last-updated
 * label to the current date and time in abbreviated form.
 */
package com.velritia.microstore.fragment;

import android.text.format.DateUtils;
import android.widget.ListView;

class MarketingRefreshLabelListener implements com.velritia.microstore.pulltorefresh.library.OnPullEventListener<ListView> {

	final MarketingFragment fragment;

	MarketingRefreshLabelListener(MarketingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullEvent(
			final com.velritia.microstore.pulltorefresh.library.PullToRefreshBase<ListView> refreshView,
			final com.velritia.microstore.pulltorefresh.library.State state,
			final com.velritia.microstore.pulltorefresh.library.Mode direction) {
		// The time is taken when the pull happens, not when a load finishes.
		final String label = DateUtils.formatDateTime(fragment.getActivity(), System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
	}
}
