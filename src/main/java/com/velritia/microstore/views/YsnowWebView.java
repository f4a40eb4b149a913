/*
 * A WebView subclass that adds nothing beyond a constructor passing context and layout attributes.
 */
package com.velritia.microstore.views;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Second page of the goods detail inside SlidingMenu: the picture-and-text detail page.
 */
public class YsnowWebView extends WebView {

	public YsnowWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
