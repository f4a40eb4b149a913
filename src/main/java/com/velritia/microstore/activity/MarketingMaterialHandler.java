/*
 * Message handler bound to the marketing material activity. handleMessage passes each message to
 * the base Handler with no extra work.
 */
package com.velritia.microstore.activity;

import android.os.Handler;
import android.os.Message;

class MarketingMaterialHandler extends Handler {
    MessageOfMarketingMaterialActivity activity;

    MarketingMaterialHandler(MessageOfMarketingMaterialActivity act) {
        activity = act;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
