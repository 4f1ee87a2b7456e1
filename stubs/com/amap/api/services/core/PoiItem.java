// Stand-in for the AMap SDK (not usable here): a place found by search.
package com.amap.api.services.core;

public class PoiItem {
    private final String poiId, title, snippet;
    private final LatLonPoint latLonPoint;
    private String provinceName = "", cityName = "", adName = "", adCode = "";
    private int distance = -1;

    public PoiItem(String poiId, LatLonPoint latLonPoint, String title, String snippet) {
        this.poiId = poiId;
        this.latLonPoint = latLonPoint;
        this.title = title;
        this.snippet = snippet;
    }

    public String getPoiId() { return poiId; }

    public String getTitle() { return title; }

    public String getSnippet() { return snippet; }

    public LatLonPoint getLatLonPoint() { return latLonPoint; }

    public String getProvinceName() { return provinceName; }

    public void setProvinceName(String p) { provinceName = p; }

    public String getCityName() { return cityName; }

    public void setCityName(String c) { cityName = c; }

    public String getAdName() { return adName; }

    public void setAdName(String a) { adName = a; }

    public String getAdCode() { return adCode; }

    public void setAdCode(String a) { adCode = a; }

    public int getDistance() { return distance; }

    public void setDistance(int d) { distance = d; }

    @Override public String toString() { return title; }
}
