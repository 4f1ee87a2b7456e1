package com.alnenor.entity.place;

import com.amap.api.maps.model.LatLng;

import mg.e_2;

/**
 * 地点
 */
public interface IPlace {

    /**
     * The location is an AMap LatLng, not the tile package's TileLatLng.
     */
    public void setName(@e_2 String name);

    @e_2
    public String getName();

    @e_2
    public LatLng getLocation();

    public void setLocation(@e_2 LatLng location);
}
