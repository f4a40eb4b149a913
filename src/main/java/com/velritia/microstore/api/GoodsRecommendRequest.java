/*
 * Sets or clears the recommended flag of an agent's goods item and parses the server's
 * BaseResponse status.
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
 * 代理商品推荐 (1) 或取消推荐 (0).
 */
public class GoodsRecommendRequest extends ApiRequest {

    @Override
    protected Object parseResponse(String string) {
        return parseBaseResponse(string);
    }

    public void requestRecommend(String goodsId, int recommend) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", AppPreferences.getInstance().getString("ddc.token", AppContext.cacheKey));
        params.put("goodsid", goodsId);
        // The int is sent as text, so 1 becomes "1" and 0 becomes "0"; other values are not
        // rejected here.
        params.put("recommend", "" + recommend);
        request("https://api.shop.example/goods/agent-recommend", params, HttpMethod.POST);
    }

    /**
     * Null for an empty body, which RequestTask reports as onError("-2").
     */
    protected BaseResponse parseBaseResponse(String string) {
        if (TextUtils.isEmpty(string)) return null;
        return new Gson().fromJson(string, BaseResponse.class);
    }
}
