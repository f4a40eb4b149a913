/*
 * Receives broadcasts for MainActivity and passes the text built from one action to
 * MainActivity.showMessage.
 */
package com.velritia.microstore.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import android.text.TextUtils;

/**
 * Turns the one broadcast action below into a toast on the activity, showing the message plus the
 * extras when present.
 */
public class MainMessageReceiver extends BroadcastReceiver{
	
	final MainActivity activity;

	public MainMessageReceiver(MainActivity activity) 
	{
		this.activity = activity;
	}

	@Override
    public void onReceive(Context context, Intent intent) {
		// Every other action is ignored.
		if ("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION".equals(intent.getAction())) {
			String messge = intent.getStringExtra("message");
			String extras = intent.getStringExtra("extras");
			StringBuilder showMsg = new StringBuilder();
			// A missing message is appended as the text "null".
			showMsg.append("message : " + messge + "\n");
			// For example, message "hi" with no extras gives exactly "message : hi\n".
			if (!TextUtils.isEmpty(extras)) {
				showMsg.append("extras : " + extras + "\n");
			}
			activity.showMessage(showMsg.toString());
		}
	}


}
