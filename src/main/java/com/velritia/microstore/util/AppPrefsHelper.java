/*
 * Reads and updates integer counters in AppPreferences, and buildPrefsJson turns every key in
 * PreferenceKeys.keys into one JSON object of key and count.
 */
package com.velritia.microstore.util;

import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.app.PreferenceKeys;

public class AppPrefsHelper {

    public static String buildPrefsJson() {
        StringBuffer prefs = new StringBuffer("{");
        for(int i = 0; i < PreferenceKeys.keys.length; i++) {
            prefs.append('"').append(PreferenceKeys.keys[i]).append('"').append(":");
            prefs.append(AppPreferences.getInstance().getInt(PreferenceKeys.keys[i], 0)).append(",");
        }
        // Drops the comma after the last pair; for example, keys a and b holding 3 and nothing
        // give {"a":3,"b":0}.
        prefs.deleteCharAt(prefs.length() - 1);
        prefs.append("}");
        return prefs.toString();
    }

    public static void incrementCounter(String key) {
        // A key that was never stored starts from 0, so its first increment stores 1.
        int counter = AppPreferences.getInstance().getInt(key, 0);
        counter++;
        AppPreferences.getInstance().putInt(key, counter);
    }
}
