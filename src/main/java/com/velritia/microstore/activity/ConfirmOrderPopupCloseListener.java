/*
 * Close button for ConfirmOrderActivity's coupon popup: it dismisses ticketPopup and fades out
 * maskView.
 */
package com.velritia.microstore.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.velritia.microstore.R;

/**
 * 优惠券弹窗：点击关闭后遮罩淡出。
 */
class ConfirmOrderPopupCloseListener implements View.OnClickListener {

    final ConfirmOrderActivity activity;

    ConfirmOrderPopupCloseListener(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.ticketPopup.dismiss();
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.anim_bookshelf_folder_editer_exit);
        // The exit animation starts before maskView is set to GONE, so Android keeps drawing the
        // fade while the view is hidden.
        activity.maskView.startAnimation(animation);
        activity.maskView.setVisibility(View.GONE);
    }
}
