package com.velritia.microstore.activity;

import android.widget.ListView;

import com.velritia.microstore.pulltorefresh.library.PullToRefreshBase;
import com.velritia.microstore.pulltorefresh.library.p;

/**
 * Reloads the shop info on pull; b is empty, so that event loads nothing.
 */
class StoreDetailRefreshListener implements
		p<ListView> {
	
	final MyStoreDetailActivity activity;
	
	StoreDetailRefreshListener(MyStoreDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(PullToRefreshBase<ListView> refreshView) {
		activity.loadShopInfo(false);
	}
	
	@Override
	public void b(PullToRefreshBase<ListView> refreshView) {

	}
	
}
