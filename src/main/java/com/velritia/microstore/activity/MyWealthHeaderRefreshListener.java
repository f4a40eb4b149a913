/*
 * On each pull event of the wealth message list, whatever its state or direction, writes the
 * current date and time into the loading layout's last-updated label. The header then reflects the
 * latest pull.
 */
package com.velritia.microstore.activity;

import android.text.format.DateUtils;
import android.widget.ExpandableListView;

import com.velritia.microstore.pulltorefresh.library.OnPullEventListener;
import com.velritia.microstore.pulltorefresh.library.Mode;
import com.velritia.microstore.pulltorefresh.library.State;
import com.velritia.microstore.pulltorefresh.library.PullToRefreshBase;

class MyWealthHeaderRefreshListener implements OnPullEventListener<ExpandableListView> {
    MessageOfMyWealthActivity activity;

    MyWealthHeaderRefreshListener(MessageOfMyWealthActivity act) {
        activity = act;
    }

    @Override
    public void onPullEvent(PullToRefreshBase<ExpandableListView> refreshView, State state, Mode direction) {
        // Both date and time are shown, with month and weekday names abbreviated by
        // FORMAT_ABBREV_ALL.
        String label = DateUtils.formatDateTime(activity, System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
        // Update the LastUpdatedLabel
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
    }
}
