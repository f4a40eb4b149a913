/*
 * On every pull event on the poster grid, resets the loading-layout labels from string resources
 * and stamps the last-updated label with the current date and time. The state and direction
 * arguments are not read.
 */
package com.velritia.microstore.fragment;

import android.text.format.DateUtils;

import com.velritia.microstore.R;
import com.velritia.microstore.pulltorefresh.library.PullToRefreshBase;
import com.velritia.microstore.pulltorefresh.library.ILoadingLayout;
import com.velritia.microstore.pulltorefresh.library.Mode;
import com.velritia.microstore.pulltorefresh.library.OnPullEventListener;
import com.velritia.microstore.pulltorefresh.library.State;
import com.velritia.microstore.views.InnerGridView;

/**
 * Pull label listener used by poster pull-to-refresh.
 */
class PosterInvitePullLabelListener implements OnPullEventListener<InnerGridView> {
    final PosterInviteFragement fragment;

    PosterInvitePullLabelListener(PosterInviteFragement fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullEvent(PullToRefreshBase<InnerGridView> refreshView, State state, Mode direction) {
        // The proxy is taken with the flags false, true, while the timestamp below goes through
        // the grid's default proxy, so the two calls can address different loading layouts.
        ILoadingLayout proxy = fragment.refreshGrid.getLoadingLayoutProxy(false, true);
        proxy.setPullLabel(fragment.getResources().getString(R.string.ui_pull_to_refresh));
        proxy.setRefreshingLabel(fragment.getResources().getString(R.string.ui_refreshing));
        proxy.setReleaseLabel(fragment.getResources().getString(R.string.ui_refresh_release));
        // The flags request a date plus time, and FORMAT_ABBREV_ALL shortens month and weekday
        // names.
        String label = DateUtils.formatDateTime(fragment.getActivity(), System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
    }
}
