// Stand-in for the AMap SDK (not usable here): reverse geocoding to the nearest place of the alnenor.amap.data file.
package com.amap.api.services.geocoder;

import android.content.Context;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceData;
import java.util.List;

public final class GeocodeSearch {
    private OnGeocodeSearchListener listener;

    /**
     * This never throws, whereas the SDK's constructor throws an AMapException when its privacy
     * agreement has not been set first.
     */
    public GeocodeSearch(Context context) throws AMapException {}

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener l) { listener = l; }

    /** The address of the place nearest to the query's point. */
    public RegeocodeAddress getFromLocation(RegeocodeQuery query) throws AMapException {
        List<PlaceData.Place> places = PlaceData.load();
        if (places == null) throw new AMapException("http或socket连接失败 - ConnectionException");
        LatLonPoint at = query.getPoint();
        PlaceData.Place nearest = null;
        double best = Double.MAX_VALUE;
        for (PlaceData.Place p : places) {
            double d = PlaceData.distance(at.getLatitude(), at.getLongitude(), p.lat, p.lng);
            if (d < best) {
                best = d;
                nearest = p;
            }
        }
        if (nearest == null) return new RegeocodeAddress("", "", "", "");
        return new RegeocodeAddress(nearest.formatAddress(), nearest.province, nearest.city, nearest.district);
    }

    /**
     * The lookup, including reading the data file, runs on the calling thread before this method
     * returns, and only the listener call is posted to the main thread; the SDK instead does the
     * search off the calling thread. The listener is read when the posted call runs, not when the
     * search is asked for.
     */
    public void getFromLocationAsyn(RegeocodeQuery query) {
        RegeocodeAddress address;
        int code;
        try {
            address = getFromLocation(query);
            code = AMapException.CODE_AMAP_SUCCESS;
        } catch (AMapException e) {
            address = null;
            code = e.getErrorCode();
        }
        final RegeocodeResult result = new RegeocodeResult(query, address);
        final int rCode = code;
        PlaceData.deliver(() -> {
            if (listener != null) listener.onRegeocodeSearched(result, rCode);
        });
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
