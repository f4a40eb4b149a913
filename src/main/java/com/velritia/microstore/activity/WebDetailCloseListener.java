/*
 * Close button handler that finishes WebViewDetailActivity at once, whatever history the WebView
 * still has, unlike the back button.
 */
package com.velritia.microstore.activity;

import android.view.View;

class WebDetailCloseListener implements View.OnClickListener{

    final WebViewDetailActivity activity;

    WebDetailCloseListener(WebViewDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
