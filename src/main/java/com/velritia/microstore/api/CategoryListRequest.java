/*
 * Loads the category list with no pid filter. loadCategories posts only the token, and
 * parseResponse maps the reply to a CategoryResponse.
 */
package com.velritia.microstore.api;

import android.text.TextUtils;

import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.model.CategoryResponse;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class CategoryListRequest extends ApiRequest {

    @Override
    protected Object parseResponse(String string) {
        return parseCategoryResponse(string);
    }

    public void loadCategories() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", AppPreferences.getInstance().getString("ddc.token", AppContext.cacheKey));
        // This posts to the same endpoint as CategoryMoreRequest but omits pid, and it parses into
        // CategoryResponse instead of CategoryMoreResponse.
        request("http://data.shop.example/goods/list-category", params, HttpMethod.POST);
    }

    protected CategoryResponse parseCategoryResponse(String string) {
        // An empty or null body returns null before Gson is created.
        if (TextUtils.isEmpty(string)) return null;
        Gson gson = new Gson();
        return gson.fromJson(string, CategoryResponse.class);
    }
}
