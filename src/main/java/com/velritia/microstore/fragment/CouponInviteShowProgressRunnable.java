package com.velritia.microstore.fragment;

class CouponInviteShowProgressRunnable implements Runnable {

    final CouponInviteFragement fragment;

    CouponInviteShowProgressRunnable(CouponInviteFragement couponInviteFragement) {
        fragment = couponInviteFragement;
    }

    @Override
    public void run() {
        // Shows progressLayout; callers check it for null before posting this.
        fragment.progressLayout.setVisibility(0);
    }
}
