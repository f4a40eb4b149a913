/*
 * Posts the stored token, cate_id 6, last_id and limit to the shared notification-list endpoint
 * and parses the reply into a MyWealthResponse.
 */
package com.velritia.microstore.api;

import android.text.TextUtils;

import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.model.MyWealthResponse;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class WealthNotificationApi extends ApiRequest {

    @Override
    protected Object parseResponse(String source) {
        return parseMyWealthResponse(source);
    }
    public void getWealthNotificationList(String limit,String last_id) {

        String token = AppPreferences.getInstance().getString("ddc.token",
                AppContext.cacheKey);

        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        // cate_id 6 is what separates this request from the other two on this URL, which send 7
        // and 8.
        params.put("cate_id", "6");
        // limit and last_id are strings passed through as given; a null becomes a null map value.
        params.put("last_id", last_id);
        params.put("limit", limit);
        request("https://api.shop.example/notification/list", params, HttpMethod.POST);
    }

    protected MyWealthResponse parseMyWealthResponse(String response) {
        return !TextUtils.isEmpty(response) ? new Gson().fromJson(response, MyWealthResponse.class) : null;
    }

}
