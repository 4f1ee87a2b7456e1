package com.alnenor.entity.place;

import androidx.annotation.NonNull;
import com.amap.api.maps.model.LatLng;


/**
 * 地点
 */
public interface IPlace {

    /**
     * The location is an AMap LatLng, not the tile package's TileLatLng.
     */
    public void setName(@NonNull String name);

    @NonNull
    public String getName();

    @NonNull
    public LatLng getLocation();

    public void setLocation(@NonNull LatLng location);
}
