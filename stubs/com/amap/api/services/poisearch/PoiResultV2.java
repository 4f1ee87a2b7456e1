// Stand-in for the AMap SDK (not usable here): one page of places found by PoiSearchV2.
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItemV2;
import java.util.ArrayList;

public final class PoiResultV2 {
    private final PoiSearchV2.Query query;
    private final ArrayList<PoiItemV2> pois;

    PoiResultV2(PoiSearchV2.Query query, ArrayList<PoiItemV2> pois) {
        this.query = query;
        this.pois = pois;
    }

    public PoiSearchV2.Query getQuery() { return query; }

    public ArrayList<PoiItemV2> getPois() { return pois; }

    public int getCount() { return pois.size(); }
}
