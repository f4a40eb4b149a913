/*
 * A Handler that holds its MarketingFragment and adds no message handling, so messages get the
 * base Handler behavior.
 */
package com.velritia.microstore.fragment;

import android.os.Handler;
import android.os.Message;

class MarketingHandler extends Handler {

	final MarketingFragment fragment;

	MarketingHandler(MarketingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
	}
}
