package com.alnenor.util;

import com.amap.api.maps.Projection;
import com.amap.api.maps.model.LatLng;

/**
 * Callers get back the same LatLng they passed in, in both directions.
 */
public class MapCoordinateUtils {

    // Returns the coordinate unchanged.
    public static LatLng toCoordinate(Projection projection,LatLng latLng) {
        return latLng;
    }

    // Returns the coordinate unchanged.
    public static LatLng fromCoordinate(Projection projection,LatLng latLng) {
        return latLng;
    }
}
