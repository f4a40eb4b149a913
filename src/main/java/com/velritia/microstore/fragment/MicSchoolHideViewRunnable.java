/*
 * When run, sets the MicSchoolFragment's progressLayout to GONE; progressLayout must be non-null
 * when it runs.
 */
package com.velritia.microstore.fragment;

import android.view.View;

class MicSchoolHideViewRunnable implements Runnable {

    final MicSchoolFragment fragment;

    MicSchoolHideViewRunnable(MicSchoolFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.progressLayout.setVisibility(View.GONE);
    }
}
