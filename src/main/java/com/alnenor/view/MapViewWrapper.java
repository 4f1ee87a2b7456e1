package com.alnenor.view;

import androidx.annotation.Nullable;

/**
 * Hands the home map view to holders that outlive it (the weather view model).
 */
public interface MapViewWrapper {
    @Nullable
    MainMapView getMapView();

    @Nullable
    default MainMapView getMainMapView() {
        return getMapView();
    }
}
