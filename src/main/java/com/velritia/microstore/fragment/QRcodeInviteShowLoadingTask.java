/*
 * Runnable that shows fragment.headerLayout; headerLayout must be non-null when it runs, because
 * it is used unchecked.
 */
package com.velritia.microstore.fragment;

import android.view.View;

class QRcodeInviteShowLoadingTask implements Runnable {
    final QRcodeInviteFragement fragment;

    QRcodeInviteShowLoadingTask(QRcodeInviteFragement fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.headerLayout.setVisibility(View.VISIBLE);
    }
}
