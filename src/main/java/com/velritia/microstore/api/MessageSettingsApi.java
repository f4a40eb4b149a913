/*
 * Posts notification settings with the stored token to the user settings endpoint, sending only
 * the flags that carry a value, and parses the reply into a MessageTBSetting.
 */
package com.velritia.microstore.api;

import android.text.TextUtils;

import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.model.MessageTBSetting;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class MessageSettingsApi extends ApiRequest {

    @Override
    protected Object parseResponse(String source) {
        return parseMessageTBSetting(source);
    }
    /**
     * Each of the four flags is optional: null or empty leaves its key out, e.g. ("1", null, null,
     * null) sends only token and option_name[income_notifyenable]=1.
     */
    public void updateMessageSettings(String income_notifyenable, String newpartner_notifyenable, String material_notifyenable, String order_notifyenable) {
        String token = AppPreferences.getInstance().getString("ddc.token",
                AppContext.cacheKey);

        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        // Keys use the option_name[...] bracket form; the checks run in a different order from the
        // parameters, which has no effect since a HashMap keeps no order.
        if (!TextUtils.isEmpty(income_notifyenable)) {
            params.put("option_name[income_notifyenable]", income_notifyenable);
        }
        if (!TextUtils.isEmpty(order_notifyenable)) {
            params.put("option_name[order_notifyenable]", order_notifyenable);
        }
        if (!TextUtils.isEmpty(newpartner_notifyenable)) {
            params.put("option_name[newpartner_notifyenable]", newpartner_notifyenable);
        }

        if (!TextUtils.isEmpty(material_notifyenable)) {
            params.put("option_name[material_notifyenable]", material_notifyenable);
        }

        request("https://api.shop.example/user/settings", params, HttpMethod.POST);
    }

    protected MessageTBSetting parseMessageTBSetting(String response) {
        return !TextUtils.isEmpty(response) ? new Gson().fromJson(response, new MessageSettingType(this).getType()) : null;
    }

}
