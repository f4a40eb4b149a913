/*
 * When the popup on CommissionDetailActivity closes, the background goes back to full opacity and
 * the title returns to the commission-detail text.
 */
package com.velritia.microstore.activity;

import android.widget.PopupWindow;

class CommissionPopupDismissListener implements PopupWindow.OnDismissListener {

    final CommissionDetailActivity activity;

    CommissionPopupDismissListener(CommissionDetailActivity activity) {
        this.activity = activity;
    }

    //popUpwindow消失监听
    @Override
    public void onDismiss() {
        activity.setBackgroundAlpha(1.0f);
        activity.titleView.setComTitle("佣金明细");
    }
}
