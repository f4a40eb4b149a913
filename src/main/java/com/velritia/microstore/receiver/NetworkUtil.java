/*
 * Reads the active network from ConnectivityManager and reports whether it is connected and which
 * kind it is. Both public methods treat a missing service or no active network as no connection.
 */
package com.velritia.microstore.receiver;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态工具
 */
public class NetworkUtil {

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null service gives null, which both callers treat as offline.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /**
     * 是否有已连接的网络
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /**
     * 网络类型：wifi；移动网络按APN分为CMWAP/CMNET；其他为noneNet
     */
    public static NetworkType getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return NetworkType.noneNet;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetworkType.wifi;
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            String apn = info.getExtraInfo();
            // Example: an APN whose name contains wap in any letter case gives CMWAP; a null APN
            // or any other name gives CMNET.
            return apn != null && apn.toLowerCase().contains("wap") ? NetworkType.CMWAP : NetworkType.CMNET;
        }
        // Connected types other than wifi and mobile, such as ethernet, are also reported as
        // noneNet.
        return NetworkType.noneNet;
    }
}
