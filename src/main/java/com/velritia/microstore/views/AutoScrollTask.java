/*
 * Each run posts empty message 0 to the banner's handler, which does the page turn on the main
 * thread.
 */
package com.velritia.microstore.views;

/**
 * Timer tick of the banner; runs off the UI thread, so it only asks the banner's handler to turn
 * the page.
 */
class AutoScrollTask implements Runnable {

	final BannerView banner;

	AutoScrollTask(BannerView banner) {
		this.banner = banner;
	}

	@Override
	public void run() {
		banner.handler.sendEmptyMessage(0);
	}
}
