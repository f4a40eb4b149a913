/*
 * Toggles DistributionGroupActivity's header layout from the list's scroll position, using the
 * same rule as the fan group screen.
 */
package com.velritia.microstore.activity;

import android.view.View;
import android.widget.AbsListView;

class GroupListScrollListener implements AbsListView.OnScrollListener {
    final DistributionGroupActivity activity;

    @Override // android.widget.AbsListView.OnScrollListener
    public void onScrollStateChanged(AbsListView absListView, int i) {
    }

    GroupListScrollListener(DistributionGroupActivity distributionGroupActivity) {
        this.activity = distributionGroupActivity;
    }

    @Override // android.widget.AbsListView.OnScrollListener
    public void onScroll(AbsListView absListView, int i, int i2, int i3) {
        // i is the first visible position; from 2 on the header shows, so it stays hidden while
        // row 0 or 1 is on top.
        if (i >= 2) {
            this.activity.headerLayout.setVisibility(View.VISIBLE);
        } else {
            this.activity.headerLayout.setVisibility(View.GONE);
        }
    }
}
