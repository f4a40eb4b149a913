package com.velritia.microstore.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class CommodityDetailPopupDismissListener implements android.widget.PopupWindow.OnDismissListener {
    final CommodityDetailActivity activity;

    CommodityDetailPopupDismissListener(CommodityDetailActivity commoditydetailactivity) {
        activity = commoditydetailactivity;
    }

    @Override
    public void onDismiss() {
        Animation animation = AnimationUtils.loadAnimation(activity, 2130968578);
        activity.dimView.startAnimation(animation);
        activity.dimView.setVisibility(View.GONE);
    }
}
