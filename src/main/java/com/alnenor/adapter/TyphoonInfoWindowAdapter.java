/*
 * Supplies AMap's custom info window for typhoon markers. It inflates typhoon_info_window with
 * AppInitializer's context and shows the snippet text before the first underscore as the typhoon's
 * name.
 */
package com.alnenor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.alnenor.huawei.R;

import app.AppInitializer;

public class TyphoonInfoWindowAdapter implements AMap.InfoWindowAdapter {
    public TyphoonInfoWindowAdapter() {

    }

    @Override
    public View getInfoWindow(Marker marker) {
        Context context = AppInitializer.getContext();
        View infowindow = LayoutInflater.from(context).inflate(R.layout.typhoon_info_window, null);
        // With no marker or no snippet, the bare layout is returned unfilled and unshifted. A
        // snippet Name_a_b shows Name, and one without underscores shows whole. Otherwise the
        // window is shifted down 30 pixels.
        if (marker != null && marker.getSnippet() != null) {
            String typhoonInfo = marker.getSnippet();
            String[] parts = typhoonInfo.split("_");
            TextView typhoonName = infowindow.findViewById(R.id.typhoon_name);
            typhoonName.setText(parts[0]);
            infowindow.setTranslationY(30);
        }
        return infowindow;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}
