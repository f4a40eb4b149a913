/*
 * When the commodity detail popup closes, this plays the exit animation on the activity's dim
 * overlay and hides the overlay.
 */
package com.velritia.microstore.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.velritia.microstore.R;

class CommodityDetailPopupDismissListener implements android.widget.PopupWindow.OnDismissListener {
    final CommodityDetailActivity activity;

    CommodityDetailPopupDismissListener(CommodityDetailActivity commoditydetailactivity) {
        activity = commoditydetailactivity;
    }

    @Override
    public void onDismiss() {
        // The animation is started before the view is set to GONE, so the overlay stops taking
        // touches as soon as the popup is dismissed.
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.anim_bookshelf_folder_editer_exit);
        activity.dimView.startAnimation(animation);
        activity.dimView.setVisibility(View.GONE);
    }
}
