/*
 * Rebuilds the preferences JSON once, then cancels its own Timer so its thread ends. No further
 * retry follows.
 */
package com.velritia.microstore.service;

import com.velritia.microstore.util.AppPrefsHelper;

import java.util.Timer;
import java.util.TimerTask;

class OneShotTimerTask extends TimerTask {
	final HeartbeatService service;
	final Timer timer;

	OneShotTimerTask(HeartbeatService service, Timer timer) {
		this.service = service;
		this.timer = timer;
	}

	@Override
	public void run() {
		AppPrefsHelper.buildPrefsJson();
		timer.cancel();
	}
}
