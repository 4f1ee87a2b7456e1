// Stand-in for the AMap SDK (not usable here): one point of a multi-point overlay.
package com.amap.api.maps.model;

public class MultiPointItem {
    private LatLng latLng;
    private String title, snippet;
    private Object object;

    public MultiPointItem(LatLng latLng) { this.latLng = latLng; }

    public LatLng getLatLng() { return latLng; }

    public void setLatLng(LatLng l) { latLng = l; }

    public String getTitle() { return title; }

    public void setTitle(String t) { title = t; }

    public String getSnippet() { return snippet; }

    public void setSnippet(String s) { snippet = s; }

    public Object getObject() { return object; }

    public void setObject(Object o) { object = o; }
}
