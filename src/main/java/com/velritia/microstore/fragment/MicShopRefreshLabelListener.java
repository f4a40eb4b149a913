package com.velritia.microstore.fragment;

import android.text.format.DateUtils;
import android.widget.ScrollView;

class MicShopRefreshLabelListener implements com.velritia.microstore.pulltorefresh.library.n<ScrollView> {

    final MicShopFragment fragment;

    MicShopRefreshLabelListener(MicShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(final com.velritia.microstore.pulltorefresh.library.g<ScrollView> refreshView,
            final com.velritia.microstore.pulltorefresh.library.t state,
            final com.velritia.microstore.pulltorefresh.library.l direction) {
        // The timestamp is taken when the pull callback fires, so it records the pull, not the
        // completion of loadStats or loadShopStat.
        final String label = DateUtils.formatDateTime(fragment.getActivity(), System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        // Update the LastUpdatedLabel
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
    }
}
