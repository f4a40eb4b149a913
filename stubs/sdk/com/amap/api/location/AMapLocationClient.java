/*
 * Stand-in for the AMap location SDK: startLocation reports, on the main looper after the call,
 * the location a test set with setLocation; with none set it reports a failure (errorCode 4).
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    private static AMapLocation location;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;

    /** The fix every later startLocation reports; null makes it report a failure. */
    public static void setLocation(AMapLocation fix) {
        location = fix;
    }

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /**
     * Ignores the options and reports once, on the main looper, the fix set by setLocation. The
     * SDK instead locates the device itself and keeps reporting unless it is told to locate once.
     */
    public void startLocation() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                AMapLocation fix = location;
                if (fix == null) {
                    fix = new AMapLocation(null);
                    fix.setErrorCode(4);
                }
                if (listener != null) {
                    listener.onLocationChanged(fix);
                }
            }
        });
    }

    public void stopLocation() {
        handler.removeCallbacksAndMessages(null);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
