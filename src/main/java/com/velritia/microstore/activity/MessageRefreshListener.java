package com.velritia.microstore.activity;

import android.widget.ListView;

import com.velritia.microstore.pulltorefresh.library.PullToRefreshBase;
import com.velritia.microstore.pulltorefresh.library.p;

/**
 * Pull listener for the message list. Each of its two events is handled separately.
 */
class MessageRefreshListener implements p<ListView> {
	
	final MyMessageActivity activity;
	
	MessageRefreshListener(MyMessageActivity activity) {
		this.activity = activity;
	}

	/**
	 * Reloads all four message sections on every pull; b is left empty, so that event loads
	 * nothing.
	 */
	@Override
	public void a(PullToRefreshBase<ListView> refreshView) {
		// 下拉刷新操作
		activity.loadSystemMessages(true);
		activity.loadOrderMessages(true);
		activity.loadActivityMessages(true);
		activity.loadNoticeMessages(true);
	}

	@Override
	public void b(PullToRefreshBase<ListView> refreshView) {

	}

}
