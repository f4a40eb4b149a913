/*
 * Drives paging for the invite list through the fragment's shared pageIndex, which the load
 * callback may step back after a failure. A pull-down resets pageIndex to 1 and loads 10 rows with
 * the first flag true; a pull-up moves pageIndex on by one and loads the next 10 with both flags
 * false.
 */
package com.velritia.microstore.fragment;

import android.widget.ListView;

class DirectInviteLoadMoreListener implements com.velritia.microstore.pulltorefresh.library.OnRefreshListener2<ListView> {

    final DirectInviteFragement fragment;

    DirectInviteLoadMoreListener(DirectInviteFragement directInviteFragement) {
        fragment = directInviteFragement;
    }

    @Override
    public void onPullDownToRefresh(com.velritia.microstore.pulltorefresh.library.PullToRefreshBase<ListView> pulltorefreshbase) {
        fragment.pageIndex = 1;
        fragment.loadInvites(fragment.pageIndex, 10, true, false);
    }

    @Override
    public void onPullUpToRefresh(com.velritia.microstore.pulltorefresh.library.PullToRefreshBase<ListView> pulltorefreshbase) {
        fragment.pageIndex = fragment.pageIndex + 1;
        fragment.loadInvites(fragment.pageIndex, 10, false, false);
    }
}
