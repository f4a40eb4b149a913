/*
 * Posts the stored token to the address-list endpoint through the inherited request call, and
 * turns reply text into a MyAddressResponse through parseResponse, which overrides the ApiRequest
 * hook.
 */
package com.velritia.microstore.api;

import android.text.TextUtils;

import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.model.MyAddressResponse;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class AddressApi extends ApiRequest {

    @Override
    protected Object parseResponse(String source) {
        return parseMyAddressResponse(source);
    }
    public void getAddressList() {

        // The token is read from AppPreferences on every call rather than kept in the object, so
        // whatever value is stored at that moment is sent.
        String token = AppPreferences.getInstance().getString("ddc.token",
                AppContext.cacheKey);

        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        request("https://api.shop.example/v3/address/list", params, HttpMethod.POST);
    }

    protected MyAddressResponse parseMyAddressResponse(String response) {
        return !TextUtils.isEmpty(response) ? new Gson().fromJson(response, MyAddressResponse.class) : null;
    }

}
