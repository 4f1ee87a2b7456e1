package com.alnenor.util

import com.amap.api.location.AMapLocation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import storage.LocationStore

private suspend fun initOnceLocationSave(
    client: LocationClient,
    aMapLocation: AMapLocation,
    locationListener: LocationClient.LocationCallback?
) {
    val dbLocation = LocationStore().getLastLocation()
    // The stored location is read on the caller's dispatcher; only the save step runs on the main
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
