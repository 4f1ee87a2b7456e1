// Stand-in for the AMap SDK (not usable here): the address found for a point, with the places near it.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.PoiItem;
import java.util.List;

public final class RegeocodeAddress {
    private final String formatAddress, province, city, district, adCode;
    private final List<PoiItem> pois;

    RegeocodeAddress(String formatAddress, String province, String city, String district, String adCode, List<PoiItem> pois) {
        this.formatAddress = formatAddress;
        this.province = province;
        this.city = city;
        this.district = district;
        this.adCode = adCode;
        this.pois = pois;
    }

    public String getFormatAddress() { return formatAddress; }

    public String getProvince() { return province; }

    public String getCity() { return city; }

    public String getDistrict() { return district; }

    public String getAdCode() { return adCode; }

    /** The data file has no township, neighbourhood or building level: empty, as the SDK answers where it has none. */
    public String getTownship() { return ""; }

    public String getNeighborhood() { return ""; }

    public String getBuilding() { return ""; }

    public List<PoiItem> getPois() { return pois; }
}
