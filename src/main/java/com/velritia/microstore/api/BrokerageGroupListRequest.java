/*
 * Fetches a paged list of brokerage groups for a shop. loadBrokerageGroups posts the token and the
 * filter fields, and parseResponse converts the reply into a DistributionResponse.
 */
package com.velritia.microstore.api;

import android.text.TextUtils;

import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.model.DistributionResponse;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class BrokerageGroupListRequest extends ApiRequest {

    @Override
    protected Object parseResponse(String string) {
        return parseDistributionResponse(string);
    }

    public void loadBrokerageGroups(String shopId, String type, String groupId, String page, String pageSize) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", AppPreferences.getInstance().getString("ddc.token", AppContext.cacheKey));
        params.put("shop_id", shopId);
        params.put("type", type);
        // The groupId argument is sent under the field name type_val, paired with type. All values
        // pass through as given, so a null argument goes into the map as null.
        params.put("type_val", groupId);
        params.put("page", page);
        params.put("pageSize", pageSize);
        request("http://data.shop.example/brokerage/group-list", params, HttpMethod.POST);
    }

    protected DistributionResponse parseDistributionResponse(String string) {
        if (TextUtils.isEmpty(string)) return null;
        Gson gson = new Gson();
        return gson.fromJson(string, DistributionResponse.class);
    }
}
