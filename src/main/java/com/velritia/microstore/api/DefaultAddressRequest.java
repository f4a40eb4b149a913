/*
 * Fetches the user's default address. loadDefaultAddress posts the token, and parseResponse
 * decodes the reply through DefaultAddressTypeToken into a DefaultAddress.
 */
package com.velritia.microstore.api;

import android.text.TextUtils;

import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.model.DefaultAddress;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class DefaultAddressRequest extends ApiRequest {

    @Override
    protected Object parseResponse(String string) {
        return parseDefaultAddress(string);
    }

    public void loadDefaultAddress() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", AppPreferences.getInstance().getString("ddc.token", AppContext.cacheKey));
        request("http://data.shop.example/v3/address/default", params, HttpMethod.POST);
    }

    protected DefaultAddress parseDefaultAddress(String string) {
        if (TextUtils.isEmpty(string)) return null;
        Gson gson = new Gson();
        // The Type comes from a TypeToken subclass built on each call; for a plain class this
        // gives the same result as passing DefaultAddress.class.
        return gson.fromJson(string, new DefaultAddressTypeToken(this).getType());
    }
}
