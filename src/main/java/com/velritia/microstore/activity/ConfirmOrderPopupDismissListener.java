package com.velritia.microstore.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class ConfirmOrderPopupDismissListener implements android.widget.PopupWindow.OnDismissListener {
    final ConfirmOrderActivity activity;

    ConfirmOrderPopupDismissListener(ConfirmOrderActivity confirmorderactivity) {
        activity = confirmorderactivity;
    }

    @Override
    public void onDismiss() {
        Animation animation = AnimationUtils.loadAnimation(activity, 2130968578);
        activity.maskView.startAnimation(animation);
        activity.maskView.setVisibility(View.GONE);
    }
}
