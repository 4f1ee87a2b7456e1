package com.alnenor.entity;

import com.amap.api.maps.model.LatLng;

import mg.d_2;

/**
 * Represents some geographic item, such as a marker. It provides the LatLng
 */
public interface ClusterItem {

    /**
     * Each implementer supplies the coordinate used to place the item.
     */
    @d_2
    LatLng getPosition();
}
