/*
 * Builds one file record as a JSON object; PatchUtils.verify and PatchRecord read its fields back
 * by these same names.
 */
package com.miderel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一条文件记录：文件名、摘要、补丁名与版本、加载时的版本、标记
 */
class RecordEntry {
    private final JSONObject json = new JSONObject();

    RecordEntry(String fileName, String hash, String patchName, String patchVersion, String version) {
        put("file", fileName);
        put("hash", hash);
        put("patch", patchName);
        put("patchVersion", patchVersion);
        put("version", version);
    }

    /**
     * Returns this, so the tag can be chained after construction and before serialize.
     */
    RecordEntry withTag(String tag) {
        put("tag", tag);
        return this;
    }

    String serialize() {
        return json.toString();
    }

    private void put(String key, String value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            // A failed put is only printed, and that field is left out of the record.
            e.printStackTrace();
        }
    }
}
