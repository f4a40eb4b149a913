/*
 * Turns the new-member list's pull gestures into loadMessages calls, using activity.keyword as the
 * key: pulling down resets it to empty, pulling up sets it to the last loaded item's id.
 */
package com.velritia.microstore.activity;

import android.widget.ExpandableListView;

import com.velritia.microstore.model.NewMemberEntity;
import com.velritia.microstore.pulltorefresh.library.OnRefreshListener2;
import com.velritia.microstore.pulltorefresh.library.PullToRefreshBase;

/**
 * @note 刷新监听
 */
class NewMemberRefreshListener implements OnRefreshListener2<android.widget.ExpandableListView> {

    final MessageOfNewMemberActivity activity;

    NewMemberRefreshListener(MessageOfNewMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ExpandableListView> uPullToRefreshBase) {
        // Pull-down passes true and false as the two flags, pull-up passes false and false.
        activity.keyword = "";
        activity.loadMessages(activity.keyword, activity.pageSize, true, false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> uPullToRefreshBase) {
        // With three items loaded, keyword becomes the id of itemList.get(2), and every item must
        // be a NewMemberEntity for the cast; an empty list falls back to the empty keyword.
        if (activity.itemList.size() > 0) {
            activity.keyword = ((NewMemberEntity) activity.itemList.get(activity.itemList.size() - 1)).getId();
        } else {
            activity.keyword = "";
        }
        activity.loadMessages(activity.keyword, activity.pageSize, false, false);
    }

}
