/*
 * Passes WebView load progress, 0 to 100, to the detail activity's progress bar and hides the bar
 * once a page reaches 100; nothing here shows it again for later loads.
 */
package com.velritia.microstore.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebDetailChromeClient extends WebChromeClient{

    final WebViewDetailActivity activity;

    WebDetailChromeClient(WebViewDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        activity.progressBar.setProgress(newProgress);
        if (100 == newProgress) {
            activity.progressBar.setVisibility(View.GONE);
        }
        super.onProgressChanged(view, newProgress);
    }
}
