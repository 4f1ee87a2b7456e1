// Stand-in for the AMap SDK (not usable here): the settings of a location request.
package com.amap.api.location;

public class AMapLocationClientOption implements Cloneable {
    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    private AMapLocationPurpose locationPurpose;
    private GeoLanguage geoLanguage = GeoLanguage.DEFAULT;
    private boolean onceLocation, onceLocationLatest, needAddress = true, wifiScan = true, mockEnable = true;
    private boolean gpsFirst, locationCacheEnable = true;
    private long interval = 2000, httpTimeOut = 30000, gpsFirstTimeout = 30000;

    public AMapLocationMode getLocationMode() { return locationMode; }

    public AMapLocationClientOption setLocationMode(AMapLocationMode m) { locationMode = m; return this; }

    public AMapLocationPurpose getLocationPurpose() { return locationPurpose; }

    public AMapLocationClientOption setLocationPurpose(AMapLocationPurpose p) { locationPurpose = p; return this; }

    public AMapLocationClientOption setGeoLanguage(GeoLanguage l) { geoLanguage = l; return this; }

    public boolean isOnceLocation() { return onceLocation; }

    public AMapLocationClientOption setOnceLocation(boolean b) { onceLocation = b; return this; }

    public boolean isOnceLocationLatest() { return onceLocationLatest; }

    public AMapLocationClientOption setOnceLocationLatest(boolean b) { onceLocationLatest = b; return this; }

    public boolean isNeedAddress() { return needAddress; }

    public AMapLocationClientOption setNeedAddress(boolean b) { needAddress = b; return this; }

    public boolean isWifiScan() { return wifiScan; }

    public AMapLocationClientOption setWifiScan(boolean b) { wifiScan = b; return this; }

    public AMapLocationClientOption setMockEnable(boolean b) { mockEnable = b; return this; }

    public AMapLocationClientOption setGpsFirst(boolean b) { gpsFirst = b; return this; }

    public AMapLocationClientOption setGpsFirstTimeout(long ms) { gpsFirstTimeout = ms; return this; }

    public AMapLocationClientOption setHttpTimeOut(long ms) { httpTimeOut = ms; return this; }

    public AMapLocationClientOption setLocationCacheEnable(boolean b) { locationCacheEnable = b; return this; }

    public long getInterval() { return interval; }

    @Override public AMapLocationClientOption clone() {
        try {
            return (AMapLocationClientOption) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public enum AMapLocationMode { Battery_Saving, Device_Sensors, Hight_Accuracy }

    public enum AMapLocationPurpose { SignIn, Transport, Sport }

    public enum GeoLanguage { DEFAULT, ZH, EN }
}
