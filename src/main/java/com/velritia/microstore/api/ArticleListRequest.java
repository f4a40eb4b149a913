/*
 * Loads one page of articles for a class. loadArticles posts class_id, page and pageSize without a
 * token, and parseResponse maps the reply to a DetailCollegeResponse.
 */
package com.velritia.microstore.api;

import android.text.TextUtils;

import com.velritia.microstore.model.DetailCollegeResponse;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class ArticleListRequest extends ApiRequest {

    @Override
    protected Object parseResponse(String string) {
        return parseDetailCollegeResponse(string);
    }

    public void loadArticles(String classId, int page, int pageSize) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("class_id", classId);
        // Numbers become strings by concatenation, so page 2 and pageSize 20 are sent as "2" and
        // "20".
        params.put("page", page + "");
        params.put("pageSize", pageSize + "");
        request("http://data.shop.example/app-article/list", params, HttpMethod.POST);
    }

    protected DetailCollegeResponse parseDetailCollegeResponse(String string) {
        if (TextUtils.isEmpty(string)) return null;
        Gson gson = new Gson();
        return gson.fromJson(string, DetailCollegeResponse.class);
    }
}
