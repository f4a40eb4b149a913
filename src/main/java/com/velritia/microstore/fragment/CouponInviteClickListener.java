package com.velritia.microstore.fragment;

import android.view.View;

class CouponInviteClickListener implements android.view.View.OnClickListener {

    final CouponInviteFragement fragment;

    CouponInviteClickListener(CouponInviteFragement couponInviteFragement) {
        fragment = couponInviteFragement;
    }

    @Override
    public void onClick(View view) {
        // While offline this only hides the header. Otherwise it reloads from page 1 with size 10
        // and the progress shown.
        if (fragment.offline) {
            fragment.headerLayout.setVisibility(View.GONE);
        } else {
            fragment.pageIndex = 1;
            fragment.loadCoupons(fragment.pageIndex, 10, true, true);
        }
    }
}
