/*
 * Posts the stored token, cate_id 8, last_id and limit to the shared notification-list endpoint
 * and parses the reply into a MarketingMaterialResponse.
 */
package com.velritia.microstore.api;

import android.text.TextUtils;

import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.model.MarketingMaterialResponse;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class NotificationListApi extends ApiRequest {

    @Override
    protected Object parseResponse(String source) {
        return parseMarketingMaterialResponse(source);
    }
    public void getNotificationList(String limit,String last_id) {

        String token = AppPreferences.getInstance().getString("ddc.token",
                AppContext.cacheKey);

        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        // This constant sets the request apart from NewMemberNotificationApi (7) and
        // WealthNotificationApi (6), which use the same endpoint and key set.
        params.put("cate_id", "8");
        params.put("last_id", last_id);
        params.put("limit", limit);
        request("https://api.shop.example/notification/list", params, HttpMethod.POST);
    }

    protected MarketingMaterialResponse parseMarketingMaterialResponse(String response) {
        // Empty or null text gives null rather than an empty object.
        return !TextUtils.isEmpty(response) ? new Gson().fromJson(response, MarketingMaterialResponse.class) : null;
    }

}
