/*
 * On every pull event, writes the current date and time, with abbreviated names, as the
 * last-updated label of the order list's loading layout. The label therefore shows the time of the
 * latest pull gesture, not the time of the last successful load. The state and direction arguments
 * are not used, so every kind of pull event updates the label in the same way.
 */
package com.velritia.microstore.fragment;

import android.text.format.DateUtils;
import android.widget.ExpandableListView;

import com.velritia.microstore.pulltorefresh.library.OnPullEventListener;
import com.velritia.microstore.pulltorefresh.library.Mode;
import com.velritia.microstore.pulltorefresh.library.State;
import com.velritia.microstore.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull event listener of the store orders fragment; updates the last-updated label
 */
class StoreOrdersPullListener implements OnPullEventListener<ExpandableListView> {
    private final StoreOrdersFragment fragment;

    StoreOrdersPullListener(StoreOrdersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullEvent(PullToRefreshBase<ExpandableListView> refreshView,
                            State state, Mode direction) {
        // The time and date are formatted with the fragment's activity as context, using its
        // locale.
        String label = DateUtils.formatDateTime(fragment.getActivity(), System
                        .currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
    }
}
