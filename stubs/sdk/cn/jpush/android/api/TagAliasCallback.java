// Stand-in for the JPush SDK: told the outcome of JPushInterface.setTags (always 0 here).
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
