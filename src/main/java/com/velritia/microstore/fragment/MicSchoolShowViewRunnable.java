/*
 * When run, sets the MicSchoolFragment's progressLayout to VISIBLE; progressLayout must be
 * non-null when it runs.
 */
package com.velritia.microstore.fragment;

import android.view.View;

class MicSchoolShowViewRunnable implements Runnable {

    final MicSchoolFragment fragment;

    MicSchoolShowViewRunnable(MicSchoolFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.progressLayout.setVisibility(View.VISIBLE);
    }
}
