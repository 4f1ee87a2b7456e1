/*
 * Handles the selection and camera focus of typhoons on the home map, working on the typhoon list
 * and marker drawings held by TyphoonDataRepo.instance. findNearestTyphoon and focusTyphoonById
 * each pick one typhoon from the repo's sortedTyphoons, move the camera to its first history point
 * at zoom AppConstants.flagFive, and then pass the result to selectTyphoon. selectTyphoon opens an
 * info window, restores the icon of the previously selected marker, and then records a new marker
 * as the repo's selectedMarker. The repo's selectedMarker is shared state, so refreshMarkerIcon
 * must run before that field is reassigned.
 */
package com.alnenor.container.home.presenter

import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.alnenor.bean.Typhoon
import com.alnenor.bean.TyphoonPoint
import com.alnenor.container.typhoon.TyphoonPointMarkerUtils
import com.alnenor.extension.parseDouble
import com.alnenor.repo.TyphoonDataRepo
import com.alnenor.util.LocationClient
import com.alnenor.view.MainMapView
import com.alnenor.util.AppConstants

/**
 * 首页地图上台风的选中与定位
 */
class HomeTyphoonPresenter(
    val mainMapView: MainMapView,
) {

    // 选择台风并更新状态
    fun selectTyphoon(typhoon: Typhoon? = null) {
        // A null argument returns before any marker changes; the two finder methods pass null when
        // nothing matched or the lookup threw early.
        typhoon ?: return
        // 查找该台风的标注
        val typhoonMarkerInfo =
            TyphoonDataRepo.instance.findDrawingByTyphoon(typhoon)
        // This is cleared up front, so a typhoon without history markers ends up with no clicked
        // point after the final assignment.
        typhoon.currentClickTyphoonPoint = null

        // 显示该台风的信息窗 (the newest typhoon icon is the last entry)
        typhoonMarkerInfo?.typhoonMarkers?.lastOrNull()?.showInfoWindow()
        // Redraws the repo's selectedMarker before this typhoon's first icon marker is updated and
        // stored as the repo's selectedMarker.
        refreshMarkerIcon()
        // The first history marker of this typhoon receives the highlighted icon and becomes the
        // repo's selectedMarker, which the next refreshMarkerIcon call will redraw.
        val iconMarker = typhoonMarkerInfo?.historyMarkers?.firstOrNull()
        iconMarker?.let {
            TyphoonPointMarkerUtils.updateMarker(mainMapView.context, it)
            TyphoonDataRepo.instance.selectedMarker = it
        }

        // 选中台风点
        typhoon.currentClickTyphoonPoint =
            iconMarker?.`object` as? TyphoonPoint
    }

    /**
     * 查找离当前定位最近的台风并选中
     */
    fun findNearestTyphoon(): Typhoon? {
        // This stays null if the repo is empty or the lookup fails first; selectTyphoon then does
        // nothing and the method returns null.
        var selectedTyphoon: Typhoon? = null
        try {
            val sortedTyphoons =
                TyphoonDataRepo.instance.sortedTyphoons
            val lastLocation = LocationClient.instance.lastLocation
            // Each typhoon is ranked by the straight-line distance from the last device location
            // to its last history point; minByOrNull gives null for an empty list.
            sortedTyphoons.minByOrNull {
                val lastPointLatLon = LatLng(
                    (it.historyPoints?.lastOrNull()?.lat ?: "").parseDouble(),
                    (it.historyPoints?.lastOrNull()?.lng ?: "").parseDouble()
                )
                AMapUtils.calculateLineDistance(
                    lastLocation?.latLng,
                    lastPointLatLon
                )
            }?.let { nearestTyphoon ->
                selectedTyphoon = nearestTyphoon
                // 移动到台风位置
                nearestTyphoon.historyPoints.firstOrNull()?.let {
                    // The camera goes to the first history point, not to the last point that was
                    // used for the distance ranking.
                    mainMapView.animateCameraWithZoom(
                        LatLng(
                            (it.lat ?: "").parseDouble(),
                            (it.lng ?: "").parseDouble()
                        ),
                        AppConstants.flagFive
                    )
                }
            }
        } catch (e: Throwable) {
            // Any failure is only printed, and selection still goes ahead with whatever was set
            // before it; for example, if the camera call throws after the typhoon was found, that
            // typhoon is still selected.
            e.printStackTrace()
        }

        // 选中台风
        selectTyphoon(selectedTyphoon)
        return selectedTyphoon
    }

    /**
     * 按 id 查找台风并选中
     */
    fun focusTyphoonById(typhoonId: String): Typhoon? {
        var selectedTyphoon: Typhoon? = null
        try {
            // Matching needs the exact id, and if ids repeat, the first typhoon in sorted order
            // wins.
            TyphoonDataRepo.instance.sortedTyphoons.firstOrNull {
                it.id == typhoonId
            }?.let { typhoon ->
                selectedTyphoon = typhoon
                // 移动到台风位置
                typhoon.historyPoints.firstOrNull()?.let {
                    mainMapView.animateCameraWithZoom(
                        LatLng(
                            (it.lat ?: "").parseDouble(),
                            (it.lng ?: "").parseDouble()
                        ),
                        AppConstants.flagFive
                    )
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        // 选中台风
        selectTyphoon(selectedTyphoon)
        return selectedTyphoon
    }

    /**
     * 刷新选中点的图标
     */
    fun refreshMarkerIcon() {
        // 给当前选中的点，设置新的icon
        val marker = TyphoonDataRepo.instance.selectedMarker ?: return
        // A marker that no longer belongs to any drawing, or whose drawing has no typhoon, is left
        // unchanged.
        val drawing = TyphoonDataRepo.instance.findDrawingByMarker(marker) ?: return
        val typhoon = drawing.typhoon ?: return

        // The icon is rebuilt from the marker's TyphoonPoint and its typhoon, and the cast
        // requires the marker's object to be a TyphoonPoint.
        val bitmap = TyphoonPointMarkerUtils.createTyphoonIcon(
            mainMapView.context,
            marker.`object` as TyphoonPoint,
            typhoon
        ) ?: return
        marker.options.icon(
            BitmapDescriptorFactory.fromBitmap(
                bitmap
            )
        )
        // The new icon is set on the options and the options are assigned back through
        // markerOptions, which is the step that passes them to the marker.
        marker.markerOptions = marker.options
    }
}
