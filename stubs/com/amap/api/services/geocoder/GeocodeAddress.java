// Stand-in for the AMap SDK (not usable here): an address found for a place name (forward geocoding is not asked for by the app).
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public final class GeocodeAddress {
    private String formatAddress, province, city, district, township, building;
    private LatLonPoint latLonPoint;

    public String getFormatAddress() { return formatAddress; }

    public String getProvince() { return province; }

    public String getCity() { return city; }

    public String getDistrict() { return district; }

    public String getTownship() { return township; }

    public String getBuilding() { return building; }

    public LatLonPoint getLatLonPoint() { return latLonPoint; }
}
