/*
 * Shows FanGroupActivity's header layout once the list has scrolled far enough, and hides it again
 * near the top.
 */
package com.velritia.microstore.activity;

import android.view.View;
import android.widget.AbsListView;

class FanScrollListener implements AbsListView.OnScrollListener {
    final FanGroupActivity activity;

    @Override // android.widget.AbsListView.OnScrollListener
    public void onScrollStateChanged(AbsListView absListView, int i) {
    }

    FanScrollListener(FanGroupActivity fanGroupActivity) {
        this.activity = fanGroupActivity;
    }

    @Override // android.widget.AbsListView.OnScrollListener
    public void onScroll(AbsListView absListView, int i, int i2, int i3) {
        // i is the first visible position: 2 or more shows the header, so it stays hidden while
        // row 0 or 1 is on top.
        if (i >= 2) {
            this.activity.headerLayout.setVisibility(View.VISIBLE);
        } else {
            this.activity.headerLayout.setVisibility(View.GONE);
        }
    }
}
