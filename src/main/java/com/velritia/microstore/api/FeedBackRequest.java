/*
 * Submits user feedback. submitFeedBack posts phone, desc and a fixed type_form without a token,
 * and parseResponse decodes the reply through FeedBackTypeToken into a FeedBack.
 */
package com.velritia.microstore.api;

import android.text.TextUtils;

import com.velritia.microstore.model.FeedBack;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class FeedBackRequest extends ApiRequest {

    @Override
    protected Object parseResponse(String string) {
        return parseFeedBack(string);
    }

    public void submitFeedBack(String phone, String content) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("phone", phone);
        params.put("desc", content);
        // type_form is always "2" for feedback sent through this method.
        params.put("type_form", "2");
        request("http://data.shop.example/feed-back/add-feed-back", params, HttpMethod.POST);
    }

    protected FeedBack parseFeedBack(String string) {
        // An empty body gives null rather than an empty FeedBack.
        if (TextUtils.isEmpty(string)) return null;
        Gson gson = new Gson();
        return gson.fromJson(string, new FeedBackTypeToken(this).getType());
    }
}
