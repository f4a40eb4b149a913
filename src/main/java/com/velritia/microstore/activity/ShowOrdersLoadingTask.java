/*
 * Runnable that sets MessageOfOrdersActivity's emptyLayout to VISIBLE when run; emptyLayout must
 * be non-null by then.
 */
package com.velritia.microstore.activity;

import android.view.View;

class ShowOrdersLoadingTask implements Runnable {

    final MessageOfOrdersActivity activity;

    ShowOrdersLoadingTask(MessageOfOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.emptyLayout.setVisibility(View.VISIBLE);
    }
}
