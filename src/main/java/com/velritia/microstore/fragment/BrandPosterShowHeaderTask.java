/*
 * Runnable that sets the poster fragment's headerLayout to VISIBLE, so the change can be queued on
 * a Handler.
 */
package com.velritia.microstore.fragment;

import android.view.View;

class BrandPosterShowHeaderTask implements Runnable {
    private final BrandPosterFragment fragment;

    BrandPosterShowHeaderTask(BrandPosterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.headerLayout.setVisibility(View.VISIBLE);
    }
}
