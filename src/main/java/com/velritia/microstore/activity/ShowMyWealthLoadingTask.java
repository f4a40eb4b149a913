/*
 * Runnable that sets MessageOfMyWealthActivity's emptyLayout to VISIBLE when run; emptyLayout must
 * be non-null by then.
 */
package com.velritia.microstore.activity;

import android.view.View;

class ShowMyWealthLoadingTask implements Runnable {

    final MessageOfMyWealthActivity activity;

    ShowMyWealthLoadingTask(MessageOfMyWealthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.emptyLayout.setVisibility(View.VISIBLE);
    }
}
