/*
 * Updates profile fields, an optional avatar file and WeChat binding through a multipart upload
 * call, and parses the reply as a BaseResponse. Both public methods post to the same
 * updateuserinfo URL. The parseResponse override routes the reply through parseBaseResponse.
 */
package com.velritia.microstore.api;

import android.text.TextUtils;

import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.model.BaseResponse;
import com.google.gson.Gson;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class UserInfoApi extends ApiRequest {

    @Override
    protected Object parseResponse(String response) {
        return parseBaseResponse(response);
    }

    /**
     * Only the token is always sent. Each text field is added only when it is non-empty, so
     * passing null or "" leaves that field out of the request rather than clearing it on the
     * server. For example, a call with only nickname "Ann" sends just token and nickname.
     */
    public void updateUserInfo(String username, String alipayAccount, String wechatAccount, String nickname, String phone,
                               File avatar, String verifyCode) {
        Map<String, String> params = new HashMap<String, String>();
        Map<String, File> files = new HashMap<String, File>();
        params.put("token", AppPreferences.getInstance().getString("ddc.token", AppContext.cacheKey));

        if (!TextUtils.isEmpty(alipayAccount)) {
            params.put("alipay_account", alipayAccount);
        }
        if (!TextUtils.isEmpty(username)) {
            params.put("username", username);
        }
        if (!TextUtils.isEmpty(alipayAccount)) {
            params.put("alipay_account", alipayAccount);
        }
        if (!TextUtils.isEmpty(wechatAccount)) {
            params.put("wechat_account", wechatAccount);
        }
        if (!TextUtils.isEmpty(nickname)) {
            params.put("nickname", nickname);
        }
        if (!TextUtils.isEmpty(phone)) {
            params.put("phone", phone);
        }
        // The avatar goes in the file map, not the text params, so upload can send it as a file
        // part. With a null avatar the file map stays empty.
        if (avatar != null){
            files.put("avatar", avatar);
        }

        if (!TextUtils.isEmpty(verifyCode)) {
            params.put("verifycode", verifyCode);
        }

        // The fourth argument to upload is passed as null.
        upload("http://data.shopapi.example/user/updateuserinfo", params, files, null, HttpMethod.POST);
    }

    /**
     * Sends only the token and "wechat_account" to the same endpoint. account is added even when
     * empty, and an empty file map is passed to upload.
     */
    public void bindWechatAccount(String account) {
        Map<String, String> params = new HashMap<String, String>();
        HashMap<String, File> files = new HashMap<String, File>();
        params.put("token", AppPreferences.getInstance().getString("ddc.token", AppContext.cacheKey));
        params.put("wechat_account", account);

        upload("http://data.shopapi.example/user/updateuserinfo", params, files, null, HttpMethod.POST);
    }

    /**
     * Null or empty text returns null. Otherwise the text is parsed directly into
     * BaseResponse.class.
     */
    protected BaseResponse parseBaseResponse(String response) {
        if (TextUtils.isEmpty(response)) {
            return null;
        }

        return new Gson().fromJson(response, BaseResponse.class);
    }
}
