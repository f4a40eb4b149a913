/*
 * Runnable that makes the marketing material screen's emptyLayout visible; it is the counterpart
 * of MarketingMaterialHideProgressTask.
 */
package com.velritia.microstore.activity;

import android.view.View;

class MarketingMaterialShowProgressTask implements Runnable {
    MessageOfMarketingMaterialActivity activity;

    MarketingMaterialShowProgressTask(MessageOfMarketingMaterialActivity act) {
        activity = act;
    }

    @Override
    public void run() {

        activity.emptyLayout.setVisibility(View.VISIBLE);
    }
}
