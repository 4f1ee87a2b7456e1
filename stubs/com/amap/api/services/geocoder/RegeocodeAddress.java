// Stand-in for the AMap SDK (not usable here): the address found for a point.
package com.amap.api.services.geocoder;

public final class RegeocodeAddress {
    private final String formatAddress, province, city, district;

    RegeocodeAddress(String formatAddress, String province, String city, String district) {
        this.formatAddress = formatAddress;
        this.province = province;
        this.city = city;
        this.district = district;
    }

    public String getFormatAddress() { return formatAddress; }

    public String getProvince() { return province; }

    public String getCity() { return city; }

    public String getDistrict() { return district; }

    /** The data file has no township or neighbourhood level: empty, as the SDK answers where it has none. */
    public String getTownship() { return ""; }

    public String getNeighborhood() { return ""; }
}
