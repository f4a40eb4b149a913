/*
 * Drives paging of the stores list. Pulling down reloads from page 1, and pulling up asks for the
 * next page; both use the activity's current commission and distributor filters.
 */
package com.velritia.microstore.activity;

import android.widget.ListView;

import com.velritia.microstore.pulltorefresh.library.PullToRefreshBase;
import com.velritia.microstore.pulltorefresh.library.OnRefreshListener2;

class StoresRefreshListener implements OnRefreshListener2<ListView> {

	final MyStoresActivity activity;
	
	StoresRefreshListener(MyStoresActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.pageIndex = 1;
		activity.loadShops(activity.pageIndex, true, activity.commissionFilter, activity.distributorFilter, false);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// The shared counter moves forward before the request, so it already points at the page
		// being asked for.
		activity.pageIndex ++;
		activity.loadShops(activity.pageIndex, false, activity.commissionFilter, activity.distributorFilter, false);
	}

}
