/*
 * Loading every clicked URL in the same WebView and returning true keeps navigation inside it.
 */
package com.velritia.microstore.views;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps links of the detail page inside SlidingMenu's web view.
 */
class DetailWebViewClient extends WebViewClient {

	DetailWebViewClient(SlidingMenu menu) {
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
