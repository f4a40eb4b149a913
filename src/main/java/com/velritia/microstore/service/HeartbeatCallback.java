/*
 * Handles the token refresh response for HeartbeatService. It acts only on a non-null response
 * with code 10010 and a non-null tag list. With no stored user id (empty or "0"), it calls
 * AppContext.restartApp and opens LoginActivity in a cleared new task. Otherwise it sets the user
 * id plus the server tags as JPush tags. The start, error and finish callbacks do nothing.
 */
package com.velritia.microstore.service;

import android.content.Intent;
import android.text.TextUtils;

import com.velritia.microstore.activity.LoginActivity;
import com.velritia.microstore.api.ResultCallback;
import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.model.HeartBeat;

import java.util.HashSet;
import java.util.Set;

class HeartbeatCallback implements ResultCallback<HeartBeat> {
	final HeartbeatService service;

	HeartbeatCallback(HeartbeatService service) {
		this.service = service;
	}

	@Override
	public void onStart() {}

	@Override
	public void onSuccess(HeartBeat heartbeat) {
		if (heartbeat == null) return;
		if ("10010".equals(heartbeat.getCode())) {
			if (heartbeat.getResult() == null ||heartbeat.getResult().getTag() == null) return;
			String userId = AppPreferences.getInstance()
					.getString("ddc.userid", AppContext.currentId);
			if ("0".equals(userId) || TextUtils.isEmpty(userId)) {
				AppContext.getInstance().restartApp(service.getApplicationContext());
				Intent intent = new Intent(service.getApplicationContext(), LoginActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TASK);
				service.startActivity(intent);
			}else {
				Set<String> tags = new HashSet<String>();
				tags.add(userId);
				// The HashSet drops a server tag that equals the user id, so the id is sent once.
				tags.addAll(heartbeat.getResult().getTag());
				cn.jpush.android.api.JPushInterface.setTags(service.getApplicationContext(), tags, new TagAliasAdapter(HeartbeatCallback.this));
			}
		}
	}

	@Override
	public void onError(String error) {}

	@Override
	public void onFinish() {}

}
