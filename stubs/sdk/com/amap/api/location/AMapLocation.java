// Stand-in for the AMap location SDK: one location fix (errorCode 0) or failure; a test builds it with the setters.
package com.amap.api.location;

/**
 * Unlike the SDK class, which extends android.location.Location, this holds only a provider, an
 * error code and address fields, and has no coordinates.
 */
public class AMapLocation {

    private final String provider;
    private int errorCode;
    private String province;
    private String city;
    private String district;
    private String address;

    public AMapLocation(String provider) {
        this.provider = provider;
    }

    public String getProvider() { return provider; }
    public int getErrorCode() { return errorCode; }
    public String getProvince() { return province; }
    public String getCity() { return city; }
    public String getDistrict() { return district; }
    public String getAddress() { return address; }

    public void setErrorCode(int errorCode) { this.errorCode = errorCode; }
    public void setProvince(String province) { this.province = province; }
    public void setCity(String city) { this.city = city; }
    public void setDistrict(String district) { this.district = district; }
    public void setAddress(String address) { this.address = address; }
}
