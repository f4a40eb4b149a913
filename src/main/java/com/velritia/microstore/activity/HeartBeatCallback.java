/*
 * Turns a HeartBeat reply into push tags for MessageSettingActivity. When the code is "10010" and
 * the result carries a tag list, it sends JPush one set holding the alias plus every returned tag.
 * Errors, other codes and lifecycle events do nothing.
 */
package com.velritia.microstore.activity;

import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.velritia.microstore.api.ResultCallback;
import com.velritia.microstore.model.HeartBeat;

import java.util.HashSet;
import java.util.Set;

class HeartBeatCallback implements ResultCallback<HeartBeat> {

    final MessageSettingActivity activity;
    final String alias;

    HeartBeatCallback(MessageSettingActivity activity, String alias) {
        this.activity = activity;
        this.alias = alias;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(HeartBeat response) {
        if (response != null) {
            if ("10010".equals(response.getCode())) {
                if (response.getResult() != null && response.getResult().getTag() != null) {
                    // An alias of "0" or an empty one skips registration entirely, so the server
                    // tags are never sent without the alias.
                    if (!"0".equals(alias) && !TextUtils.isEmpty(alias)) {
                        // A HashSet drops duplicates; for example, alias "42" with server tags
                        // ["a", "42"] gives the two-element set {"42", "a"}. SetTagsCallback
                        // receives the outcome and does nothing with it.
                        Set<String> tags = new HashSet<String>();
                        tags.add(alias);
                        tags.addAll(response.getResult().getTag());
                        JPushInterface.setTags(
                                activity.getApplicationContext(),
                                tags, new SetTagsCallback(this));
                    }
                }
            }
        }
    }

    @Override
    public void onError(String errMsg) {

    }

    @Override
    public void onFinish() {

    }
}
