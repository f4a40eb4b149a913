/*
 * Runnable that shows fragment.headerLayout when run; it uses the layout without a null check, so
 * headerLayout must be set by then.
 */
package com.velritia.microstore.fragment;

import android.view.View;

/**
 * Runnable to show header loading layout.
 */
class PosterInviteShowLoadingTask implements Runnable {
    final PosterInviteFragement fragment;

    PosterInviteShowLoadingTask(PosterInviteFragement fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.headerLayout.setVisibility(View.VISIBLE);
    }
}
