/*
 * Runnable that hides fragment.headerLayout when run; it uses the layout without a null check, so
 * headerLayout must be set by then.
 */
package com.velritia.microstore.fragment;

import android.view.View;

/**
 * Runnable to hide header loading layout.
 */
class PosterInviteHideLoadingTask implements Runnable {
    final PosterInviteFragement fragment;

    PosterInviteHideLoadingTask(PosterInviteFragement fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.headerLayout.setVisibility(View.GONE);
    }
}
