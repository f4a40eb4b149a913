/*
 * Posts a new delivery address, with the stored token, to the address add endpoint. All values go
 * as strings, and parseResponse maps the reply onto BaseResponse, or null for an empty body.
 */
package com.velritia.microstore.api;

import android.text.TextUtils;

import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.model.BaseResponse;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * 添加收货地址; isDefault 为 1 时设为默认.
 */
public class AddressAddRequest extends ApiRequest {

    @Override
    protected Object parseResponse(String string) {
        return parseBaseResponse(string);
    }

    public void addAddress(String address, String name, String phone, String province, String city, String area, int isDefault) {
        Map<String, String> params = new HashMap<String, String>();
        // Uses the same token lookup as the other requests: ddc.token, or AppContext.cacheKey when
        // unset.
        params.put("token", AppPreferences.getInstance().getString("ddc.token", AppContext.cacheKey));
        params.put("address", address);
        params.put("name", name);
        params.put("phone", phone);
        params.put("province", province);
        params.put("city", city);
        params.put("area", area);
        // is_default is sent as the int's decimal text, so 1 becomes "1" and 0 becomes "0".
        params.put("is_default", "" + isDefault);
        request("http://data.shop.example/v3/address/add", params, HttpMethod.POST);
    }

    protected BaseResponse parseBaseResponse(String string) {
        // An empty or null body returns null without calling Gson.
        if (TextUtils.isEmpty(string)) return null;
        return new Gson().fromJson(string, BaseResponse.class);
    }
}
