/*
 * Reloads MineCenterActivity on pull-down by calling loadUserProfile, loadCounts and
 * loadShopInfo(false), in that order; pulling up does nothing. Among the callbacks here, only
 * UserInfoCallback ends the refresh with onRefreshComplete.
 */
package com.velritia.microstore.activity;

import android.widget.ListView;

import com.velritia.microstore.pulltorefresh.library.OnRefreshListener2;
import com.velritia.microstore.pulltorefresh.library.PullToRefreshBase;

class PullRefreshListener implements OnRefreshListener2<ListView> {

    final MineCenterActivity activity;

    PullRefreshListener(MineCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadUserProfile();
        activity.loadCounts();
        activity.loadShopInfo(false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    }
}
