/*
 * Maps pulls on the wealth message list to message loads of the activity's pageSize. Pull-down
 * clears keyword and asks for a replacing load. Pull-up sets keyword to the last item's id and
 * asks to append.
 */
package com.velritia.microstore.activity;

import android.widget.ExpandableListView;

import com.velritia.microstore.pulltorefresh.library.OnRefreshListener2;
import com.velritia.microstore.pulltorefresh.library.PullToRefreshBase;

class MyWealthLoadListener implements OnRefreshListener2<ExpandableListView> {
    MessageOfMyWealthActivity activity;

    MyWealthLoadListener(MessageOfMyWealthActivity act) {
        activity = act;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
        activity.keyword = "";
        activity.loadMessages(activity.keyword, activity.pageSize, true, false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
        if (activity.itemList.size() > 0) {
            // With an empty itemList, pull-up falls back to an empty keyword but keeps the append
            // option.
            activity.keyword = activity.itemList.get(activity.itemList.size() - 1).getId();
        } else {
            activity.keyword = "";
        }
        activity.loadMessages(activity.keyword, activity.pageSize, false, false);
    }
}
