/*
 * Handles a retry tap on the order list. Without network it hides emptyLayout, shows
 * networkErrorLayout and disables pulling. With network it enables pulling in both directions and
 * reloads from page 1.
 */
package com.velritia.microstore.fragment;

import android.view.View;

import com.velritia.microstore.receiver.NetworkUtil;

class MyOrdersRetryClickListener implements View.OnClickListener {

	final MyOrdersFragment fragment;

	MyOrdersRetryClickListener(MyOrdersFragment fragment) {
		this.fragment = fragment;
	}


	@Override
	public void onClick(final View v) {
		if (!NetworkUtil.isNetworkAvailable(fragment.getActivity())) {
			fragment.emptyLayout.setVisibility(View.GONE);
			fragment.networkErrorLayout.setVisibility(View.VISIBLE);
			// With Mode.DISABLED no pull gesture works until a retry finds a network and sets
			// Mode.BOTH.
			fragment.refreshList.setMode(com.velritia.microstore.pulltorefresh.library.Mode.DISABLED);
		} else {
			// Resetting to page 1 means a later pull-up continues from page 2.
			fragment.pageIndex = 1;
			fragment.refreshList.setMode(com.velritia.microstore.pulltorefresh.library.Mode.BOTH);
			fragment.loadOrders(fragment.pageIndex, true, true);
		}
	}
}
