/*
 * Updates the shop settings in one multipart upload: text fields go into params, chosen images go
 * into a files map, and the reply is parsed as a ShopInfoResponse.
 */
package com.velritia.microstore.api;

import android.text.TextUtils;

import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.model.ShopInfoResponse;
import com.velritia.microstore.model.UpdateShopInfo;
import com.google.gson.Gson;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 修改店铺; 只提交 info 中不为 null 的项, 图片以文件上传.
 */
public class ShopUpdateRequest extends ApiRequest {

    @Override
    protected Object parseResponse(String string) {
        return parseShopInfoResponse(string);
    }

    /**
     * info must not be null, because its getters are called without a check.
     */
    public void updateShop(UpdateShopInfo info) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", AppPreferences.getInstance().getString("ddc.token", AppContext.cacheKey));
        // A null field is left out of the request. An empty string is still sent, so it is treated
        // differently from null.
        if (info.getShop_name() != null) {
            params.put("shop_name", info.getShop_name());
        }
        if (info.getShop_notice() != null) {
            params.put("shop_notice", info.getShop_notice());
        }
        if (info.getContact_phone() != null) {
            params.put("contact_phone", info.getContact_phone());
        }
        // Images are keyed "logo_pic" and "banner_pic". If both are null, the map stays empty and
        // only the text fields are posted.
        Map<String, File> files = new HashMap<String, File>();
        if (info.getLogo_pic() != null) {
            files.put("logo_pic", info.getLogo_pic());
        }
        if (info.getBanner_pic() != null) {
            files.put("banner_pic", info.getBanner_pic());
        }
        upload("http://data.shop.example/shop/update-shop", params, files, null, HttpMethod.POST);
    }

    /**
     * Null for a null or empty body; malformed JSON ends in onError("-2") through RequestTask.
     */
    protected ShopInfoResponse parseShopInfoResponse(String string) {
        if (TextUtils.isEmpty(string)) return null;
        return new Gson().fromJson(string, ShopInfoResponse.class);
    }
}
