/*
 * On every pull event, whatever its state or direction, sets the scroll view's loading header to
 * show the current date and time in abbreviated form as its last-updated label.
 */
package com.velritia.microstore.fragment;

import android.text.format.DateUtils;
import android.widget.ScrollView;

class MicShopRefreshLabelListener implements com.velritia.microstore.pulltorefresh.library.OnPullEventListener<ScrollView> {

    final MicShopFragment fragment;

    MicShopRefreshLabelListener(MicShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullEvent(final com.velritia.microstore.pulltorefresh.library.PullToRefreshBase<ScrollView> refreshView,
            final com.velritia.microstore.pulltorefresh.library.State state,
            final com.velritia.microstore.pulltorefresh.library.Mode direction) {
        // The time is taken when the pull happens, not when a load finishes.
        final String label = DateUtils.formatDateTime(fragment.getActivity(), System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        // Update the LastUpdatedLabel
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
    }
}
