/*
 * Uses the main looper, so timer messages act on the pager from the UI thread.
 */
package com.velritia.microstore.views;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Turns the banner to the next page (after the last comes the first) on the UI thread.
 */
class BannerHandler extends Handler {

	final BannerView banner;

	BannerHandler(BannerView banner) {
		super(Looper.getMainLooper());
		this.banner = banner;
	}

	@Override
	public void handleMessage(Message msg) {
		if (banner.bannerCount > 0) {
			// Wraps around: with 3 banners at position 2 the next item is 0.
			banner.viewPager.setCurrentItem((banner.currentPosition + 1) % banner.bannerCount);
		}
	}
}
