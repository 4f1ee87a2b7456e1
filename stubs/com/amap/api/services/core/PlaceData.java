// Stand-in for the AMap SDK (not usable here): the places that search answers from, read from the JSON file named by alnenor.amap.data.
package com.amap.api.services.core;

import android.os.Handler;
import android.os.Looper;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The file, filled by whoever runs the app: {@code {"places": [{"name", "lat", "lng", "province", "city",
 * "district", "adcode", "address"}, ...]}}. It is read at every query; without it (property unset or file
 * unreadable) searches fail as the SDK does when its servers can't be reached.
 */
public final class PlaceData {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private PlaceData() {}

    public static final class Place {
        public final String name, province, city, district, adcode, address;
        public final double lat, lng;

        Place(JSONObject o) {
            name = o.optString("name");
            province = o.optString("province");
            city = o.optString("city");
            district = o.optString("district");
            adcode = o.optString("adcode");
            address = o.optString("address");
            lat = o.optDouble("lat");
            lng = o.optDouble("lng");
        }

        public String formatAddress() { return province + (city.equals(province) ? "" : city) + district + address; }

        public PoiItem toPoiItem() {
            PoiItem p = new PoiItem(adcode + ":" + name, new LatLonPoint(lat, lng), name, address);
            p.setProvinceName(province);
            p.setCityName(city);
            p.setAdName(district);
            p.setAdCode(adcode);
            return p;
        }

        public PoiItemV2 toPoiItemV2() {
            PoiItemV2 p = new PoiItemV2(adcode + ":" + name, new LatLonPoint(lat, lng), name, address);
            p.setAdCode(adcode);
            return p;
        }
    }

    /** The places of the data file, or null when there is none to read. */
    public static List<Place> load() {
        String path = System.getProperty("alnenor.amap.data");
        if (path == null) return null;
        try {
            JSONArray a = new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8)).getJSONArray("places");
            List<Place> places = new ArrayList<>();
            for (int i = 0; i < a.length(); i++) places.add(new Place(a.getJSONObject(i)));
            return places;
        } catch (IOException | JSONException e) {
            return null;
        }
    }

    /** Great-circle distance in metres on the SDK's earth radius. */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2), dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * 6378137 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /** Search results reach their listeners on the main thread, as the SDK delivers them. */
    public static void deliver(Runnable r) { MAIN.post(r); }
}
