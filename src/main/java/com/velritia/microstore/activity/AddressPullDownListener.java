/*
 * On every pull event from the address list, whatever the state or direction, it formats the
 * current time as a date and time. It sets that text as the last-updated label of the loading
 * layout.
 */
package com.velritia.microstore.activity;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.velritia.microstore.pulltorefresh.library.Mode;
import com.velritia.microstore.pulltorefresh.library.OnPullEventListener;
import com.velritia.microstore.pulltorefresh.library.PullToRefreshBase;
import com.velritia.microstore.pulltorefresh.library.State;

class AddressPullDownListener implements OnPullEventListener<ListView> {
    final MyAddressActivity activity;

    AddressPullDownListener(MyAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullEvent(PullToRefreshBase<ListView> refreshView, State state, Mode direction) {
        // FORMAT_ABBREV_ALL shortens month and weekday names, which keeps the label compact.
        String label = DateUtils.formatDateTime(this.activity, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
    }
}
