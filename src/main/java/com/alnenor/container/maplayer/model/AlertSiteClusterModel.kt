/*
 * Groups weather alerts for one map site and chooses which alert stands for the site and where it
 * sits.
 */
package com.alnenor.container.maplayer.model

import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.alnenor.bean.weather.WeatherAlertContent
import com.alnenor.utils.WeatherLevelMap

class AlertSiteClusterModel(
    var position: LatLng?,
    var pinned: Boolean = false,
    var marker: Marker? = null, var topAlert: WeatherAlertContent? = null,
    var alertData: MutableList<WeatherAlertContent> = mutableListOf()
) {
    fun addAlert(alert: WeatherAlertContent) {
        // The alert is added only when no held alert has an equal position, so alerts with the
        // same position are dropped.
        if (alertData.all { it.position != alert.position }) {
            alertData.add(alert)
        }
    }

    fun sortAndUpdateTopData() {
        if (alertData.isEmpty()) {
            topAlert = null
            return
        }
        // A pinned cluster keeps its current top alert and only takes that alert's position again.
        if (pinned && topAlert != null) {
            position = topAlert?.position?.latLng
            return
        }
        // Alerts are ordered by severity rank ascending, then newest publishTime first through
        // negation, then alert type rank; for example, two alerts of equal ranks published at 100
        // and 200 put the one at 200 first.
        val sortedAlert = alertData.sortedWith(
            compareBy(
                { WeatherLevelMap.getRankByName(it.severity) }, { -it.publishTime },
                { WeatherLevelMap.getRank(it.alertType) })
        )
        topAlert = sortedAlert.firstOrNull()
        position = sortedAlert.firstOrNull()?.position?.latLng
    }
}
