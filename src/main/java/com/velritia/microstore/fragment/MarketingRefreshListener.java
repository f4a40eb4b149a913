package com.velritia.microstore.fragment;

import android.widget.ListView;

class MarketingRefreshListener implements com.velritia.microstore.pulltorefresh.library.p<ListView> {

	final MarketingFragment fragment;

	MarketingRefreshListener(MarketingFragment fragment) {
		this.fragment = fragment;
	}

	// Reload the marketing list
	@Override
	public void a(final com.velritia.microstore.pulltorefresh.library.g<ListView> refreshView) {
		// A pull passes false to loadMarketing, unlike the toggle click, which passes true.
		fragment.loadMarketing(false);
	}

	/**
	 * b() has no body, so this callback does nothing.
	 */
	@Override
	public void b(final com.velritia.microstore.pulltorefresh.library.g<ListView> refreshView) {
	}
}
