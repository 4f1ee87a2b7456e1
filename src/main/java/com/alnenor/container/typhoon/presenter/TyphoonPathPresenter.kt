/*
 * Handles the interactive layer of a typhoon map: marker taps, plus the fixed 24-hour and 48-hour
 * guide lines and their label markers. onMarkerClick chooses between highlighting one track point
 * and selecting a whole typhoon's latest observed point. Both paths restore the previously tapped
 * marker's normal icon and publish the selection through a TyphoonViewModel taken from the hosting
 * activity's ViewModelStore. The view model's lastClickTyphoonMarker, which selectTyphoonPoint
 * updates, lets a later tap undo the current highlight. The guide overlays live in nullable
 * fields, so repeated calls neither duplicate nor leak them.
 */
package com.alnenor.container.typhoon.presenter

import android.content.Context
import android.graphics.Color
import androidx.fragment.app.FragmentActivity
import analytics.TyphoonAnalytics
import com.amap.api.maps.MapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.Polyline
import com.amap.api.maps.model.PolylineOptions
import com.alnenor.bean.TyphoonPoint
import com.alnenor.common.extensions.createViewModelLazy
import com.alnenor.container.typhoon.TyphoonPointMarkerUtils
import com.alnenor.container.typhoon.viewmodel.TyphoonViewModel
import com.alnenor.huawei.R
import com.alnenor.util.AppUtils
import com.alnenor.util.ScreenUtils
import com.alnenor.utils.ActivityUtils
import overlay.TyphoonMarkerInfo

