// Stand-in for the AMap SDK (not usable here): the answer to a forward-geocoding request.
package com.amap.api.services.geocoder;

import java.util.List;

public class GeocodeResult {
    private final List<GeocodeAddress> addresses;

    public GeocodeResult(List<GeocodeAddress> addresses) { this.addresses = addresses; }

    public List<GeocodeAddress> getGeocodeAddressList() { return addresses; }
}
