/*
 * Drives order paging through the fragment's shared pageIndex. Pulling down resets it to 1 and
 * loads with a second argument of true. Pulling up advances it and loads with false.
 */
package com.velritia.microstore.fragment;

import android.widget.ExpandableListView;

class MyOrdersRefreshListener implements com.velritia.microstore.pulltorefresh.library.OnRefreshListener2<ExpandableListView> {

	final MyOrdersFragment fragment;

	MyOrdersRefreshListener(MyOrdersFragment fragment) {
		this.fragment = fragment;
	}

	// Reload from the first page
	@Override
	public void onPullDownToRefresh(final com.velritia.microstore.pulltorefresh.library.PullToRefreshBase<ExpandableListView> refreshView) {
		fragment.pageIndex = 1;
		fragment.loadOrders(fragment.pageIndex, true, false);
	}

	// Load the next page
	@Override
	public void onPullUpToRefresh(final com.velritia.microstore.pulltorefresh.library.PullToRefreshBase<ExpandableListView> refreshView) {
		// pageIndex advances before the request, so after pages 1 and 2 a pull-up asks for page 3.
		fragment.pageIndex++;
		fragment.loadOrders(fragment.pageIndex, false, false);
	}
}
