package com.velritia.microstore.fragment;

import android.view.View;

class MarketingToggleClickListener implements View.OnClickListener {

	final MarketingFragment fragment;

	MarketingToggleClickListener(MarketingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// While offline, a click only hides the header. Otherwise it calls loadMarketing(true).
		if (fragment.offline) {
			fragment.headerLayout.setVisibility(View.GONE);
		} else {
			fragment.loadMarketing(true);
		}
	}
}
