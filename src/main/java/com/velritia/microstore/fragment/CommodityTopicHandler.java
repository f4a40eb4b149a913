/*
 * Handler tied to a CommodityTopicFragment that adds no handling of its own, so every message
 * falls through to the base Handler.
 */
package com.velritia.microstore.fragment;

import android.os.Handler;
import android.os.Message;

class CommodityTopicHandler extends Handler {

    final CommodityTopicFragment fragment;

    CommodityTopicHandler(CommodityTopicFragment commodityTopicFragment) {
        fragment = commodityTopicFragment;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
    }
}
