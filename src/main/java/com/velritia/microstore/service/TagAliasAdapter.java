package com.velritia.microstore.service;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

/**
 * Callback for the JPushInterface.setTags call in HeartbeatCallback. Its arguments are not used.
 */
class TagAliasAdapter implements TagAliasCallback {

	final HeartbeatCallback callback;

	TagAliasAdapter(HeartbeatCallback callback) {
		this.callback = callback;
	}

	@Override
	public void gotResult(int code, String alias, Set<String> tags) {
	}
}
