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

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // pageNo is advanced before loading. It is the same counter the refresh listener uses.
        activity.pageNo++;
        activity.loadShopList();
    }
}
