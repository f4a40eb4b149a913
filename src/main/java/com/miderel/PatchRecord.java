/*
 * Wraps one stored JSON string so that its fields can be looked up by name.
 */
package com.miderel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 从库中读出的记录（RecordEntry.serialize的内容）
 */
class PatchRecord {
    private JSONObject json;

    PatchRecord(String serialized) {
        try {
            json = new JSONObject(serialized);
        } catch (JSONException e) {
            // Unparseable text becomes an empty object, so lookups still work instead of failing.
            json = new JSONObject();
        }
    }

    String get(String key) {
        // optString never returns null, so callers can call equals on the result directly.
        return json.optString(key);
    }

    String getVersion() {
        return get("version");
    }
}
