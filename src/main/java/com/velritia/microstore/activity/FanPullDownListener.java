/*
 * Refreshes the "last updated" label of FanGroupActivity's pull-to-refresh list on every pull
 * event, whatever the state or mode.
 */
package com.velritia.microstore.activity;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.velritia.microstore.pulltorefresh.library.Mode;
import com.velritia.microstore.pulltorefresh.library.OnPullEventListener;
import com.velritia.microstore.pulltorefresh.library.PullToRefreshBase;
import com.velritia.microstore.pulltorefresh.library.State;

class FanPullDownListener implements OnPullEventListener<ListView> {
    final FanGroupActivity activity;

    FanPullDownListener(FanGroupActivity fanGroupActivity) {
        this.activity = fanGroupActivity;
    }

    /**
     * The activity is passed as the Context, so the date and time follow the device's locale and
     * time settings. FORMAT_ABBREV_ALL shortens the month and weekday names.
     */
    @Override // com.velritia.microstore.pulltorefresh.library.OnPullEventListener
    public void onPullEvent(PullToRefreshBase<ListView> pullToRefreshBase, State state, Mode mode) {
        // The label shows the moment of pulling, not the last load.
        pullToRefreshBase.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.formatDateTime(this.activity, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL));
    }
}
