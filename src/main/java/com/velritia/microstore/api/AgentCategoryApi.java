/*
 * Requests the agent category list for the stored token and AppContext.currentId, and parses the
 * reply into a GroupResponse through the parseResponse override.
 */
package com.velritia.microstore.api;

import android.text.TextUtils;

import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.model.GroupResponse;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class AgentCategoryApi extends ApiRequest {

    @Override
    protected Object parseResponse(String source) {
        return parseGroupResponse(source);
    }

    public void getAgentCategoryList() {

        String token = AppPreferences.getInstance().getString("ddc.token",
                AppContext.cacheKey);

        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        // currentId is a static field read at call time, so whatever id is set when the call runs
        // is sent; a null id is stored in the HashMap as a null value.
        params.put("agent_id", AppContext.currentId);
        request("https://api.shop.example/goods/list-agent-category", params, HttpMethod.POST);
    }

    protected GroupResponse parseGroupResponse(String response) {
        return !TextUtils.isEmpty(response) ? new Gson().fromJson(response, GroupResponse.class) : null;
    }

}
