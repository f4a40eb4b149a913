/*
 * Wraps the private "microstore" SharedPreferences file with typed get and put calls. Every put
 * commits synchronously on the calling thread, so the value is on disk when the call returns.
 */
package com.velritia.microstore.app;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用的 SharedPreferences
 */
public class AppPreferences {

    private static AppPreferences instance;
    private final Context context;
    private final SharedPreferences prefs;

    private AppPreferences(Context context) {
        this.context = context;
        // All keys, such as "ddc.token" and "ddc.deviceid", share this single file.
        prefs = context.getSharedPreferences("microstore", Context.MODE_PRIVATE);
    }

    /** 跟随当前的 AppContext */
    public static synchronized AppPreferences getInstance() {
        AppContext app = AppContext.getInstance();
        // Rebuilds the wrapper when no instance exists or when AppContext.getInstance() now
        // returns a different Application object, so the cached prefs always belong to the current
        // one.
        if (instance == null || instance.context != app) {
            instance = new AppPreferences(app);
        }
        return instance;
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).commit();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).commit();
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).commit();
    }
}
