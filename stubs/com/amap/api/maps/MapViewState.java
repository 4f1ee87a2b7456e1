// Stand-in for the AMap SDK (not usable here): what both map views keep across onSaveInstanceState/onCreate.
package com.amap.api.maps;

import android.os.Bundle;
import android.view.View;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

final class MapViewState {
    private MapViewState() {}

    static void save(AMap map, Bundle out) {
        CameraPosition c = map.getCameraPosition();
        out.putDoubleArray("amap.camera", new double[]{c.target.latitude, c.target.longitude, c.zoom, c.tilt, c.bearing});
    }

    /** Restores the camera, then reports the map loaded once the view has run its pending work. */
    static void restore(AMap map, Bundle state, View view) {
        double[] c = state == null ? null : state.getDoubleArray("amap.camera");
        if (c != null) map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(c[0], c[1]), (float) c[2], (float) c[3], (float) c[4])));
        view.post(map::notifyLoaded);
    }
}
