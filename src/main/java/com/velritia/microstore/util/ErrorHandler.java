/*
 * Maps server response codes to what the client does. Code 10009 restarts the app through
 * AppContext, then logs the user out and opens LoginActivity; other codes show a Toast. Logging
 * out clears the stored user id, the JPush tags and the session cookies before the login screen
 * starts in a fresh task.
 */
package com.velritia.microstore.util;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.velritia.microstore.activity.LoginActivity;
import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.app.AppPreferences;

import java.util.HashSet;
import java.util.Set;

public class ErrorHandler {

    /**
     * 10009表示未登录或未认证用户
     */
    public static void handleLoginError(String code, Activity context) {
        // A null or empty code is ignored.
        if (!TextUtils.isEmpty(code)) {
            if ("10009".equals(code)) {
                AppContext.getInstance().restartApp(context);
                logoutAndGoToLogin(context);
            }
        }
    }

    // 10009表示未登录或未认证用户
    // 10006表示认证信息错误
    // 10013表示图片验证码错误
    public static void handleResponseError(String code, String msg, Activity context) {
        if (!TextUtils.isEmpty(code)) {
            if ("10009".equals(code)) {
                AppContext.getInstance().restartApp(context);
                logoutAndGoToLogin(context);
            } else if ("10006".equals(code)) {
                Toast.makeText(context, "您输入的密码错误", Toast.LENGTH_SHORT).show();
            } else if ("10013".equals(code)) {
                Toast.makeText(context, "您输入的验证码有误", Toast.LENGTH_SHORT).show();
            } else if ("20000".equals(code)) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            } else if ("20001".equals(code)) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            } else if ("20002".equals(code)) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            } else if ("20003".equals(code)) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            } else if ("20004".equals(code)) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            } else if ("20005".equals(code)) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            } else if ("20006".equals(code)) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            } else if ("20007".equals(code)) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            } else if ("20008".equals(code)) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            } else if ("20009".equals(code)) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            } else {
                // For any other code the message is shown only when it is non-empty, so an unknown
                // code without a message shows no Toast.
                if (!TextUtils.isEmpty(msg)) {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    private static void logoutAndGoToLogin(Activity context) {
        // The user id is cleared by storing an empty string under ddc.userid.
        AppPreferences.getInstance().putString("ddc.userid", "");

        //清除极光推送的标签
        Set<String> set = new HashSet<String>();
        if (context != null) {
            // Replacing the tags with an empty set removes all of this device's JPush tags.
            JPushInterface.setTags(context, set, new EmptyTagAliasCallback());
            // createInstance has to run before CookieSyncManager.getInstance, which throws
            // otherwise.
            CookieSyncManager.createInstance(context);
            CookieSyncManager.getInstance().startSync();
            CookieManager.getInstance().removeSessionCookie();
        }
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK finishes every activity in the task, so Back cannot
        // return to screens from the logged-out session.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

}
