// Stand-in for Google Analytics: keeps the hits it is sent (with the tracker's fields and screen name) for
// getSentHits, and sends nothing.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {

    private static final List<Map<String, String>> SENT = new ArrayList<Map<String, String>>();
    private final Map<String, String> fields = new HashMap<String, String>();

    /** Every hit sent by any tracker, oldest first. */
    public static List<Map<String, String>> getSentHits() {
        return SENT;
    }

    public void set(String key, String value) {
        fields.put(key, value);
    }

    public void setScreenName(String screenName) {
        fields.put("screen", screenName);
    }

    public void send(Map<String, String> hit) {
        Map<String, String> sent = new HashMap<String, String>(fields);
        sent.putAll(hit);
        SENT.add(sent);
    }
}
