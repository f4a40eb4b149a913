/*
 * Fetches the user's address list. loadAddresses builds the form fields from stored preferences
 * and posts them, and parseResponse later maps the reply body to a JAddressResponse.
 */
package com.velritia.microstore.api;

import android.text.TextUtils;

import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.model.JAddressResponse;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class AddressListRequest extends ApiRequest {

    @Override
    protected Object parseResponse(String string) {
        return parseJAddressResponse(string);
    }

    public void loadAddresses() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", AppPreferences.getInstance().getString("ddc.token", AppContext.cacheKey));
        // The key field is optional. An empty or missing "default_address_key" preference leaves
        // it out of the form entirely instead of sending an empty value.
        String key = AppPreferences.getInstance().getString("default_address_key", "");
        if (!TextUtils.isEmpty(key)) {
            params.put("key", key);
        }
        request("http://data.shop.example/address/list", params, HttpMethod.POST);
    }

    protected JAddressResponse parseJAddressResponse(String string) {
        if (TextUtils.isEmpty(string)) return null;
        Gson gson = new Gson();
        return gson.fromJson(string, JAddressResponse.class);
    }
}
