/*
 * Close button for ConfirmOrderFromSCActivity's coupon popup: it dismisses popupWindow and hides
 * ticketPanel with the exit animation.
 */
package com.velritia.microstore.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.velritia.microstore.R;

/**
 * 优惠券弹窗关闭按钮：收起弹窗并隐藏遮罩。
 */
class ScPopupCloseListener implements View.OnClickListener {

    final ConfirmOrderFromSCActivity activity;

    ScPopupCloseListener(ConfirmOrderFromSCActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popupWindow.dismiss();
        Animation animationOut = AnimationUtils.loadAnimation(activity, R.anim.anim_bookshelf_folder_editer_exit);
        // The animation starts before the panel is set to GONE, so Android keeps drawing the
        // fade-out after the panel is hidden.
        activity.ticketPanel.startAnimation(animationOut);
        activity.ticketPanel.setVisibility(View.GONE);
    }
}
