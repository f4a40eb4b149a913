/*
 * Runnable that shows a fixed network-error toast on the marketing material screen, so it can be
 * posted to a Handler.
 */
package com.velritia.microstore.activity;

import com.velritia.microstore.util.MessageUtils;

class MarketingMaterialNetworkErrorTask implements Runnable {
    MessageOfMarketingMaterialActivity activity;

    MarketingMaterialNetworkErrorTask(MessageOfMarketingMaterialActivity act) {
        activity = act;
    }

    @Override
    public void run() {
        MessageUtils.showToast(activity, "网络断开，请检查您的网络连接");
    }
}
