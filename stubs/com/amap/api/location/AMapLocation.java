// Stand-in for the AMap SDK (not usable here): a location result with its address and error code.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    public static final int LOCATION_SUCCESS = 0;
    public static final int ERROR_CODE_FAILURE_NOWIFIANDAP = 13;
    public static final int LOCATION_TYPE_WIFI = 5;

    private int errorCode = LOCATION_SUCCESS, locationType;
    private String errorInfo = "success", address, province, city, district, adCode;

    public AMapLocation(String provider) { super(provider); }

    public int getErrorCode() { return errorCode; }

    public void setErrorCode(int c) { errorCode = c; }

    public String getErrorInfo() { return errorInfo; }

    public void setErrorInfo(String i) { errorInfo = i; }

    /** The setting gives no positioning detail, POI or AOI name. */
    public String getLocationDetail() { return null; }

    public int getLocationType() { return locationType; }

    public void setLocationType(int t) { locationType = t; }

    public String getAddress() { return address; }

    public void setAddress(String a) { address = a; }

    public String getProvince() { return province; }

    public void setProvince(String p) { province = p; }

    public String getCity() { return city; }

    public void setCity(String c) { city = c; }

    public String getDistrict() { return district; }

    public void setDistrict(String d) { district = d; }

    public String getAdCode() { return adCode; }

    public void setAdCode(String a) { adCode = a; }

    public String getPoiName() { return null; }

    public String getAoiName() { return null; }
}
