/*
 * Item-click listener for the coupon list whose onItemClick does nothing, so tapping a coupon row
 * starts no action from here.
 */
package com.velritia.microstore.fragment;

import android.view.View;
import android.widget.AdapterView;

class CouponInviteItemClickListener implements AdapterView.OnItemClickListener {

    final CouponInviteFragement fragment;

    CouponInviteItemClickListener(CouponInviteFragement couponInviteFragement) {
        fragment = couponInviteFragement;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
    }
}
