/*
 * Handler tied to a CouponInviteFragement that adds no handling of its own, so every message falls
 * through to the base Handler.
 */
package com.velritia.microstore.fragment;

import android.os.Handler;
import android.os.Message;

class CouponInviteHandler extends Handler {

    final CouponInviteFragement fragment;

    CouponInviteHandler(CouponInviteFragement couponInviteFragement) {
        fragment = couponInviteFragement;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
    }
}
