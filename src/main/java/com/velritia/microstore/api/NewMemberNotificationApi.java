/*
 * Requests a notification list with the fixed cate_id 7 from the shared notification endpoint and
 * parses the reply into a NewMemberResponse.
 */
package com.velritia.microstore.api;

import android.text.TextUtils;

import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.model.NewMemberResponse;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class NewMemberNotificationApi extends ApiRequest {

    @Override
    protected Object parseResponse(String source) {
        return parseNewMemberResponse(source);
    }
    public void getNewMemberNotificationList(String limit,String last_id) {

        String token = AppPreferences.getInstance().getString("ddc.token",
                AppContext.cacheKey);

        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        // NotificationListApi and WealthNotificationApi post to the same URL with cate_id 8 and 6,
        // so among the three this constant and the response class are the only differences; limit
        // and last_id pass through unchanged.
        params.put("cate_id", "7");
        params.put("last_id", last_id);
        params.put("limit", limit);
        request("https://api.shop.example/notification/list", params, HttpMethod.POST);
    }

    protected NewMemberResponse parseNewMemberResponse(String response) {
        return !TextUtils.isEmpty(response) ? new Gson().fromJson(response, NewMemberResponse.class) : null;
    }

}
