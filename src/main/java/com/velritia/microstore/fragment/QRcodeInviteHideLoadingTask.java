/*
 * Runnable that hides fragment.headerLayout; headerLayout must be non-null when it runs, because
 * it is used unchecked.
 */
package com.velritia.microstore.fragment;

import android.view.View;

class QRcodeInviteHideLoadingTask implements Runnable {
    final QRcodeInviteFragement fragment;

    QRcodeInviteHideLoadingTask(QRcodeInviteFragement fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.headerLayout.setVisibility(View.GONE);
    }
}
