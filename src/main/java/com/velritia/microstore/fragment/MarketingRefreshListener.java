/*
 * Connects pull gestures on the marketing ListView to MarketingFragment: pulling down calls
 * loadMarketing(false).
 */
package com.velritia.microstore.fragment;

import android.widget.ListView;

class MarketingRefreshListener implements com.velritia.microstore.pulltorefresh.library.OnRefreshListener2<ListView> {

	final MarketingFragment fragment;

	MarketingRefreshListener(MarketingFragment fragment) {
		this.fragment = fragment;
	}

	// Reload the marketing list
	@Override
	public void onPullDownToRefresh(final com.velritia.microstore.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
		// The click listener on the marketing header calls loadMarketing(true), while a pull-down
		// passes false.
		fragment.loadMarketing(false);
	}

	/**
	 * onPullUpToRefresh() has no body, so this callback does nothing.
	 */
	@Override
	public void onPullUpToRefresh(final com.velritia.microstore.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
	}
}
