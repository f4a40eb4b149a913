/*
 * When the popup on DistributionGroupActivity closes, both invite buttons are reset to the theme
 * text color and the down arrow. The reset happens regardless of which button was active, so
 * neither keeps a highlighted look.
 */
package com.velritia.microstore.activity;

import android.widget.PopupWindow;

import com.velritia.microstore.R;

class GroupPopupDismissListener implements PopupWindow.OnDismissListener {
    final DistributionGroupActivity activity;

    GroupPopupDismissListener(DistributionGroupActivity distributionGroupActivity) {
        this.activity = distributionGroupActivity;
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public void onDismiss() {
        this.activity.inviteButton1.setTextColor(this.activity.getResources().getColor(R.color.theme));
        this.activity.inviteButton1.setImgResource(R.drawable.arrow_down);
        this.activity.inviteButton2.setTextColor(this.activity.getResources().getColor(R.color.theme));
        this.activity.inviteButton2.setImgResource(R.drawable.arrow_down);
    }
}
