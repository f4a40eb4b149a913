/*
 * Handler bound by its no-argument constructor to the creating thread's looper; it keeps the
 * fragment and leaves messages to Handler's default handling.
 */
package com.velritia.microstore.fragment;

import android.os.Handler;
import android.os.Message;

class QRcodeInviteHandler extends Handler {
    final QRcodeInviteFragement fragment;

    QRcodeInviteHandler(QRcodeInviteFragement fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
