package com.velritia.microstore.fragment;

import android.text.format.DateUtils;

import com.velritia.microstore.R;
import com.velritia.microstore.pulltorefresh.library.PullToRefreshBase;
import com.velritia.microstore.pulltorefresh.library.a_2;
import com.velritia.microstore.pulltorefresh.library.l;
import com.velritia.microstore.pulltorefresh.library.n;
import com.velritia.microstore.pulltorefresh.library.t;
import com.velritia.microstore.views.InnerGridView;

/**
 * Pull label listener used by poster pull-to-refresh.
 */
class PosterInvitePullLabelListener implements n<InnerGridView> {
    final PosterInviteFragement fragment;

    PosterInvitePullLabelListener(PosterInviteFragement fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(PullToRefreshBase<InnerGridView> refreshView, t state, l direction) {
        // The pull, refreshing and release labels are reset from resources on every event. The
        // last-updated label then gets the current date and time, with names abbreviated.
        a_2 proxy = fragment.refreshGrid.a(false, true);
        proxy.setPullLabel(fragment.getResources().getString(R.string.ui_pull_to_refresh));
        proxy.setRefreshingLabel(fragment.getResources().getString(R.string.ui_refreshing));
        proxy.setReleaseLabel(fragment.getResources().getString(R.string.ui_refresh_release));
        String label = DateUtils.formatDateTime(fragment.getActivity(), System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
    }
}
