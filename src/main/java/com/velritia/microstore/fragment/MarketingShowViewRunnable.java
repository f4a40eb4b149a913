/*
 * When run, sets the MarketingFragment's progressLayout to VISIBLE; progressLayout must be
 * non-null at that moment.
 */
package com.velritia.microstore.fragment;

import android.view.View;

class MarketingShowViewRunnable implements Runnable {

	final MarketingFragment fragment;

	MarketingShowViewRunnable(MarketingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.progressLayout.setVisibility(View.VISIBLE);
	}
}
