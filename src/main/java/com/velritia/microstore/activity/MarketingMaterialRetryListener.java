/*
 * Retry tap on the marketing material screen. While isPaused is set, it only swaps the footer for
 * loadingLayout. Otherwise it clears the cursor and reloads with both boolean options true.
 */
package com.velritia.microstore.activity;

import android.view.View;

class MarketingMaterialRetryListener implements View.OnClickListener {
    MessageOfMarketingMaterialActivity activity;

    MarketingMaterialRetryListener(MessageOfMarketingMaterialActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View view) {
        if (activity.isPaused) {
            activity.footerLayout.setVisibility(View.GONE);
            activity.loadingLayout.setVisibility(View.VISIBLE);
        } else {
            activity.cursor = "";
            activity.loadMaterials(activity.cursor, activity.typeId, true, true);
        }

    }
}
