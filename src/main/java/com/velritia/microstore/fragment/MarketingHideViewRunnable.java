/*
 * When run, sets the MarketingFragment's progressLayout to GONE; progressLayout must be non-null
 * at that moment.
 */
package com.velritia.microstore.fragment;

import android.view.View;

class MarketingHideViewRunnable implements Runnable {

	final MarketingFragment fragment;

	MarketingHideViewRunnable(MarketingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.progressLayout.setVisibility(View.GONE);
	}
}
