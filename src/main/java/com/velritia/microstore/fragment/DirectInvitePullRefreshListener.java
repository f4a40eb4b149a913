/*
 * On every pull event, whatever its state or mode, sets the loading header's last-updated label to
 * the current time, formatted by DateUtils with date and time abbreviated. The label therefore
 * shows when the pull happened, not when data last arrived.
 */
package com.velritia.microstore.fragment;

import android.text.format.DateUtils;
import android.widget.ListView;

class DirectInvitePullRefreshListener implements com.velritia.microstore.pulltorefresh.library.OnPullEventListener<ListView> {

    final DirectInviteFragement fragment;

    DirectInvitePullRefreshListener(DirectInviteFragement directInviteFragement) {
        fragment = directInviteFragement;
    }

    @Override
    public void onPullEvent(com.velritia.microstore.pulltorefresh.library.PullToRefreshBase<ListView> pulltorefreshbase,
            com.velritia.microstore.pulltorefresh.library.State pullstate, com.velritia.microstore.pulltorefresh.library.Mode pullmode) {
        pulltorefreshbase.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.formatDateTime(fragment.getActivity(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL));
    }
}
