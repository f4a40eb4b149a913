/*
 * On click, hides tipLayout when the fragment is offline; otherwise it resets pageIndex to 1 and
 * calls loadPosters(1, 10, true, true).
 */
package com.velritia.microstore.fragment;

import android.view.View;

/**
 * Click listener for the tip layout.
 */
class PosterInviteClickListener implements View.OnClickListener {
    final PosterInviteFragement fragment;

    PosterInviteClickListener(PosterInviteFragement fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.offline) {
            fragment.tipLayout.setVisibility(View.GONE);
        } else {
            fragment.pageIndex = 1;
            fragment.loadPosters(fragment.pageIndex, 10, true, true);
        }
    }
}
