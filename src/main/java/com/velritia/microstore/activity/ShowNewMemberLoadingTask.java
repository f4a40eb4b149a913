/*
 * Runnable that sets MessageOfNewMemberActivity's emptyLayout to VISIBLE when run; emptyLayout
 * must be non-null by then.
 */
package com.velritia.microstore.activity;

import android.view.View;

class ShowNewMemberLoadingTask implements Runnable {

    final MessageOfNewMemberActivity activity;

    ShowNewMemberLoadingTask(MessageOfNewMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.emptyLayout.setVisibility(View.VISIBLE);
    }
}
