/*
 * Loads the categories under a parent. loadSubCategories posts the token with pid to the
 * list-category endpoint, and parseResponse maps the reply to a CategoryMoreResponse.
 */
package com.velritia.microstore.api;

import android.text.TextUtils;

import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.model.CategoryMoreResponse;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class CategoryMoreRequest extends ApiRequest {

    @Override
    protected Object parseResponse(String string) {
        return parseCategoryMoreResponse(string);
    }

    public void loadSubCategories(String pid) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", AppPreferences.getInstance().getString("ddc.token", AppContext.cacheKey));
        // Adding pid is the only difference in the request from CategoryListRequest, which posts
        // to the same URL; the two replies are parsed into different types.
        params.put("pid", pid);
        request("http://data.shop.example/goods/list-category", params, HttpMethod.POST);
    }

    protected CategoryMoreResponse parseCategoryMoreResponse(String string) {
        if (TextUtils.isEmpty(string)) return null;
        Gson gson = new Gson();
        return gson.fromJson(string, CategoryMoreResponse.class);
    }
}
