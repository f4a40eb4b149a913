package com.velritia.microstore.activity;

import android.widget.ListView;

import com.velritia.microstore.pulltorefresh.library.PullToRefreshBase;
import com.velritia.microstore.pulltorefresh.library.OnRefreshListener2;

/**
 * Pull listener for the message list. Each of its two events is handled separately.
 */
class MessageRefreshListener implements OnRefreshListener2<ListView> {
	
	final MyMessageActivity activity;
	
	MessageRefreshListener(MyMessageActivity activity) {
		this.activity = activity;
	}

	/**
	 * Reloads all four message sections on every pull; onPullUpToRefresh is left empty, so that event loads
	 * nothing.
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// 下拉刷新操作
		activity.loadSystemMessages(true);
		activity.loadOrderMessages(true);
		activity.loadActivityMessages(true);
		activity.loadNoticeMessages(true);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

	}

}
