/*
 * Maps the two pull gestures of the shop list to loadShops calls of 10 shops each, using
 * fragment.pageIndex as the page counter.
 */
package com.velritia.microstore.fragment;

import android.widget.ListView;

import com.velritia.microstore.pulltorefresh.library.PullToRefreshBase;
import com.velritia.microstore.pulltorefresh.library.OnRefreshListener2;

class QRcodeInviteRefreshListener implements OnRefreshListener2<ListView> {
    final QRcodeInviteFragement fragment;

    QRcodeInviteRefreshListener(QRcodeInviteFragement fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down restarts at page 1 and passes true, false as the last two arguments; pull-up
        // below passes false, false.
        fragment.pageIndex = 1;
        fragment.loadShops(fragment.pageIndex, 10, true, false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-up advances pageIndex before loading. If the load fails, the callback steps it back.
        fragment.pageIndex = fragment.pageIndex + 1;
        fragment.loadShops(fragment.pageIndex, 10, false, false);
    }
}
