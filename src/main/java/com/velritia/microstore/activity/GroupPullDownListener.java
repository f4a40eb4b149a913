/*
 * Stamps the current date and time onto the "last updated" label of DistributionGroupActivity's
 * pull-to-refresh list on every pull event.
 */
package com.velritia.microstore.activity;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.velritia.microstore.pulltorefresh.library.Mode;
import com.velritia.microstore.pulltorefresh.library.OnPullEventListener;
import com.velritia.microstore.pulltorefresh.library.PullToRefreshBase;
import com.velritia.microstore.pulltorefresh.library.State;

class GroupPullDownListener implements OnPullEventListener<ListView> {
    final DistributionGroupActivity activity;

    GroupPullDownListener(DistributionGroupActivity distributionGroupActivity) {
        this.activity = distributionGroupActivity;
    }

    /**
     * State and mode are ignored, so the label changes during any pull from either end, even
     * before a refresh starts. The format follows the device locale, with abbreviated month and
     * weekday names.
     */
    @Override // com.velritia.microstore.pulltorefresh.library.OnPullEventListener
    public void onPullEvent(PullToRefreshBase<ListView> pullToRefreshBase, State state, Mode mode) {
        // The label shows the time of the pull, not the last load.
        pullToRefreshBase.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.formatDateTime(this.activity, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL));
    }
}
