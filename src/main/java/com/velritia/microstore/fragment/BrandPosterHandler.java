/*
 * A Handler bound to the poster fragment that adds no message handling, so every message goes to
 * the default Handler behaviour.
 */
package com.velritia.microstore.fragment;

import android.os.Handler;
import android.os.Message;

class BrandPosterHandler extends Handler {
    private final BrandPosterFragment fragment;

    BrandPosterHandler(BrandPosterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
