/*
 * Runnable that sets the marketing material screen's emptyLayout to GONE when run. It can be
 * posted to a Handler.
 */
package com.velritia.microstore.activity;

import android.view.View;

class MarketingMaterialHideProgressTask implements Runnable {
    MessageOfMarketingMaterialActivity activity;

    MarketingMaterialHideProgressTask(MessageOfMarketingMaterialActivity act) {
        activity = act;
    }

    @Override
    public void run() {
        activity.emptyLayout.setVisibility(View.GONE);
    }
}
