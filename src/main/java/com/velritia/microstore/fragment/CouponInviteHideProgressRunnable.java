/*
 * Runnable that hides the fragment's progressLayout with View.GONE when run; progressLayout must
 * already be set, since it is not null-checked.
 */
package com.velritia.microstore.fragment;

import android.view.View;

class CouponInviteHideProgressRunnable implements Runnable {

    final CouponInviteFragement fragment;

    CouponInviteHideProgressRunnable(CouponInviteFragement couponInviteFragement) {
        fragment = couponInviteFragement;
    }

    @Override
    public void run() {
        fragment.progressLayout.setVisibility(View.GONE);
    }
}
