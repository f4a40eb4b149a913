/*
 * When the confirm order popup closes, this plays the exit animation on the activity's mask view
 * and then hides the mask.
 */
package com.velritia.microstore.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.velritia.microstore.R;

class ConfirmOrderPopupDismissListener implements android.widget.PopupWindow.OnDismissListener {
    final ConfirmOrderActivity activity;

    ConfirmOrderPopupDismissListener(ConfirmOrderActivity confirmorderactivity) {
        activity = confirmorderactivity;
    }

    @Override
    public void onDismiss() {
        // The animation is started before the view is set to GONE, so the mask stops taking
        // touches once the popup is gone.
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.anim_bookshelf_folder_editer_exit);
        activity.maskView.startAnimation(animation);
        activity.maskView.setVisibility(View.GONE);
    }
}
