/*
 * Reads the last stored location from the database and passes it, with the fresh AMap fix, to
 * saveLocationOnMain.
 */
package com.alnenor.util

import com.amap.api.location.AMapLocation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import dao.LocationDao

private suspend fun initOnceLocationSave(
    client: LocationClient,
    aMapLocation: AMapLocation,
    locationListener: LocationClient.LocationCallback?
) {
    val dbLocation = LocationDao().getLastLocation()
    // Only the save runs on the main dispatcher; the database read above stays on the caller's
    // dispatcher.
    withContext(Dispatchers.Main) {
        saveLocationOnMain(
            dbLocation,
            client,
            aMapLocation,
            locationListener
        )
    }
}
