/*
 * Listener for the shop list that reacts only to pull-up: it moves shopPageNo to the next page and
 * loads it.
 */
package com.velritia.microstore.activity;

import android.widget.ListView;

import com.velritia.microstore.pulltorefresh.library.PullToRefreshBase;
import com.velritia.microstore.pulltorefresh.library.OnRefreshListener2;

/**
 * 列表上拉监听
 */
class CommissionPullUpListener implements OnRefreshListener2<ListView> {

    final CommissionDetailActivity activity;

    CommissionPullUpListener(CommissionDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Pull-down does nothing, so this listener only extends the shop list. If the load fails,
     * MyShopCallback.onError steps shopPageNo back.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // shopPageNo is advanced before loading; the commission list's pageNo is left alone.
        activity.shopPageNo++;
        activity.loadShopList();
    }
}
