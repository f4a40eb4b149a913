/*
 * Refreshes the pull-to-refresh header's last-updated label on each pull event, whatever the state
 * or direction, using the current time.
 */
package com.velritia.microstore.activity;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.velritia.microstore.pulltorefresh.library.Mode;
import com.velritia.microstore.pulltorefresh.library.OnPullEventListener;
import com.velritia.microstore.pulltorefresh.library.PullToRefreshBase;
import com.velritia.microstore.pulltorefresh.library.State;

class LastUpdatedTimeListener implements OnPullEventListener<ListView> {

    final MineCenterActivity activity;

    LastUpdatedTimeListener(MineCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullEvent(PullToRefreshBase<ListView> refreshView,
                            State state, Mode direction) {
        // The time is taken when the pull happens, not when data last loaded. The flags show both
        // date and time with names abbreviated, formatted for the activity's locale by DateUtils.
        String label = DateUtils.formatDateTime(activity,
                System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
    }
}
