// Stand-in for the AMap location SDK: receives what AMapLocationClient.startLocation reports.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
