/*
 * Handler bound to the wealth-message activity; handleMessage only calls the base Handler, which
 * does nothing, while Runnables passed to post() still run.
 */
package com.velritia.microstore.activity;

import android.os.Handler;
import android.os.Message;

/**
 * UI Handler
 */
class MyWealthHandler extends Handler {

    final MessageOfMyWealthActivity activity;

    MyWealthHandler(MessageOfMyWealthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }

}
