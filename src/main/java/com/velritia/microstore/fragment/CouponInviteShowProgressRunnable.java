/*
 * Runnable that makes the fragment's progressLayout visible when run; progressLayout must already
 * be set, since it is not null-checked.
 */
package com.velritia.microstore.fragment;

import android.view.View;

class CouponInviteShowProgressRunnable implements Runnable {

    final CouponInviteFragement fragment;

    CouponInviteShowProgressRunnable(CouponInviteFragement couponInviteFragement) {
        fragment = couponInviteFragement;
    }

    @Override
    public void run() {
        fragment.progressLayout.setVisibility(View.VISIBLE);
    }
}
