/*
 * On each ACTION_TIME_TICK broadcast, sent once a minute, scans the running services for
 * HeartbeatService by class name and starts it when it is not found.
 */
package com.velritia.microstore.receiver;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.velritia.microstore.service.HeartbeatService;

public class TimeTickReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		if (intent.getAction().equals(Intent.ACTION_TIME_TICK)) {
			
	        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
	        boolean isServiceRunning = false;
	        // Integer.MAX_VALUE asks for every running service, and the loop keeps scanning after
	        // a match, since a match only sets the flag.
	        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
	            if ("com.velritia.microstore.service.HeartbeatService".equals(service.service.getClassName())) {
	            	isServiceRunning = true;
	            }
	        }
	        if (!isServiceRunning) {
	        	Intent i = new Intent(context, HeartbeatService.class);
	        	context.startService(i);
	        }
	        Log.w("TEST", "HeartbeatService isServiceRunning: " + isServiceRunning);
		
		}
	}
	
	
}
