/*
 * On every pull event from the message list, whatever the state or mode, it formats the current
 * time as a date and time. It shows that text as the loading layout's last-updated label.
 */
package com.velritia.microstore.activity;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.velritia.microstore.pulltorefresh.library.Mode;
import com.velritia.microstore.pulltorefresh.library.OnPullEventListener;
import com.velritia.microstore.pulltorefresh.library.PullToRefreshBase;
import com.velritia.microstore.pulltorefresh.library.State;

class MessagePullDownListener implements OnPullEventListener<ListView> {
    final MyMessageActivity activity;

    MessagePullDownListener(MyMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullEvent(PullToRefreshBase<ListView> pullToRefreshListView, State state, Mode mode) {
        // FORMAT_ABBREV_ALL shortens month and weekday names, so the label stays compact.
        String label = DateUtils.formatDateTime(activity, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        pullToRefreshListView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
    }
}
