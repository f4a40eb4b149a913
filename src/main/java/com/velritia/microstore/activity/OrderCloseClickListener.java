/*
 * Close button handler that finishes WebViewOrderActivity at once; OrderWebViewClient shows this
 * button only when the WebView can go back.
 */
package com.velritia.microstore.activity;

import android.view.View;

//点击关闭按钮，关闭页面
class OrderCloseClickListener implements View.OnClickListener {

    final WebViewOrderActivity activity;

    OrderCloseClickListener(WebViewOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
