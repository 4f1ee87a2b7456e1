// Stand-in for the AMap SDK (not usable here): a place found by the V2 search.
package com.amap.api.services.core;

public class PoiItemV2 {
    private final String title;
    private String adCode = "";

    public PoiItemV2(String poiId, LatLonPoint latLonPoint, String title, String snippet) { this.title = title; }

    public String getAdCode() { return adCode; }

    public void setAdCode(String a) { adCode = a; }

    @Override public String toString() { return title; }
}