class TyphoonPathPresenter(
    val mapView: MapView,
    val context: Context = mapView.context
) {
    private var polyline: Polyline? = null
    private var dottedPolyline: Polyline? = null
    private var guardMarker24: Marker? = null
    private var guardMarker48: Marker? = null

    /**
     * The store comes from the activity found for the map view, so the view model is shared at
     * activity scope. That activity must be a FragmentActivity or the cast throws.
     */
    private val viewModel: TyphoonViewModel by mapView.createViewModelLazy(TyphoonViewModel::class, {
        (ActivityUtils.getActivityFromView(mapView) as FragmentActivity).viewModelStore
    }, null)

    /**
     * marker点击事件
     * @param logClick 是否上报埋点日志
     * @param data 点击单独指定的数据
     */
    fun onMarkerClick(
        marker: Marker?,
        logClick: Boolean = true,
        data: TyphoonMarkerInfo? = null
    ) {
        // A null marker is ignored entirely, and no analytics are logged.
        if (marker == null) {
            return
        }
        // The branch depends on the type of the marker's attached object, not on which marker was
        // tapped.
        if (marker.`object` is TyphoonPoint) {
            // 台风点
            selectTyphoonPoint(marker, logClick, data)
        } else {
            // 台风热区
            selectLatestPoint(marker)
            // This is logged even when selectLatestPoint returns early because no typhoon matches
            // the marker.
            TyphoonAnalytics.logTyphoonPathClick(null, true)
        }
    }

    /**
     * 选中指定点
     */
    private fun selectTyphoonPoint(
        marker: Marker,
        logClick: Boolean = false,
        data: TyphoonMarkerInfo? = null
    ) {
        // 取消上一个点击的marker，并还原为normal状态的点
        viewModel.lastClickTyphoonMarker?.apply {
            // The previous marker's own options are edited and written back, so only its icon and
            // z-index change. Nothing is restored if the view model no longer maps the marker to a
            // typhoon or if icon creation yields null.
            val lastMarkOption: MarkerOptions = options
            val oldTyphoonMarkerInfo = viewModel.getTyphoonPathFromMarker(this)
            if (oldTyphoonMarkerInfo != null && oldTyphoonMarkerInfo.typhoon != null) {
                val normalMarkerBitmap =
                    oldTyphoonMarkerInfo.typhoon?.let {
                        TyphoonPointMarkerUtils.createTyphoonIcon(
                            context, `object`
                                    as TyphoonPoint,
                            it
                        )
                    }
                if (normalMarkerBitmap != null) {
                    lastMarkOption.icon(
                        BitmapDescriptorFactory.fromBitmap(normalMarkerBitmap)
                    )
                    lastMarkOption.zIndex(42f)
                    setMarkerOptions(lastMarkOption)
                }
            }
        }
        // updateMarker receives the explicit data when it is given. If it returns null, no typhoon
        // gets a current point and nothing is posted, but the analytics call still runs when
        // logClick is true, and the marker still becomes the last clicked one.
        val newTyphoonMarkerInfo =
            TyphoonPointMarkerUtils.updateMarker(context, marker, data)
        val typhoon = newTyphoonMarkerInfo?.typhoon
        val typhoonPoint = (marker.`object` as TyphoonPoint)
        typhoon?.currentClickTyphoonPoint = typhoonPoint
        // With logClick false, the point is highlighted but neither logged nor posted to
        // selectPointFromMap.
        if (logClick) {
            TyphoonAnalytics.logTyphoonPathClick(typhoonPoint)
            typhoon?.currentClickTyphoonPoint?.let { point ->
                viewModel.selectPointFromMap.postValue(point)
            }
        }
        // The marker is recorded last, so the next selection can restore its icon.
        viewModel.lastClickTyphoonMarker = marker
    }

    /**
     * 选择最近一次的点
     */
    fun selectLatestPoint(marker: Marker) {
        // A marker with no matching typhoon is ignored: there is no selection, no icon restore and
        // no info window.
        val typhoon = viewModel.getTyphoon(marker) ?: return
        // Setting value rather than posting means this must run on the main thread. Observers
        // receive the typhoon id at once, before the point, which is posted later.
        viewModel.selectTyphoonFromMap.value = typhoon.id
        // The current point is cleared first, so a typhoon with no observed point ends with no
        // current point rather than a stale one.
        typhoon.currentClickTyphoonPoint = null
        val typhoonPoint: TyphoonPoint? =
            typhoon.points.findLast {
                it.isForecast == false
            }
        typhoonPoint?.let {
            // The point's id is overwritten with the typhoon's id before it is published.
            it.id = typhoon.id
            typhoon.currentClickTyphoonPoint = it
            TyphoonAnalytics.logTyphoonPathClick(it)
            typhoon.currentClickTyphoonPoint?.let { point ->
                viewModel.selectPointFromMap.postValue(point)
            }
        }
        // 将上一次点击的marker恢复为普通图标
        viewModel.lastClickTyphoonMarker?.apply {
            // This restores the last tapped track point's icon. Unlike selectTyphoonPoint, it
            // keeps that marker's z-index and leaves lastClickTyphoonMarker unchanged.
            val normalMarkerOption: MarkerOptions = options
            viewModel.getTyphoonPathFromMarker(
                this
            )?.apply {
                if (this.typhoon != null) {
                    val normalMarkerBitmap = this.typhoon?.let {
                        TyphoonPointMarkerUtils.createTyphoonIcon(
                            context, `object`
                                    as TyphoonPoint,
                            it
                        )
                    }
                    if (normalMarkerBitmap != null) {
                        normalMarkerOption.icon(
                            BitmapDescriptorFactory.fromBitmap(
                                normalMarkerBitmap
                            )
                        )
                        setMarkerOptions(normalMarkerOption)
                    }
                }
            }
        }
        if (!marker.isInfoWindowShown) {
            marker.showInfoWindow()
        }
    }

    /**
     * 设置24小时与48小时警戒线及其标识的可见性
     */
    fun setGuidesVisible(visible: Boolean) {
        // Each overlay is created only while its field is null, so calling with true again adds
        // nothing. Calling with false removes every overlay and nulls its field, so a later true
        // rebuilds them.
        if (visible) {
            // 24小时警戒线
            if (polyline == null) {
                val latLngList = ArrayList<LatLng>()
                latLngList.add(LatLng(0.0, 105.0))
                latLngList.add(LatLng(4.5, 113.0))
                latLngList.add(LatLng(11.0, 119.0))
                latLngList.add(LatLng(18.0, 119.0))
                latLngList.add(LatLng(22.0, 127.0))
                latLngList.add(LatLng(34.0, 127.0))
                val lineOptions = PolylineOptions()
                // The width is 1 dp in pixels. This solid line sets no z-index, while the dotted
                // line below is raised to 1.
                lineOptions.addAll(latLngList)
                    .width(ScreenUtils.dipToPx(context, 1f).toFloat())
                    .color(getGuideColor())
                    .setDottedLine(false)
                polyline = mapView.map?.addPolyline(lineOptions)
            }
            // 48小时警戒线
            if (dottedPolyline == null) {
                val dottedLatLngList = ArrayList<LatLng>()
                dottedLatLngList.add(LatLng(0.0, 105.0))
                dottedLatLngList.add(LatLng(0.0, 120.0))
                dottedLatLngList.add(LatLng(15.0, 132.0))
                dottedLatLngList.add(LatLng(34.0, 132.0))
                val lineOptions = PolylineOptions()
                lineOptions.addAll(dottedLatLngList)
                    .width(ScreenUtils.dipToPx(context, 1f).toFloat())
                    .color(getGuideColor())
                    .setDottedLine(true)
                    .zIndex(1f)
                dottedPolyline = mapView.map.addPolyline(lineOptions)
            }
            // 24小时警戒线标识
            if (guardMarker24 == null) {
                // Each label marker sits at the last vertex of its line. With anchor (0, 0), the
                // icon's top-left corner is placed at that point; the marker is not draggable and
                // shows no info window.
                val infoWindowOptions = MarkerOptions()
                    .position(LatLng(34.0, 127.0))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_typhoon_guard_24))
                    .anchor(0f, 0f)
                    .infoWindowEnable(false)
                    .draggable(false)
                guardMarker24 = mapView.map.addMarker(infoWindowOptions)
            }
            // 48小时警戒线标识
            if (guardMarker48 == null) {
                val infoWindowOptions = MarkerOptions()
                    .position(LatLng(34.0, 132.0))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_typhoon_guard_48))
                    .anchor(0f, 0f)
                    .infoWindowEnable(false)
                    .draggable(false)
                guardMarker48 = mapView.map.addMarker(infoWindowOptions)
            }
        } else {
            dottedPolyline?.remove()
            dottedPolyline = null
            polyline?.remove()
            polyline = null
            guardMarker24?.remove()
            guardMarker24 = null
            guardMarker48?.remove()
            guardMarker48 = null
        }
    }

    /**
     * Returns a translucent grey with alpha 178 of 255, with each channel at 138 in dark mode and
     * 159 otherwise. The color is read only when a line is created, so a theme change does not
     * recolor existing lines until they are removed and added again.
     */
    fun getGuideColor(): Int {
        return if (AppUtils.isDarkMode(context)) {
            Color.argb(178, 128 + 10, 128 + 10, 128 + 10)
        } else {
            Color.argb(178, 139 + 20, 139 + 20, 139 + 20)
        }
    }
}
