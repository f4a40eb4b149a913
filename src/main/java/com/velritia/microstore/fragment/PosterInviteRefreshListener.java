package com.velritia.microstore.fragment;

import com.velritia.microstore.pulltorefresh.library.PullToRefreshBase;
import com.velritia.microstore.pulltorefresh.library.OnRefreshListener2;
import com.velritia.microstore.views.InnerGridView;

/**
 * Refresh listener used by PosterInviteFragement.
 */
class PosterInviteRefreshListener implements OnRefreshListener2<InnerGridView> {
    final PosterInviteFragement fragment;

    PosterInviteRefreshListener(PosterInviteFragement fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<InnerGridView> refreshView) {
        // Pull-down always restarts at page 1 with size 10.
        fragment.pageIndex = 1;
        fragment.loadPosters(fragment.pageIndex, 10, true, false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<InnerGridView> refreshView) {
        // Pull-up advances pageIndex before loading; for example, after page 1 it requests page 2.
        // If that load fails, the callback steps the index back.
        fragment.pageIndex = fragment.pageIndex + 1;
        fragment.loadPosters(fragment.pageIndex, 10, false, false);
    }
}
