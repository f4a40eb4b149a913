/*
 * Handler bound to the orders activity; handleMessage only calls the base Handler, which does
 * nothing, while Runnables given to post() still run.
 */
package com.velritia.microstore.activity;

import android.os.Handler;
import android.os.Message;

/**
 * UI Handler
 */
class OrdersHandler extends Handler {

    final MessageOfOrdersActivity activity;

    OrdersHandler(MessageOfOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }

}
