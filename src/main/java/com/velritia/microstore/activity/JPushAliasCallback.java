/*
 * JPush tag-result callback passed at logout, whose gotResult ignores the returned code, alias and
 * tag set.
 */
package com.velritia.microstore.activity;

import java.util.Set;

class JPushAliasCallback implements cn.jpush.android.api.TagAliasCallback {
    final LogoutCallback activity;

    JPushAliasCallback(LogoutCallback activity) {
        this.activity = activity;
    }

    @Override
    public void gotResult(int i, String s, Set<String> set) {}
}
