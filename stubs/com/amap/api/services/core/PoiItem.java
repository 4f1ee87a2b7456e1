// Stand-in for the AMap SDK (not usable here): a place found by search.
package com.amap.api.services.core;

public class PoiItem {
    private final String title;
    private final LatLonPoint latLonPoint;
    private String provinceName = "", cityName = "", adName = "", adCode = "";

    public PoiItem(String poiId, LatLonPoint latLonPoint, String title, String snippet) {
        this.latLonPoint = latLonPoint;
        this.title = title;
    }

    public LatLonPoint getLatLonPoint() { return latLonPoint; }

    public String getProvinceName() { return provinceName; }

    public void setProvinceName(String p) { provinceName = p; }

    public String getCityName() { return cityName; }

    public void setCityName(String c) { cityName = c; }

    public String getAdName() { return adName; }

    public void setAdName(String a) { adName = a; }

    public String getAdCode() { return adCode; }

    public void setAdCode(String a) { adCode = a; }

    /** The place's name, as the SDK prints it. */
    @Override public String toString() { return title; }
}
