/*
 * Runs the optional collection callback after an IP locating failure, and logs the client's last
 * address only for "geocode failed".
 */
package com.alnenor.util

import com.alnenor.utils.AppLog

private suspend fun ipLocatingFailLog(
    initCollectLocation: Runnable?,
    reason: String,
    client: LocationClient
) {
    initCollectLocation?.run()
    if (reason == "geocode failed") {
        AppLog.logDebug(
            LocationClient.getTag(client),
            "走了默认地址" + client.lastLocation?.address
        )
    }
}
