/*
 * A JPush tag/alias callback that does nothing, passed where setTags requires a callback but the
 * result is not used.
 */
package com.velritia.microstore.util;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

final class EmptyTagAliasCallback implements TagAliasCallback {
    @Override
    public void gotResult(int status, String alias, Set<String> tags) {
    }
}
