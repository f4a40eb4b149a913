/*
 * Runnable that sets MessageOfNewMemberActivity's emptyLayout to GONE when run; emptyLayout must
 * be non-null by then.
 */
package com.velritia.microstore.activity;

import android.view.View;

class HideNewMemberLoadingTask implements Runnable {

    final MessageOfNewMemberActivity activity;

    HideNewMemberLoadingTask(MessageOfNewMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.emptyLayout.setVisibility(View.GONE);
    }
}
