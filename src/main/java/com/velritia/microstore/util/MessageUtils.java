/*
 * Holds app-wide UI helpers: lists of open Activities, one shared loading dialog, Toast shortcuts,
 * messages for error codes, version lookups and a double-click guard. All state is static, so
 * every caller shares the activity lists, the current loading dialog and the last click time. The
 * loading-dialog methods are synchronized on the class, so one thread's show and another thread's
 * dismiss cannot interleave.
 */
package com.velritia.microstore.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.velritia.microstore.R;
import com.velritia.microstore.views.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息提示工具
 */
public class MessageUtils {
    /**
     * Activity堆栈
     */
    public static List<Activity> activityStackA = new ArrayList<Activity>();
    /**
     * The order confirmation screens, closed when WeChat pay returns.
     */
    public static List<Activity> payActivities = new ArrayList<Activity>();
    /**
     * Public mutable lists shared by the whole app; nothing in this class adds to them or clears
     * them.
     */
    public static List<Activity> activityStackC = new ArrayList<Activity>();
    public static List<Activity> activityStackD = new ArrayList<Activity>();
    public static List<Activity> activityStackE = new ArrayList<Activity>();
    public static List<Activity> activityStackF = new ArrayList<Activity>();

    /**
     * Keeps only the most recently shown dialog, so dismissLoadingDialog can reach just that one.
     */
    private static Dialog loadingDialog;

    /**
     * 错误码对应的提示信息
     */
    static Map<String, String> errorMessages = new HashMap<String, String>();

    static {
        // Built-in entries for codes -1 and 0; getErrorMessage copies them before it merges the
        // caller's maps, so getErrorMessage leaves this map unchanged.
        errorMessages.put("-1", "访问服务器超时");
        errorMessages.put("0", "网络不佳，请检查您的网络设置");
    }

    /**
     * 获得当前应用版本名字
     *
     * @param context
     * @return
     */
    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        // Returns an empty string when the package lookup fails.
        return versionName;
    }

    /**
     * 获得当前应用版本代号
     *
     * @param context
     * @return
     */
    public static String getAppVersionCode(Context context) {
        String versionCode = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            // Concatenating with an empty string turns the integer versionCode into its decimal
            // text, so 12 becomes "12"; a failed lookup leaves "".
            versionCode = versionCode + pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionCode;
    }

    /**
     * 获取请求错误信息
     *
     * @param code
     * @return
     */
    public static String getErrorMessage(String code, Map<String, String>... extMessages) {
        String errorMessage;
        if (TextUtils.isEmpty(code)) {
            errorMessage = "服务器忙，请稍后再试";
        } else {
            Map<String, String> m = new HashMap<String, String>();
            // Later maps override earlier ones: the built-ins come first, then extMessages in
            // argument order, so a caller can replace the text for -1 or 0.
            m.putAll(errorMessages);
            if (extMessages != null) {
                for (int i = 0; i < extMessages.length; i++) {
                    m.putAll(extMessages[i]);
                }
            }
            errorMessage = m.get(code);
            // Unknown codes and empty messages fall back to the same server-busy text used for an
            // empty code.
            if (TextUtils.isEmpty(errorMessage)) {
                errorMessage = "服务器忙，请稍后再试";
            }
        }
        return errorMessage;
    }

    private static long lastClickTime;

    /**
     * 判断用户是不是双击
     *
     * @return
     */
    public static boolean isDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // A click counts as a double click only if it comes within 800 ms of the last recorded
        // click, and only non-double clicks are recorded; clicks at t, t+500 and t+900 give false,
        // true, false, because the third is compared with t.
        if (0 < timeD && timeD < 800) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 显示loading的dialog
     */
    public static synchronized void showLoadingDialog(Context context) {
        LoadingDialog d = new LoadingDialog(context, R.style.CustomDialog);
        d.setCanceledOnTouchOutside(false);
        d.setMessage(R.string.hint_loading);
        loadingDialog = d;
        loadingDialog.show();
    }

    /**
     * 显示loading的dialog
     */
    public static synchronized void showLoadingDialog(Context context, String hint) {
        LoadingDialog d = new LoadingDialog(context, R.style.CustomDialog);
        d.setCanceledOnTouchOutside(false);
        d.setMessage(hint);
        loadingDialog = d;
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    /**
     * 隐藏loading的dialog
     */
    public static synchronized void dismissLoadingDialog() {
        // Dismisses the dialog only while it is still showing; an IllegalArgumentException from
        // dismiss, such as when its window is no longer attached, is printed and ignored.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            try {
                loadingDialog.dismiss();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 简化显示Toast
     *
     * @param context
     * @param strID
     */
    public static void showToast(Context context, int strID) {
        // Resolves the string resource through the Context and passes it to the String overload.
        showToast(context, context.getString(strID));
    }

    /**
     * 简化显示Toast
     *
     * @param context
     * @param msg
     */
    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
