/*
 * Connects the pull-to-refresh list on FanGroupActivity to its paging. Pulling down reloads page 1
 * and pulling up asks for the next page, always 10 at a time. Both directions keep the current
 * sortOrder, keyword and filter.
 */
package com.velritia.microstore.activity;

import android.widget.ListView;

import com.velritia.microstore.pulltorefresh.library.PullToRefreshBase;
import com.velritia.microstore.pulltorefresh.library.OnRefreshListener2;

class FanGroupRefreshListener implements OnRefreshListener2<ListView> {

	final FanGroupActivity activity;

	FanGroupRefreshListener(FanGroupActivity activity) {
		this.activity = activity;
	}

	// 下拉刷新：重新加载第一页
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// The page counter is reset so that the next pull-up asks for page 2.
		activity.pageIndex = 1;
		activity.requestFanList(activity.pageIndex, 10,
				activity.shopId, activity.sortOrder, activity.keyword,
				activity.filter, true, false);
	}

	// 上拉加载：加载下一页
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// The counter is incremented before the request. FanListCallback decrements it again if a
		// non-clearing load fails, so the same page is retried.
		activity.pageIndex++;
		activity.requestFanList(activity.pageIndex, 10,
				activity.shopId, activity.sortOrder, activity.keyword,
				activity.filter, false, false);
	}

}
