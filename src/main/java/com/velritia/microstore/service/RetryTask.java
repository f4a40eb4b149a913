/*
 * Retry run eight hours after a daily check that found no network. It rebuilds the preferences
 * JSON, schedules one fallback run if the network is still down, and then cancels its own Timer.
 */
package com.velritia.microstore.service;

import com.velritia.microstore.util.AppPrefsHelper;
import com.velritia.microstore.receiver.NetworkUtil;

import java.util.Timer;
import java.util.TimerTask;

class RetryTask extends TimerTask {
	final HeartbeatService service;
	final Timer timer;

	RetryTask(HeartbeatService service, Timer timer) {
		this.service = service;
		this.timer = timer;
	}

	@Override
	public void run() {
		AppPrefsHelper.buildPrefsJson();

		boolean isConnected = NetworkUtil.isNetworkAvailable(service.getApplicationContext());
		if (!isConnected) service.scheduleRetryFallback();
		timer.cancel();
	}
}
