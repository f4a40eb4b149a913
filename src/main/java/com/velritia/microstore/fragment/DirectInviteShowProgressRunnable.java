/*
 * Runnable that makes the fragment's progressLayout visible when run; progressLayout must already
 * be set, since it is not null-checked.
 */
package com.velritia.microstore.fragment;

import android.view.View;

class DirectInviteShowProgressRunnable implements Runnable {

    final DirectInviteFragement fragment;

    DirectInviteShowProgressRunnable(DirectInviteFragement directInviteFragement) {
        fragment = directInviteFragement;
    }

    @Override
    public void run() {
        fragment.progressLayout.setVisibility(View.VISIBLE);
    }
}
