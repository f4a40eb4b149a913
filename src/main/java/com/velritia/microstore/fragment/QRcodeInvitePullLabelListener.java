/*
 * On every pull event of the shop list, sets the last-updated label to the current date and time;
 * the state and direction arguments are not read.
 */
package com.velritia.microstore.fragment;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.velritia.microstore.pulltorefresh.library.PullToRefreshBase;
import com.velritia.microstore.pulltorefresh.library.Mode;
import com.velritia.microstore.pulltorefresh.library.OnPullEventListener;
import com.velritia.microstore.pulltorefresh.library.State;

class QRcodeInvitePullLabelListener implements OnPullEventListener<ListView> {
    final QRcodeInviteFragement fragment;

    QRcodeInvitePullLabelListener(QRcodeInviteFragement fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullEvent(PullToRefreshBase<ListView> refreshView, State state, Mode direction) {
        // The flags request a date plus time, and FORMAT_ABBREV_ALL shortens month and weekday
        // names.
        String label = DateUtils.formatDateTime(fragment.getActivity(), System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
    }
}
