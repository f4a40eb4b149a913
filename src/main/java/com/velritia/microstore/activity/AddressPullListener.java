/*
 * Refresh listener for the address list in which both the pull-down and the pull-up callbacks are
 * empty, so completing a pull in either direction triggers no reload here.
 */
package com.velritia.microstore.activity;

import android.widget.ListView;

import com.velritia.microstore.pulltorefresh.library.OnRefreshListener2;
import com.velritia.microstore.pulltorefresh.library.PullToRefreshBase;

class AddressPullListener implements OnRefreshListener2<ListView> {
    final MyAddressActivity activity;

    AddressPullListener(MyAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    }
}
