/*
 * Retry tap on the income screen. It checks the network again, then either shows the no-network
 * layout or restarts loading from page 1.
 */
package com.velritia.microstore.activity;

import android.view.View;

import com.velritia.microstore.receiver.NetworkUtil;

class IncomeStatRetryListener implements View.OnClickListener {
    IncomeStatActivity activity;

    IncomeStatRetryListener(IncomeStatActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View arg0) {
        activity.noNetwork = !NetworkUtil.isNetworkAvailable(activity.getApplicationContext());
        if (activity.noNetwork) {
            activity.emptyLayout.setVisibility(View.GONE);
            activity.noNetworkLayout.setVisibility(View.VISIBLE);
        } else {
            activity.noNetworkLayout.setVisibility(View.GONE);
            activity.currentPage = 1;
            // Setting autoLoad makes IncomeLoadCallback show a loading dialog for this load and
            // clear the flag when the load ends.
            activity.autoLoad = true;
            activity.loadIncomeList(activity.currentPage, 10, true);
        }
    }
}
