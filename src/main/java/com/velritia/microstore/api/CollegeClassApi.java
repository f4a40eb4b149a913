/*
 * Fetches the list of article classes with a POST that has no parameters and no token, and parses
 * the reply into a CollegeResponse.
 */
package com.velritia.microstore.api;

import android.text.TextUtils;

import com.velritia.microstore.model.CollegeResponse;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class CollegeClassApi extends ApiRequest{
    @Override
    protected Object parseResponse(String response) {
        return parseCollegeResponse(response);
    }

    public void getClassList() {
        Map<String, String> params = new HashMap<String, String>();
        request("http://data.shopapi.example/app-article/get-class", params, HttpMethod.POST);
    }

    /**
     * Returns null for null or empty text instead of passing it to Gson.
     */
    protected CollegeResponse parseCollegeResponse(String response) {
        if (TextUtils.isEmpty(response)) {
            return null;
        }

        return new Gson().fromJson(response, CollegeResponse.class);
    }
}
