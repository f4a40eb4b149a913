// Stand-in for the AMap location SDK: the options the app sets; the stand-in client does not read them.
package com.amap.api.location;

public class AMapLocationClientOption {

    public enum AMapLocationMode {
        Hight_Accuracy
    }

    /**
     * These setters ignore their values and only return this, whereas the SDK's setters store
     * them.
     */
    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) { return this; }
    public AMapLocationClientOption setNeedAddress(boolean needAddress) { return this; }
    public AMapLocationClientOption setOnceLocation(boolean once) { return this; }
    public AMapLocationClientOption setGpsFirst(boolean gpsFirst) { return this; }
}
