/*
 * Turns pull gestures on the income list into page loads of size 10. Pull-down resets currentPage
 * to 1 and asks for a replacing load; pull-up advances currentPage and asks for an appending one.
 * Both first stamp the header with the current time.
 */
package com.velritia.microstore.activity;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.velritia.microstore.pulltorefresh.library.OnRefreshListener2;
import com.velritia.microstore.pulltorefresh.library.PullToRefreshBase;

class IncomeStatRefreshListener implements OnRefreshListener2<ListView> {
    IncomeStatActivity activity;

    IncomeStatRefreshListener(IncomeStatActivity act) {
        activity = act;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The label holds the date and time with abbreviated names, formatted by DateUtils.
        String label = DateUtils.formatDateTime(activity,
                System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        activity.currentPage = 1;
        activity.loadIncomeList(activity.currentPage, 10, true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        String label = DateUtils.formatDateTime(activity,
                System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // The page is bumped before the request, and IncomeLoadCallback steps it back if this load
        // fails, so a failed page is not skipped.
        activity.currentPage = activity.currentPage + 1;
        activity.loadIncomeList(activity.currentPage, 10, false);
    }
}
