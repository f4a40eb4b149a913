package com.velritia.microstore.service;

import android.app.AlarmManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.velritia.microstore.api.TokenRefreshApi;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;

public class HeartbeatService extends Service implements Runnable {

	private Thread heartbeatThread;
	private Timer timer;
	
	private void sendHeartbeat() {
		TokenRefreshApi api = new TokenRefreshApi();
		api.setListener(new HeartbeatCallback(this));
		api.refreshToken();
	}
	
	// First run at the next full hour before midnight, then once a day
	private void scheduleDailyHeartbeat() {
		long now = System.currentTimeMillis();	        
        SimpleDateFormat sdf = new SimpleDateFormat("HH", Locale.getDefault());
        Date date = new Date(now);
        // The hour of day, 0 to 23.
        int hourOfDay = Integer.parseInt(sdf.format(date));
		timer = new Timer();
		// The delay counts from now, not from the full hour. At 14:40, hours is 9, so the first
		// run comes at about 23:40. At 23:xx it runs at once.
		int hours = 23 - hourOfDay;
		timer.schedule(new DailyHeartbeatTask(this), hours*60*60*1000, AlarmManager.INTERVAL_DAY);
	}
	
	protected void scheduleRetry() {
		Timer timer = new Timer();
		// The task gets its own timer so it can cancel it and end that timer's thread after one
		// run.
		timer.schedule(new RetryTask(this, timer), 8*AlarmManager.INTERVAL_HOUR);
	}
	
	protected void scheduleRetryFallback() {
		Timer timer = new Timer();
		timer.schedule(new OneShotTimerTask(this, timer), 8*AlarmManager.INTERVAL_HOUR);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		scheduleDailyHeartbeat();
	}
	
	@Override
	public void onDestroy() {
		// Only the daily timer and the loop end here. Retry timers keep running.
		if (timer != null) timer.cancel();
		if (heartbeatThread != null) heartbeatThread.interrupt();
		super.onDestroy();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		Log.w("TEST", "HeartbeatService onStart called ... ");
		// A start request while the loop runs adds no second loop.
		if (heartbeatThread == null || !heartbeatThread.isAlive()) {
			heartbeatThread = new Thread(this);
			heartbeatThread.start();
		}
		super.onStart(intent, startId);
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, START_STICKY, startId);
	}

	@Override
	public void run() {
		// onDestroy's interrupt ends the loop.
		while (true) {
			try {
				sendHeartbeat();
				Thread.sleep(60000);
			} catch (InterruptedException e) {
				return;
			}
		}
	}
	
}
