/*
 * Resolves a one-shot location fix. The AMap fix is reverse-geocoded through the client's geo
 * search helper, and a result with a known address becomes the client's last location and is
 * reported to both the client and the optional listener. Otherwise the last database location is
 * used, and failure is reported only when that location has no coordinates.
 */
package com.alnenor.util

import com.amap.api.location.AMapLocation
import com.alnenor.entity.CLocation
import com.alnenor.utils.AppLog
import dao.LocationDao

private suspend fun initOnceLocationResolve(
    client: LocationClient,
    aMapLocation: AMapLocation,
    locationListener: LocationClient.LocationCallback?
) {
    val clocation = LocationClient.geoSearchHelper(client, aMapLocation)
    // isKnownAddress receives an empty string when clocation or its address is null, and the null
    // check on clocation runs after it.
    if (LocationAddressUtil
            .isKnownAddress(clocation?.address ?: "") && clocation != null
    ) {
        client.lastLocation = clocation
        LocationClient.notifySuccess(client, clocation)
        if (locationListener != null) {
            locationListener.onSuccess(clocation)
        }
    } else {
        val dbLocation = LocationDao().getLastLocation()
        if (dbLocation.latLng == null) {
            AppLog.logDebug(
                LocationClient.getTag(client),
                "location fail: geosearch fail and db fail"
            )
            locationListener?.onFail()
        } else {
            // The database fallback updates lastLocation only when a listener is present, and the
            // client itself is not notified on this path.
            if (locationListener != null) {
                val cl = CLocation()
                cl.setFromDbLocation(dbLocation)
                client.lastLocation = cl
                locationListener.onSuccess(
                    cl
                )
            }
        }
    }
}
