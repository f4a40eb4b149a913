/*
 * Listener for the commission list that, on pull-up, loads the next page for the selected month
 * and year, with a one-time exception when the list came from cache.
 */
package com.velritia.microstore.activity;

import android.widget.ListView;

import com.velritia.microstore.pulltorefresh.library.PullToRefreshBase;
import com.velritia.microstore.pulltorefresh.library.OnRefreshListener2;

/**
 * 列表刷新监听
 */
class CommissionRefreshListener implements OnRefreshListener2<ListView> {

    final CommissionDetailActivity activity;

    CommissionRefreshListener(CommissionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

        // With a cached list already loaded, the current pageNo is requested again without
        // advancing and the flag is cleared; e.g. with pageNo 1 the first pull-up asks for page 1,
        // the next for page 2.
        if (activity.hasCachedBrokerList && activity.hasLoadedBrokerList) {
            activity.loadBrokerList(activity.pageNo, activity.selectedMonth, activity.selectedYear);
            activity.hasLoadedBrokerList = false;
        } else {
            activity.pageNo++;
            activity.loadBrokerList(activity.pageNo, activity.selectedMonth, activity.selectedYear);
        }
    }
}
