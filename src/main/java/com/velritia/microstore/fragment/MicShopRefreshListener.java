/*
 * On a pull of the shop ScrollView, calls loadStats(false, true) and loadShopStat. It then shows
 * redDot or hides it from the stored "is_show_red_dot" preference, which is hidden when unset.
 */
package com.velritia.microstore.fragment;

import android.view.View;
import android.widget.ScrollView;

import com.velritia.microstore.app.AppPreferences;

class MicShopRefreshListener implements com.velritia.microstore.pulltorefresh.library.OnRefreshListener<ScrollView> {

    final MicShopFragment fragment;

    MicShopRefreshListener(MicShopFragment fragment) {
        this.fragment = fragment;
    }

    // Reload the shop data and update the red dot
    @Override
    public void onRefresh(final com.velritia.microstore.pulltorefresh.library.PullToRefreshBase<ScrollView> refreshView) {
        fragment.loadStats(false, true);
        fragment.loadShopStat();

        // Read right after the two load calls return, so redDot follows whatever the preference
        // holds at that moment.
        if (AppPreferences.getInstance().getBoolean("is_show_red_dot", false)) {
            fragment.redDot.setVisibility(View.VISIBLE);
        } else {
            fragment.redDot.setVisibility(View.GONE);
        }
    }
}
