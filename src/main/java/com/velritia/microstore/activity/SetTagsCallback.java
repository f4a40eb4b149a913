/*
 * Receives JPush's result for the alias-plus-server tag set sent by HeartBeatCallback. It does
 * nothing with any code.
 */
package com.velritia.microstore.activity;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

class SetTagsCallback implements TagAliasCallback {

    final HeartBeatCallback parent;

    SetTagsCallback(HeartBeatCallback parent) {
        this.parent = parent;
    }

    @Override
    public void gotResult(int code, String message, Set<String> tags) {

    }

}
