/*
 * Builds a text description from an AMap location result. As a side effect it stores the province,
 * city and district in public static fields that other code can read.
 */
package com.velritia.microstore.util;

import com.amap.api.location.AMapLocation;

/**
 * 定位工具
 */
public class LocationUtils {
    /**
     * Set by describeLocation on each successful non-GPS result; otherwise they keep their
     * previous values.
     */
    public static String city, province, district;

    /**
     * 根据定位结果拼接地址描述
     *
     * @param amapLocation 定位信息
     * @return 地址描述，定位信息为null时返回null
     */
    public static synchronized String describeLocation(AMapLocation amapLocation) {
        StringBuffer sb = null;
        if (amapLocation == null) {
            return null;
        }
        sb = new StringBuffer();
        if (amapLocation.getErrorCode() == 0) {
            // 定位成功回调信息，设置相关消息
            if (!amapLocation.getProvider().equalsIgnoreCase("gps")) {
                province = amapLocation.getProvince();
                // A null province or city throws NullPointerException here. When the marker is
                // present, only the first piece of the split is kept.
                if (province.contains("")) {
                    String[] strings = province.split("");
                    sb.append(strings[0]);
                } else {
                    sb.append(province);
                }
                city = amapLocation.getCity();
                if (city.contains("")) {
                    String[] strings = city.split("");
                    sb.append(strings[0]);
                } else {
                    sb.append(city);
                }
                district = amapLocation.getDistrict();
                sb.append(amapLocation.getDistrict());
                sb.append("" + amapLocation.getAddress());
            }
        } else {
            // 定位失败
            sb.append("");
            sb.append("" + amapLocation.getErrorCode());
        }
        return sb.toString();
    }
}
