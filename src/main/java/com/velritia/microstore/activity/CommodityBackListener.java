/*
 * Back button handler that finishes CommodityDetailActivity with result code 611, which reaches
 * the screen that started it for result (request 610 in OrderWebViewClient).
 */
package com.velritia.microstore.activity;

import android.view.View;

/**
 * 返回按钮监听事件
 */
class CommodityBackListener implements View.OnClickListener {

    final CommodityDetailActivity activity;

    CommodityBackListener(CommodityDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(611);
        activity.finish();
    }
}
