package com.velritia.microstore.activity;

import android.widget.ListView;

import com.velritia.microstore.pulltorefresh.library.PullToRefreshBase;
import com.velritia.microstore.pulltorefresh.library.OnRefreshListener2;

/**
 * Reloads the shop info on pull; onPullUpToRefresh is empty, so that event loads nothing.
 */
class StoreDetailRefreshListener implements
		OnRefreshListener2<ListView> {
	
	final MyStoreDetailActivity activity;
	
	StoreDetailRefreshListener(MyStoreDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadShopInfo(false);
	}
	
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

	}
	
}
