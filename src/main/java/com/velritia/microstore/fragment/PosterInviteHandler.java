/*
 * Handler built with the no-argument constructor, so it binds to the looper of the thread that
 * creates it; it keeps the fragment and leaves messages to Handler's default handling.
 */
package com.velritia.microstore.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * Handler used by PosterInviteFragement.
 */
class PosterInviteHandler extends Handler {
    final PosterInviteFragement fragment;

    PosterInviteHandler(PosterInviteFragement fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
