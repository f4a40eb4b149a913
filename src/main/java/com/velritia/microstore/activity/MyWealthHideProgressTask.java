/*
 * Runnable that sets the wealth message screen's emptyLayout to GONE when run.
 */
package com.velritia.microstore.activity;

import android.view.View;

class MyWealthHideProgressTask implements Runnable {
    MessageOfMyWealthActivity activity;

    MyWealthHideProgressTask(MessageOfMyWealthActivity act) {
        activity = act;
    }

    @Override
    public void run() {
        activity.emptyLayout.setVisibility(View.GONE);
    }
}
