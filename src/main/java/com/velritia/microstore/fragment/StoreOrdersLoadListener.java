/*
 * Turns pull gestures on the order list into loadOrders calls. Pull-down resets pageIndex to 1 and
 * reloads. Pull-up increments pageIndex before loading, and StoreOrdersCallback.onError decrements
 * it again on failure. For example, after pages 1 and 2, a pull-up requests page 3; if that fails,
 * pageIndex returns to 2.
 */
package com.velritia.microstore.fragment;

import android.widget.ExpandableListView;

import com.velritia.microstore.pulltorefresh.library.OnRefreshListener2;
import com.velritia.microstore.pulltorefresh.library.PullToRefreshBase;

/**
 * Refresh listener of the store orders fragment
 */
class StoreOrdersLoadListener implements OnRefreshListener2<ExpandableListView> {
    private final StoreOrdersFragment fragment;

    StoreOrdersLoadListener(StoreOrdersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(
            PullToRefreshBase<ExpandableListView> refreshView) {
        fragment.pageIndex = 1;
        fragment.loadOrders(fragment.pageIndex, true, false);
    }

    @Override
    public void onPullUpToRefresh(
            PullToRefreshBase<ExpandableListView> refreshView) {
        fragment.pageIndex++;
        fragment.loadOrders(fragment.pageIndex, false, false);
    }
}
