package com.alnenor.entity;

import androidx.annotation.Nullable;
import com.amap.api.maps.model.LatLng;


/**
 * Represents some geographic item, such as a marker. It provides the LatLng
 */
public interface ClusterItem {

    /**
     * Each implementer supplies the coordinate used to place the item.
     */
    @Nullable
    LatLng getPosition();
}
