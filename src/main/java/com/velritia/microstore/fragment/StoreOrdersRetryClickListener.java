/*
 * Retries the order load when the retry view is tapped. With no network, it swaps the empty view
 * for the tip view and disables pulling. With a network, it restarts at page 1 with pulling
 * enabled in both directions, and calls loadOrders with both flags set to true.
 */
package com.velritia.microstore.fragment;

import android.view.View;

import com.velritia.microstore.pulltorefresh.library.Mode;
import com.velritia.microstore.receiver.NetworkUtil;

/**
 * Retry click listener of the store orders fragment
 */
class StoreOrdersRetryClickListener implements View.OnClickListener {
    private final StoreOrdersFragment fragment;

    StoreOrdersRetryClickListener(StoreOrdersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!NetworkUtil.isNetworkAvailable(fragment.getApplicationContext())) {
            fragment.emptyLayout.setVisibility(View.GONE);
            fragment.tipLayout.setVisibility(View.VISIBLE);
            // Pulling stays disabled until a retry finds a network and sets the mode back to BOTH.
            fragment.refreshList.setMode(Mode.DISABLED);
        } else {
            fragment.pageIndex = 1;
            // The mode is restored before loading, so a list disabled by an earlier offline retry
            // can be pulled again.
            fragment.refreshList.setMode(Mode.BOTH);
            fragment.loadOrders(fragment.pageIndex, true, true);
        }
    }
}
