/*
 * Back button for WebViewDetailActivity: while the WebView has history it steps back a page and
 * updates the activity's previous and current URL; with no history left it finishes the activity.
 */
package com.velritia.microstore.activity;

import android.view.View;

class WebDetailBackListener implements View.OnClickListener{

    final WebViewDetailActivity activity;

    WebDetailBackListener(WebViewDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.webView.canGoBack()) {
            // 点击返回按钮返回上一个页面
            activity.webView.goBack();
            // 跟踪页面点击上一步
            activity.previousUrl = activity.currentUrl;
            activity.currentUrl = activity.webView.getUrl();
            // Hiding the close button on the first page matches what onPageFinished does after
            // each load.
            if (!activity.webView.canGoBack()) {
                activity.closeButton.setVisibility(View.GONE);
            }
        } else {
            activity.finish();
        }
    }
}
