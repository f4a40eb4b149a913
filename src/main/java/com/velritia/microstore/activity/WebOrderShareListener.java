/*
 * Share button for WebViewOrderActivity. Quick repeat taps are ignored through
 * MessageUtils.isDoubleClick. Otherwise it logs a share event under the activity's gaStr category,
 * shows the loading dialog and calls the activity's share.
 */
package com.velritia.microstore.activity;

import android.view.View;

import com.velritia.microstore.util.AnalyticsTracker;
import com.velritia.microstore.util.MessageUtils;

class WebOrderShareListener implements View.OnClickListener{

    final WebViewOrderActivity activity;

    WebOrderShareListener(WebViewOrderActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 点击分享按钮分享链接
        if (!MessageUtils.isDoubleClick()) {
            AnalyticsTracker.getInstance().trackEvent(
                    activity.gaStr, "点击分享",
                    "点击分享", 0);
            MessageUtils.showLoadingDialog(activity); // 等待加载框
            activity.share();
        }
    }
}
