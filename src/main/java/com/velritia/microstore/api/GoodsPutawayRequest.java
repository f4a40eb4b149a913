/*
 * Puts an agent's goods item on or off sale: requestPutaway posts the token, the item id and the
 * sale flag, and the reply is parsed as a BaseResponse.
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
 * 代理商品上架 ("1") 或下架 ("2").
 */
public class GoodsPutawayRequest extends ApiRequest {

    @Override
    protected Object parseResponse(String string) {
        return parseBaseResponse(string);
    }

    /**
     * onSale is forwarded unchecked, so only "1" (on sale) or "2" (off sale) should be passed. The
     * item id key here is "goodsid", with no underscore.
     */
    public void requestPutaway(String goodsId, String onSale) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", AppPreferences.getInstance().getString("ddc.token", AppContext.cacheKey));
        params.put("goodsid", goodsId);
        params.put("on_sale", onSale);
        request("https://api.shop.example/goods/agent-putaway", params, HttpMethod.POST);
    }

    protected BaseResponse parseBaseResponse(String string) {
        if (TextUtils.isEmpty(string)) return null;
        return new Gson().fromJson(string, BaseResponse.class);
    }
}
