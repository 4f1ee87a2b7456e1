/*
 * Stored location record: administrative name, address, city, province, a comma-separated
 * coordinate string and an update time. type defaults to "-1". getLatLng turns the coordinate
 * string into a map point.
 */
package com.alnenor.entity;

import com.amap.api.maps.model.LatLng;

public class DBLocation {
    private String adName;
    private String address;
    private String city;
    // "经度,纬度"
    private String latlon;
    private String province;
    /**
     * New records start with type as the string "-1" rather than null.
     */
    private String type = "-1";
    private long updateTime;

    /**
     * The string holds longitude first, while LatLng takes latitude first, so the two parts are
     * swapped: "120.5,30.2" gives LatLng(30.2, 120.5). A null or blank string returns null. A
     * string with no comma, or with a part that does not parse as a number, throws.
     */
    public LatLng getLatLng() {
        if (this.latlon != null && !this.latlon.trim().equals("")) {
            String[] latlon = this.latlon.split(",");
            return new LatLng(Double.parseDouble(latlon[1]), Double.parseDouble(latlon[0]));
        }
        return null;
    }

    public String getAdName() {
        return adName;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getLatlon() {
        return latlon;
    }

    public String getProvince() {
        return province;
    }

    public String getType() {
        return type;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setLatlon(String latlon) {
        this.latlon = latlon;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
