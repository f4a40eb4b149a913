package com.velritia.microstore.activity;

import android.widget.ListView;

import com.velritia.microstore.pulltorefresh.library.PullToRefreshBase;
import com.velritia.microstore.pulltorefresh.library.p;

/**
 * 列表上拉监听
 */
class CommissionPullUpListener implements p<ListView> {

    final CommissionDetailActivity activity;

    CommissionPullUpListener(CommissionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(PullToRefreshBase<ListView> refreshView) {
    }

    @Override
    public void b(PullToRefreshBase<ListView> refreshView) {
        // pageNo is advanced before loading. It is the same counter the refresh listener uses.
        activity.pageNo++;
        activity.loadShopList();
    }
}
