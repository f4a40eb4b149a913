/*
 * Loads a batch of notifications. loadNotifications posts the token, a fixed cate_id, last_id and
 * limit, and parseResponse maps the reply to a DistributionOrderResponse.
 */
package com.velritia.microstore.api;

import android.text.TextUtils;

import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.model.DistributionOrderResponse;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class NotificationListRequest extends ApiRequest {

    @Override
    protected Object parseResponse(String string) {
        return parseDistributionOrderResponse(string);
    }

    public void loadNotifications(String limit, String lastId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", AppPreferences.getInstance().getString("ddc.token", AppContext.cacheKey));
        // cate_id is fixed at "10" for every call, so callers control only last_id and limit.
        params.put("cate_id", "10");
        // Both arguments are strings sent as given. Note the parameter order: limit comes first,
        // then lastId.
        params.put("last_id", lastId);
        params.put("limit", limit);
        request("http://data.shop.example/notification/list", params, HttpMethod.POST);
    }

    protected DistributionOrderResponse parseDistributionOrderResponse(String string) {
        if (TextUtils.isEmpty(string)) return null;
        Gson gson = new Gson();
        return gson.fromJson(string, DistributionOrderResponse.class);
    }
}
