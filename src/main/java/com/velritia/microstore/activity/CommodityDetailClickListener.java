/*
 * Passes every click straight to the commodity detail activity's updateSelectedSpec, whichever
 * view was clicked.
 */
package com.velritia.microstore.activity;

import android.view.View;

class CommodityDetailClickListener implements android.view.View.OnClickListener {
    final CommodityDetailActivity activity;

    CommodityDetailClickListener(CommodityDetailActivity commoditydetailactivity) {
        activity = commoditydetailactivity;
    }

    @Override
    public void onClick(View view) {
        activity.updateSelectedSpec();
    }
}
