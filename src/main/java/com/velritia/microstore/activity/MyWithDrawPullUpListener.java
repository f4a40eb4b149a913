/*
 * Refresh listener that reacts only to pull-up: it moves MyWithDrawActivity to the next page and
 * loads 10 records with both flags false. Pull-down is ignored.
 */
package com.velritia.microstore.activity;

import android.widget.ListView;

import com.velritia.microstore.pulltorefresh.library.PullToRefreshBase;
import com.velritia.microstore.pulltorefresh.library.OnRefreshListener2;

class MyWithDrawPullUpListener implements OnRefreshListener2<ListView> {

	final MyWithDrawActivity activity;

	MyWithDrawPullUpListener(MyWithDrawActivity activity) {

		this.activity = activity;

	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// pageIndex is raised before the request is sent. MyWithDrawBalanceCallback.onError lowers
		// it again for non-refresh loads, so a failed page is requested again on the next pull.
		activity.pageIndex++;
		activity.loadBalance(activity.pageIndex,
				10, false, false);
	}

}
