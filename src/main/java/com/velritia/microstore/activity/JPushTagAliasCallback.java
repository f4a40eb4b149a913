/*
 * Receives the outcome of a JPush tag and alias request for MainActivity. gotResult takes no
 * action on the code, alias or tags it is given.
 */
package com.velritia.microstore.activity;

import java.util.Set;

import cn.jpush.android.api.TagAliasCallback;

class JPushTagAliasCallback implements TagAliasCallback {
    MainActivity activity;

    JPushTagAliasCallback(MainActivity act) {
        activity = act;
    }

    @Override
    public void gotResult(int code, String alias, Set<String> tag) {
    }
}
