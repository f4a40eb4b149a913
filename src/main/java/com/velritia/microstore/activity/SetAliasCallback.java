/*
 * Receives JPush's result for the alias-only tag set that MessageSettingLoadCallback registers. It
 * ignores every result, failures included, and only holds its parent.
 */
package com.velritia.microstore.activity;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

class SetAliasCallback implements TagAliasCallback {

    final MessageSettingLoadCallback parent;

    SetAliasCallback(MessageSettingLoadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void gotResult(int code, String message, Set<String> tags) {

    }
}
