/*
 * Turns list gestures into agent-list requests on DistributionGroupActivity. Each request passes
 * the activity's shopId, sortType and sortValue, so the current sort carries across paging.
 * Pull-down restarts at page 1; pull-up advances pageIndex first and then asks for that page.
 */
package com.velritia.microstore.activity;

import android.widget.ListView;

import com.velritia.microstore.pulltorefresh.library.OnRefreshListener2;
import com.velritia.microstore.pulltorefresh.library.PullToRefreshBase;

class GroupPullRefreshListener implements OnRefreshListener2<ListView> {
    final DistributionGroupActivity activity;

    GroupPullRefreshListener(DistributionGroupActivity distributionGroupActivity) {
        this.activity = distributionGroupActivity;
    }

    @Override // com.velritia.microstore.pulltorefresh.library.OnRefreshListener2
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        // Both gestures pass 15 and differ only in the first trailing flag: true on pull-down,
        // false on pull-up.
        this.activity.pageIndex = 1;
        this.activity.requestAgentList(this.activity.pageIndex, 15, this.activity.shopId, this.activity.sortType, this.activity.sortValue, true, false);
    }

    @Override // com.velritia.microstore.pulltorefresh.library.OnRefreshListener2
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        this.activity.pageIndex++;
        this.activity.requestAgentList(this.activity.pageIndex, 15, this.activity.shopId, this.activity.sortType, this.activity.sortValue, false, false);
    }
}
