/*
 * Keeps the pull-to-refresh header's last-updated label current for the new-member list.
 * onPullEvent ignores the state and mode it receives, so the label is rewritten on every pull
 * event.
 */
package com.velritia.microstore.activity;

import android.text.format.DateUtils;
import android.widget.ExpandableListView;

import com.velritia.microstore.pulltorefresh.library.Mode;
import com.velritia.microstore.pulltorefresh.library.OnPullEventListener;
import com.velritia.microstore.pulltorefresh.library.PullToRefreshBase;
import com.velritia.microstore.pulltorefresh.library.State;

/**
 * @note 刷新监听
 */

class NewMemberPullEventListener implements OnPullEventListener<ExpandableListView> {

    final MessageOfNewMemberActivity activity;

    NewMemberPullEventListener(MessageOfNewMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullEvent(PullToRefreshBase<ExpandableListView> uPullToRefreshBase, State uPullState,
                            Mode uPullMode) {
        // Formats the current time with both date and time shown and all fields abbreviated, then
        // hands the text to the loading layout proxy.
        String label = DateUtils.formatDateTime(activity, System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        uPullToRefreshBase.getLoadingLayoutProxy().setLastUpdatedLabel(label);
    }
}
