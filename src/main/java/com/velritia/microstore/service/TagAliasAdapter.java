package com.velritia.microstore.service;

import cn.jpush.android.api.f;

import java.util.Set;

/**
 * Callback for the d.a call in HeartbeatCallback. Its arguments are not used.
 */
class TagAliasAdapter implements f {

	final HeartbeatCallback callback;

	TagAliasAdapter(HeartbeatCallback callback) {
		this.callback = callback;
	}

	@Override
	public void a(int code, String alias, Set<String> tags) {
	}
}
