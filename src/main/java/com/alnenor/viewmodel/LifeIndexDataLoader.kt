/*
 * Fills the view model's life-index state for the current location. It first looks in the
 * per-location cache, then tries a cached location nearby, and otherwise requests every index and
 * caches the list it builds. It then picks the requested index, adds limit data or photography
 * glow and photo data where needed, and publishes it. A separate loader wraps one request and
 * reports the entity or null through a callback.
 */
package com.alnenor.viewmodel

import com.amap.api.maps.AMapUtils
import com.alnenor.bean.LifeIndex
import com.alnenor.extension.toDoubleOrZero
import com.alnenor.extension.toFloatOrZero
import com.alnenor.network.coroutines.connect
import com.alnenor.network.coroutines.onSuccess
import com.alnenor.repo.ForecastDataRepo
import com.alnenor.repo.LifeIndexDataRepo
import com.alnenor.util.LocationClient
import java.util.concurrent.CopyOnWriteArrayList
import com.alnenor.bean.lifeindex.LifeIndexEntity
import com.alnenor.network.coroutines.ApiResult

suspend fun LifeIndexViewModel.loadLifeIndexData(indexId: String) {
    val currentLocationDesc = LocationClient.instance.locationDescription
    val currentLatLng = LocationClient.instance.currentLocation?.latLng
    // The cache is keyed by location description, and a null list means there is no cache entry.
    var indexList: CopyOnWriteArrayList<LifeIndex>? =
        ForecastDataRepo.instance.lifeIndexCache[currentLocationDesc]
    if (indexList == null && currentLatLng != null) {
        // Fall back to the nearest cached location if it lies within 1000 m
        val nearest = ForecastDataRepo.instance.lifeIndexCache
            .map {
                // Each cached entry is paired with its straight-line distance in metres from the
                // current point.
                Triple(
                    it.key, it.value, AMapUtils.calculateLineDistance(
                        toLatLng(it.key), currentLatLng
                    )
                )
            }.minByOrNull {
                it.third
            }
        val nearestList = nearest?.second
        // An entry 800 m away is used and one 1200 m away is not. With an empty cache the distance
        // reads as zero, but the list stays null, so a request follows.
        if (nearest?.third.toFloatOrZero() < 1000f) {
            indexList = nearestList
        }
    }
    val weatherData = ForecastDataRepo.instance.getWeatherData(currentLocationDesc)
        ?.result?.realtime
    if (indexList == null) {
        // Without coordinates the request goes out with latitude and longitude 0.
        connect {
            fetchLifeIndexResponse(currentLatLng, LifeIndexDataRepo.getIndexIds())
        }.onSuccess { data ->
            lifeIndexData.clear()
            // Builds one styled LifeIndex per comma-separated name, after dropping trailing empty
            // names.
            for (name in LifeIndexDataRepo.indexNames.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()) {
                val index = LifeIndex()
                index.id = name
                LifeIndexDataRepo.applyIndexStyle(index)
                lifeIndexData.add(index)
            }
            val liveTimeList = data?.data?.firstOrNull()?.descList
            lifeIndexData.forEach {
                // Limit indices keep only their style. So does every index when the first response
                // entry has no description list.
                if (!isLimitIndex(it.id) && liveTimeList != null) {
                    processSingleLifeIndex(
                        it,
                        liveTimeList,
                        data?.data,
                        weatherData
                    )
                }
            }
            // The cache holds a copy of the list, so later refills do not change it.
            ForecastDataRepo.instance.lifeIndexCache[currentLocationDesc] =
                CopyOnWriteArrayList(lifeIndexData)
        }
    }
    // A list found by the nearby fallback is used first, then the exact description key.
    val requestLifeData =
        (indexList ?: ForecastDataRepo.instance.lifeIndexCache[currentLocationDesc])?.find { it.id == indexId }
    // Limit data is fetched only while the chosen limit index still has no three-day list, and it
    // is combined with the road-condition index from the same list.
    if (indexId == "limit" && requestLifeData != null && requestLifeData.threeDaysList == null) {
        val currentLongitude = (currentLatLng?.longitude).toDoubleOrZero().toString()
        val currentLatitude = (currentLatLng?.latitude).toDoubleOrZero().toString()
        val cityLimitData = getCardLimitData(currentLongitude, currentLatitude)
        val roadLifeIndex =
            (indexList ?: ForecastDataRepo.instance.lifeIndexCache[currentLocationDesc])?.find { it.id == "RoadConditionIndex" }
        processLimitData(requestLifeData, cityLimitData, roadLifeIndex)
    }
    // For photography, the glow and photo-index requests run before the detail is published. Every
    // other index clears the glow and sun values.
    if (indexId == "PhotographyIndex") {
        getGlowInfo(
            (currentLatLng?.latitude).toDoubleOrZero(),
            (currentLatLng?.longitude).toDoubleOrZero()
        )
        getPhotoIndex(
            (currentLatLng?.latitude).toDoubleOrZero(),
            (currentLatLng?.longitude).toDoubleOrZero()
        )
        lifeIndexDetailData.value = requestLifeData
    } else {
        lifeIndexDetailData.value = requestLifeData
        glowData.value = null
        sunData.value = null
    }
}

suspend fun lifeIndexDataLoader(
    lat: Double,
    lon: Double,
    fields: String,
    day: Int,
    callBack: (result: LifeIndexEntity?) -> Unit,
) {
    val connectResult =
        connect(
            block = { lifeIndexDataRequest(lat, lon, fields, day) }
        )
    // A success with a null body and a failure both report null. Any other result kind invokes
    // nothing.
    if (connectResult is ApiResult.Success) {
        val data = connectResult.value
        if (data != null) {
            callBack(data)
        } else {
            callBack(null)
        }
    }
    if (connectResult is ApiResult.Failure) {
        callBack(null)
    }
}
