/*
 * Draws mountain-climbing points as map markers and opens a point's link when its marker is
 * tapped. toggleMountainLayer reads the preference flag and calls setLayerVisible. Showing the
 * layer fetches data through the view model, whose callback hands the data to
 * showMountainFeatures. Hiding the layer removes every marker. The visibility flag and the live
 * marker list are kept in the view model rather than in the presenter.
 */
package com.alnenor.container.maplayer.mountain

import com.alnenor.util.AppConstants
import analytics.MountainMarkTracker
import com.amap.api.maps.model.BitmapDescriptor
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.alnenor.bean.mapdata.MountainDataEntity
import com.alnenor.bean.mapdata.MountainFeature
import com.alnenor.common.extensions.activityViewModels
import com.alnenor.huawei.R
import com.alnenor.util.CRouter
import com.alnenor.util.LocationClient
import com.alnenor.util.PreferenceStore
import com.alnenor.view.MainMapView

/**
 * 登山子图层类
 */
class MountainPresenter(val mainMapView: MainMapView) {
    private val viewModel: MountainViewModel by mainMapView.activityViewModels()

    /**
     * 显示登山点要素
     */
    fun showMountainFeatures(entity: MountainDataEntity?) {
        // Data can arrive after the layer was hidden; this check drops it instead of drawing
        // markers.
        if (!viewModel.show) return
        entity?.features?.forEach { feature ->
            val position = feature.geometry?.latLng
            val option = MarkerOptions()
            option.position(position)
            option.icon(getMountainIcon())
            option.anchor(0.5f, 1f).zIndex(1f)
            mainMapView.aMap?.addMarker(option)?.let { marker ->
                marker.`object` = feature
                viewModel.mountainMarkers.add(marker)
            }
        }
    }

    /**
     * 打开页面详情
     */
    fun openFeature(feature: MountainFeature) {
        // Without a uri nothing opens and no click is tracked; a missing name is tracked as an
        // empty string.
        feature.properties?.uri?.let { uri ->
            CRouter.openUrl(uri, mainMapView.context)
            MountainMarkTracker.trackMountainClick(
                feature.properties?.name ?: ""
            )
        }
    }

    /**
     * 根据开关状态切换登山图层
     */
    fun toggleMountainLayer() {
        if (isClimbingLayerEnabled()) {
            // Turning this layer on also calls toggleEarthquake on the map view before markers are
            // shown.
            mainMapView.toggleEarthquake()
            setLayerVisible(true, true)
        } else {
            setLayerVisible(false)
        }
    }

    /**
     * 设置图层显隐
     */
    fun setLayerVisible(visible: Boolean, firstOpen: Boolean = false) {
        viewModel.show = visible
        // Data is fetched only when no markers exist, so showing an already drawn layer adds
        // nothing.
        if (visible && viewModel.mountainMarkers.isEmpty()) {
            // On a later open the camera moves to the current location, when one is known, at zoom
            // AppConstants.flagFive; the first open leaves the camera alone.
            if (!firstOpen) {
                LocationClient.getInstance().currentLocation?.latLng?.let { latLng ->
                    mainMapView.animateCameraWithZoom(latLng, AppConstants.flagFive)
                }
            }
            viewModel.getData { entity -> showMountainFeatures(entity) }
        } else if (!visible) {
            viewModel.mountainMarkers.forEach { it.remove() }
            viewModel.mountainMarkers.clear()
        }
    }

    private fun getMountainIcon(): BitmapDescriptor {
        return BitmapDescriptorFactory.fromResource(R.drawable.icon_marker_mountain)
    }

    fun isMountainMarker(marker: Marker): Boolean {
        return marker.`object` is MountainFeature
    }

    fun isClimbingLayerEnabled(): Boolean {
        return PreferenceStore.getInstance().get("layer_data_mountain_climbing", false)
    }

    fun onMarkerClick(marker: Marker) {
        // Callers should check isMountainMarker first, because this cast throws for a marker
        // holding any other object.
        openFeature(marker.`object` as MountainFeature)
    }
}
