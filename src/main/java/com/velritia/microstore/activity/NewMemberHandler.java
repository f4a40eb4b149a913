/*
 * Handler bound to the new-member activity; handleMessage only delegates to the base Handler,
 * which does nothing, while Runnables given to post() still run.
 */
package com.velritia.microstore.activity;

import android.os.Handler;
import android.os.Message;

/**
 * UI Handler
 */
class NewMemberHandler extends Handler {

    final MessageOfNewMemberActivity activity;

    NewMemberHandler(MessageOfNewMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }

}
