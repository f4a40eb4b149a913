/*
 * Daily timer task run by HeartbeatService. It rebuilds the preferences JSON and, if no network is
 * available, has the service schedule a retry eight hours later.
 */
package com.velritia.microstore.service;

import com.velritia.microstore.util.AppPrefsHelper;
import com.velritia.microstore.receiver.NetworkUtil;

import java.util.TimerTask;

class DailyHeartbeatTask extends TimerTask {
	final HeartbeatService service;

	DailyHeartbeatTask(HeartbeatService service) {
		this.service = service;
	}

	@Override
	public void run() {
		AppPrefsHelper.buildPrefsJson();

		boolean networkConnected = NetworkUtil.isNetworkAvailable(service.getApplicationContext());
		if (!networkConnected) service.scheduleRetry();
	}
}
