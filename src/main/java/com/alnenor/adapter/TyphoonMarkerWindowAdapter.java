/*
 * Builds AMap's info window for a typhoon marker from an underscore-delimited snippet. Fields 0 to
 * 3 fill the name, level, land and power labels, and fields 4 and 5 form the distance line.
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

public class TyphoonMarkerWindowAdapter implements AMap.InfoWindowAdapter {

    public TyphoonMarkerWindowAdapter() {

    }

    @Override
    public View getInfoWindow(Marker marker) {
        Context context = AppInitializer.getContext();
        View infowindow = LayoutInflater.from(context).inflate(R.layout.typhoon_marker_window, null);
        // The marker and its snippet must be non-null, or split throws NullPointerException.
        String typhoonInfo = marker.getSnippet();
        // The snippet must yield at least six fields. The negative limit keeps trailing empty
        // strings, so an empty sixth field survives even when it comes last.
        String[] parts = typhoonInfo.split("_", -1);
        // A snippet with fewer than six fields makes the indexing below throw
        // ArrayIndexOutOfBoundsException.
        TextView typhoonName = infowindow.findViewById(R.id.typhoon_name);
        TextView typhoonLevel = infowindow.findViewById(R.id.typhoon_level);
        TextView typhoonLand = infowindow.findViewById(R.id.typhoon_land);
        TextView typhoonPower = infowindow.findViewById(R.id.typhoon_power);
        TextView distanceDesc = infowindow.findViewById(R.id.distance_description);

        typhoonName.setText(parts[0]);
        typhoonLevel.setText(parts[1]);
        typhoonLand.setText(parts[2]);
        typhoonPower.setText(parts[3]);

        // A non-empty sixth field is joined with a comma: a_b_c_d_120km_NE shows 120km,NE, while
        // a_b_c_d_120km_ shows 120km alone.
        if (!parts[5].equalsIgnoreCase("")) {
            distanceDesc.setText(parts[4] + "," + parts[5]);
        } else {
            distanceDesc.setText(parts[4]);
        }

        return infowindow;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}
