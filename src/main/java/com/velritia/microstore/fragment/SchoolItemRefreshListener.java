package com.velritia.microstore.fragment;

import android.widget.ListView;

import com.velritia.microstore.pulltorefresh.library.PullToRefreshBase;
import com.velritia.microstore.pulltorefresh.library.p;

class SchoolItemRefreshListener implements p<ListView> {
    final SchoolItemFragment fragment;

    SchoolItemRefreshListener(SchoolItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(PullToRefreshBase<ListView> refreshView) {
        // Pull-down always restarts at page 1 with size 10.
        fragment.pageIndex = 1;
        fragment.loadItems(fragment.pageIndex, 10, true, false);
    }

    @Override
    public void b(PullToRefreshBase<ListView> refreshView) {
        // Pull-up advances pageIndex before loading. The index stays advanced even if the load
        // fails.
        fragment.pageIndex = fragment.pageIndex + 1;
        fragment.loadItems(fragment.pageIndex, 10, false, false);
    }
}
