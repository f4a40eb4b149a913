/*
 * Asks for the school banner list with an empty parameter map and no token, and maps the JSON
 * reply to a SchoolBannerResponse when parseResponse is called.
 */
package com.velritia.microstore.api;

import android.text.TextUtils;

import com.velritia.microstore.model.SchoolBannerResponse;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * 微商学院的轮播图, 不带 token.
 */
public class AppBannerRequest extends ApiRequest {

    @Override
    protected Object parseResponse(String string) {
        return parseSchoolBannerResponse(string);
    }

    public void requestAppBanner() {
        Map<String, String> params = new HashMap<String, String>();
        request("http://data.shopapi.example/app-article/get-banner", params, HttpMethod.POST);
    }

    /**
     * A null or empty body yields null, which RequestTask reports as onError("-2").
     */
    protected SchoolBannerResponse parseSchoolBannerResponse(String string) {
        if (TextUtils.isEmpty(string)) return null;
        return new Gson().fromJson(string, SchoolBannerResponse.class);
    }
}
