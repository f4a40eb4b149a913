/*
 * Maps the two pull gestures of the school item list to loadItems calls of 10 items each, using
 * fragment.pageIndex as the page counter.
 */
package com.velritia.microstore.fragment;

import android.widget.ListView;

import com.velritia.microstore.pulltorefresh.library.PullToRefreshBase;
import com.velritia.microstore.pulltorefresh.library.OnRefreshListener2;

class SchoolItemRefreshListener implements OnRefreshListener2<ListView> {
    final SchoolItemFragment fragment;

    SchoolItemRefreshListener(SchoolItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down restarts at page 1 and passes true, false as the last two arguments; pull-up
        // below passes false, false.
        fragment.pageIndex = 1;
        fragment.loadItems(fragment.pageIndex, 10, true, false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-up advances pageIndex before loading. If the load fails, the callback steps it back.
        fragment.pageIndex = fragment.pageIndex + 1;
        fragment.loadItems(fragment.pageIndex, 10, false, false);
    }
}
