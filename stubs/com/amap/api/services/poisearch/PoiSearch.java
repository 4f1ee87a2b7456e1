// Stand-in for the AMap SDK (not usable here): keyword search over the places of the alnenor.amap.data file.
package com.amap.api.services.poisearch;

import android.content.Context;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PlaceData;
import com.amap.api.services.core.PoiItem;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PoiSearch {
    private Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) throws AMapException { this.query = query; }

    public void setOnPoiSearchListener(OnPoiSearchListener l) { listener = l; }

    /** Places whose name, address or city contains the keyword, in file order, one page of them. */
    public void searchPOIAsyn() {
        final Query q = query;
        final List<PlaceData.Place> places = PlaceData.load();
        final ArrayList<PoiItem> found = new ArrayList<>();
        if (places != null) {
            for (PlaceData.Place p : matching(places, q.getQueryString())) {
                if (found.size() >= q.getPageSize()) break;
                found.add(p.toPoiItem());
            }
        }
        PlaceData.deliver(() -> {
            if (listener == null) return;
            if (places == null) listener.onPoiSearched(new PoiResult(q, new ArrayList<>()), AMapException.CODE_AMAP_CLIENT_NETWORK_EXCEPTION);
            else listener.onPoiSearched(new PoiResult(q, found), AMapException.CODE_AMAP_SUCCESS);
        });
    }

    static List<PlaceData.Place> matching(List<PlaceData.Place> places, String keyword) {
        String k = keyword == null ? "" : keyword.toLowerCase(Locale.ROOT);
        List<PlaceData.Place> out = new ArrayList<>();
        for (PlaceData.Place p : places)
            if (!k.isEmpty() && (p.name + "\n" + p.address + "\n" + p.city).toLowerCase(Locale.ROOT).contains(k)) out.add(p);
        return out;
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String queryString;
        private int pageSize = 20;

        /**
         * Category and city are dropped here, unlike AMap, which uses them to narrow the search,
         * and the keyword alone is matched against the places PlaceData.load() gives rather than
         * sent to AMap's online search.
         */
        public Query(String query, String category, String city) {
            queryString = query;
        }

        public String getQueryString() { return queryString; }

        public int getPageSize() { return pageSize; }

        public void setPageSize(int size) { pageSize = size; }
    }
}
