// Stand-in for the AMap SDK (not usable here): the V2 keyword search over the places of the alnenor.amap.data file.
package com.amap.api.services.poisearch;

import android.content.Context;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PlaceData;
import com.amap.api.services.core.PoiItemV2;
import java.util.ArrayList;
import java.util.List;

public class PoiSearchV2 {
    private Query query;
    private OnPoiSearchListener listener;

    public PoiSearchV2(Context context, Query query) throws AMapException { this.query = query; }

    public void setOnPoiSearchListener(OnPoiSearchListener l) { listener = l; }

    public void searchPOIAsyn() {
        final Query q = query;
        final List<PlaceData.Place> places = PlaceData.load();
        final ArrayList<PoiItemV2> found = new ArrayList<>();
        if (places != null) {
            for (PlaceData.Place p : PoiSearch.matching(places, q.getQueryString())) {
                if (found.size() >= q.getPageSize()) break;
                found.add(p.toPoiItemV2());
            }
        }
        PlaceData.deliver(() -> {
            if (listener == null) return;
            if (places == null) listener.onPoiSearched(new PoiResultV2(q, new ArrayList<>()), AMapException.CODE_AMAP_CLIENT_NETWORK_EXCEPTION);
            else listener.onPoiSearched(new PoiResultV2(q, found), AMapException.CODE_AMAP_SUCCESS);
        });
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResultV2 result, int rCode);

        void onPoiItemSearched(PoiItemV2 item, int rCode);
    }

    public static class Query {
        private final String queryString;
        private int pageSize = 10;

        /**
         * As in PoiSearch, category and city are dropped, though AMap narrows its search by them,
         * and the keyword is matched against locally loaded places instead of AMap's online
         * search.
         */
        public Query(String query, String category, String city) {
            queryString = query;
        }

        public String getQueryString() { return queryString; }

        public int getPageSize() { return pageSize; }

        public void setPageSize(int size) { pageSize = size; }
    }
}
