/*
 * Sends the installed version name and code with the token to the version check, and parses the
 * reply into an UpdateVersionResponse whose code says whether a newer version exists.
 */
package com.velritia.microstore.api;

import android.text.TextUtils;

import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.model.UpdateVersionResponse;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * 检查新版本: 10000 有新版本, 70000 没有.
 */
public class AppVersionRequest extends ApiRequest {

    @Override
    protected Object parseResponse(String string) {
        return parseUpdateVersionResponse(string);
    }

    /**
     * Both values are passed as the strings given, so callers convert the numeric version code
     * themselves.
     */
    public void requestAppVersion(String versionName, String versionCode) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", AppPreferences.getInstance().getString("ddc.token", AppContext.cacheKey));
        params.put("version_name", versionName);
        params.put("version_code", versionCode);
        request("https://api.shop.example/app/get-version", params, HttpMethod.POST);
    }

    /**
     * A null or empty body gives null, which is reported as onError("-2").
     */
    protected UpdateVersionResponse parseUpdateVersionResponse(String string) {
        if (TextUtils.isEmpty(string)) return null;
        return new Gson().fromJson(string, UpdateVersionResponse.class);
    }
}
