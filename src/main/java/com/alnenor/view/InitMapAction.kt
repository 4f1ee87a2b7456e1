/*
 * Sets up the main map: it runs the map view's onCreate with the saved state, binds the resulting
 * AMap to MainMapView and MapDataService, and applies language and UI settings. It then links the
 * map to TyphoonDataRepo. Typhoon paths are cleared and then redrawn or requested again only when
 * the repo had no map or a different one. updateTyphoonData runs at the end in every case.
 */
package com.alnenor.view

import android.os.Bundle
import com.amap.api.services.core.ServiceSettings
import com.alnenor.adapter.TyphoonInfoWindowAdapter
import com.alnenor.container.maplayer.service.MapDataService
import com.alnenor.repo.TyphoonDataRepo
import com.alnenor.util.AppUtils
import com.alnenor.util.LocationClient
import com.alnenor.util.PixelUtils
import com.alnenor.utils.AppLog

internal class InitMapAction(private val mainMapView: MainMapView, private val savedInstanceState: Bundle?) {

    fun run() {
        mainMapView.binding?.let {
            // onCreate runs here, before the AMap is read from binding.map.map on the next line.
            it.map?.onCreate(savedInstanceState)
        }
        mainMapView.aMap = mainMapView.binding?.map?.map
        MapDataService.getInstance().resetMap(mainMapView.aMap)
        mainMapView.refreshMap()
        val language = AppUtils.getLanguageCode(mainMapView.context)
        mainMapView.aMap?.setMapLanguage(language)
        ServiceSettings.getInstance().apply {
            // language!! throws if getLanguageCode returned null. Any code containing "zh", for
            // example "zh-TW", gives "zh-CN"; every other code gives "en".
            setLanguage(if (language!!.contains("zh")) "zh-CN" else "en")
        }
        mainMapView.mapMarkerPresenter?.initLocationMarker()
        mainMapView.aMap?.uiSettings?.apply {
            setZoomControlsEnabled(false)
        }
        mainMapView.aMap?.uiSettings?.apply {
            logoBottomMargin = PixelUtils.dpToPxSystem(20f).toInt()
        }

        mainMapView.forwardLayerIndex(MapDataService.getInstance().currentZoomLevel)
        mainMapView.aMap?.setInfoWindowAdapter(TyphoonInfoWindowAdapter())

        var needRequest = true
        // If the repo holds no map, needRequest stays true. If it holds one, needRequest is true
        // only when the hash codes differ, so the same instance skips clearing and requesting.
        if (TyphoonDataRepo.getInstance().aMap != null) {
            val isSameMap =
                (TyphoonDataRepo.getInstance().aMap?.hashCode() ?: 0) == (mainMapView.aMap?.hashCode() ?: 0)
            needRequest = !isSameMap
        }
        // The new map is set before the paths are cleared or redrawn, so that work targets this
        // map.
        TyphoonDataRepo.getInstance().aMap = mainMapView.aMap
        if (needRequest) {
            TyphoonDataRepo.getInstance().clearAllPaths()
            // Typhoons already sorted in memory are redrawn for the current location description;
            // with an empty list, data is requested for the current location's latLng, which may
            // be null.
            if (TyphoonDataRepo.getInstance().sortedTyphoons.isNotEmpty()) {
                TyphoonDataRepo.getInstance()
                    .showTyphoonPathIfEnabled(LocationClient.getInstance().locationDescription)
                AppLog.logDebug(
                    mainMapView.logTag,
                    "show typhoon data again"
                )
            } else {
                AppLog.logDebug(
                    mainMapView.logTag,
                    "initMap request typhoon data"
                )
                TyphoonDataRepo.getInstance()
                    .requestTyphoonData(LocationClient.getInstance().currentLocation?.latLng)
            }
        }
        mainMapView.updateTyphoonData()
    }
}
