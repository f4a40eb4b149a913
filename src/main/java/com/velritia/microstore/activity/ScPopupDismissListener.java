/*
 * Runs whenever the coupon popup is dismissed, and hides ticketPanel with the same exit animation
 * as ScPopupCloseListener. PopupWindow calls onDismiss after a dismiss() call as well as after a
 * dismissal by the user, so the panel is hidden either way.
 */
package com.velritia.microstore.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import com.velritia.microstore.R;

/**
 * 优惠券弹窗消失时隐藏遮罩。
 */
class ScPopupDismissListener implements PopupWindow.OnDismissListener {

    final ConfirmOrderFromSCActivity activity;

    ScPopupDismissListener(ConfirmOrderFromSCActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        Animation animationOut = AnimationUtils.loadAnimation(activity, R.anim.anim_bookshelf_folder_editer_exit);
        activity.ticketPanel.startAnimation(animationOut);
        activity.ticketPanel.setVisibility(View.GONE);
    }
}
