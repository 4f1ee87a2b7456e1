package r5

import com.amap.api.services.geocoder.GeocodeAddress

/** Orders geocode results by their formatted address. */
class GeocodeAddressComparator : Comparator<GeocodeAddress> {
    override fun compare(a: GeocodeAddress, b: GeocodeAddress): Int =
        (a.formatAddress ?: "").compareTo(b.formatAddress ?: "")
}
