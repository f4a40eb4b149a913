/*
 * Deletes one saved address. deleteAddress posts the stored token and the id to the delete
 * endpoint through ApiRequest.request, and the reply body comes back through parseResponse, which
 * turns it into a BaseResponse, or null when the body is empty.
 */
package com.velritia.microstore.api;

import android.text.TextUtils;

import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.model.BaseResponse;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class AddressDeleteRequest extends ApiRequest {

    @Override
    protected Object parseResponse(String string) {
        return parseBaseResponse(string);
    }

    public void deleteAddress(String addressId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", AppPreferences.getInstance().getString("ddc.token", AppContext.cacheKey));
        // The key keeps its [] suffix exactly as written, and the single id given is sent under
        // it.
        params.put("address_id[]", addressId);
        request("http://data.shop.example/v3/address/delete", params, HttpMethod.POST);
    }

    protected BaseResponse parseBaseResponse(String string) {
        if (TextUtils.isEmpty(string)) return null;
        Gson gson = new Gson();
        return gson.fromJson(string, BaseResponse.class);
    }
}
