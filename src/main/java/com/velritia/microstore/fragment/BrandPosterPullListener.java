/*
 * On every pull event, sets the labels of the grid's pull-up loading layout from string resources.
 * It then writes the current date and time as the last-updated label. The listener fires on each
 * state change, so the labels are set again every time and always show the time of the latest
 * pull.
 */
package com.velritia.microstore.fragment;

import android.text.format.DateUtils;

import com.velritia.microstore.R;
import com.velritia.microstore.pulltorefresh.library.LoadingLayoutProxy;
import com.velritia.microstore.pulltorefresh.library.OnPullEventListener;
import com.velritia.microstore.pulltorefresh.library.Mode;
import com.velritia.microstore.pulltorefresh.library.State;
import com.velritia.microstore.pulltorefresh.library.PullToRefreshBase;
import com.velritia.microstore.views.InnerGridView;

class BrandPosterPullListener implements OnPullEventListener<InnerGridView> {
    private final BrandPosterFragment fragment;

    BrandPosterPullListener(BrandPosterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullEvent(
            PullToRefreshBase<InnerGridView> refreshView,
            State state, Mode direction) {
        // The proxy obtained with (false, true) is the one that receives the pull-up labels below.
        LoadingLayoutProxy endLayoutProxy = fragment.refreshLayout.getLoadingLayoutProxy(
                false, true);
        endLayoutProxy.setPullLabel(fragment.getResources().getString(R.string.store_pull_up_loading));
        endLayoutProxy.setRefreshingLabel(fragment.getResources().getString(R.string.store_loading_please_wait));
        endLayoutProxy.setReleaseLabel(fragment.getResources().getString(R.string.store_release_to_load_more));

        // The time and date are formatted for the activity's locale with abbreviated names, so the
        // label holds both a short date and a clock time.
        String label = DateUtils.formatDateTime(fragment.getActivity(), System
                        .currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
        // The last-updated label is set through refreshView's no-argument proxy, not through the
        // proxy labelled above.
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
    }
}
