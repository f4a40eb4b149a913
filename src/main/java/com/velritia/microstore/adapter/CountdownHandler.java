/*
 * Drives the marketing list's countdown: each message 1 redraws the owner's rows, then posts
 * itself again one second later.
 */
package com.velritia.microstore.adapter;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {
	final MarketingAdapter owner;

	CountdownHandler(MarketingAdapter owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: {
			owner.notifyDataSetChanged();
			owner.handler.sendEmptyMessageDelayed(1, 1000);
			break;
		}
		}
		super.handleMessage(msg);
	}
}
