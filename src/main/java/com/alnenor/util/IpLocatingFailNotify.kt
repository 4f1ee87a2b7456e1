/*
 * Logs an IP locating failure with its reason under the client's tag, then calls onFail on the
 * listener if one was given.
 */
package com.alnenor.util

import com.alnenor.utils.AppLog

private suspend fun ipLocatingFailNotify(client: LocationClient, reason : String, locationListener: LocationClient.LocationCallback?) {
    AppLog.logDebug(LocationClient.getTag(client), "getLocatingOnce: ip locating $reason")
    if (locationListener != null) {
        locationListener.onFail()
    }
}
