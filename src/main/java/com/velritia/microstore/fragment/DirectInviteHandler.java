/*
 * Handler tied to a DirectInviteFragement that adds no handling of its own, so every message falls
 * through to the base Handler.
 */
package com.velritia.microstore.fragment;

import android.os.Handler;
import android.os.Message;

class DirectInviteHandler extends Handler {

    final DirectInviteFragement fragment;

    DirectInviteHandler(DirectInviteFragement directInviteFragement) {
        fragment = directInviteFragement;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
    }
}
