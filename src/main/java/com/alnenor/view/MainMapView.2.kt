package com.alnenor.view

import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import app.map.MapZoomManager
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Polyline
import com.alnenor.activity.databinding.MainMapLayoutBinding
import com.alnenor.bean.Typhoon
import com.alnenor.bean.TyphoonPoint
import com.alnenor.container.home.map.presenter.MapMenuPresenter
import com.alnenor.container.maplayer.alertmap.AlertMarkerPresenter
import com.alnenor.util.CRouter
import com.alnenor.util.LocationClient
import com.alnenor.utils.AppLog
import com.alnenor.view.feedback.WeatherFeedBackPresenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MainMapView @JvmOverloads constructor(context: Context) : FrameLayout(context) {
    val TAG = MainMapView::class.java.simpleName
    var feedbackJob: Job? = null
    var refreshJob: Job? = null
    var layer15Selected: Boolean = false
    val cameraController = MapZoomManager()
    //用以缩放地图
    var selectedLayer = 0//切换前页面选中的图层
    var currentCity: String? = null
    var binding: MainMapLayoutBinding? = null
    var aMap: AMap? = null
    var firstLoad = true
    var bottomSheet: BottomSheet? = null
    var mapLoaded = false
    var lastTimestamp = 0L
    var needRefresh = false
    var retryCount = 0
    var polyline: Polyline? = null
    val weatherFeedBackPresenter = WeatherFeedBackPresenter()
    val mapBounds: LatLngBounds
    var mapMenuPresenter: MapMenuPresenter? = null


    var alertMarkerPresenter: AlertMarkerPresenter? = null

    fun manualSelectLayer(
        layerType: Int, from: Int, moveZoom: Boolean, updateCity: Boolean
    ) {
        AppLog.logDebug(TAG, "manualSelectLayer==$selectedLayer")
        // Before the first load completes, the choice is only recorded and no layer change or
        // permission view update runs.
        if (firstLoad) {
            if (updateCity) {
                currentCity = CRouter.mapLayerForCode(layerType)
                AppLog.logDebug(TAG, "manualSelectLayer==$selectedLayer")
            }
            // This method only ever sets layer15Selected to true and never clears it.
            if (layerType == 15) layer15Selected = true
            selectedLayer = layerType
        } else {
            // selectedLayer is updated at once, before the deferred layer change runs, so reads in
            // between already see the new layer.
            selectedLayer = layerType
            binding?.mapNoPermissionView?.setPermission(layerType, from)
            waitForJobAndExecute {
                // The typhoon selection is cleared before the menu switches to the new layer type.
                mapMenuPresenter?.setSelectedTyphoon(null)
                mapMenuPresenter?.setLayerType(layerType)
                changeLayer(layerType, moveZoom, true, from)
            }

        }
    }

    // 地图初始化完成后再执行 action
    fun waitForMapInitSuccess(action: () -> Unit) {
        // While feedbackJob is active, the action runs synchronously. Otherwise it runs later on
        // the main thread, after refreshJob finishes. With refreshJob null, the join is skipped
        // but the action is still deferred.
        if (feedbackJob?.isActive == true) {
            action()
        } else {
            CoroutineScope(Dispatchers.Main).launch {
                refreshJob?.join()
                action()
            }
        }
    }

    fun resetCamera() {
        updateGestureSettings(selectedLayer) // 重置手势为当前图层的默认设置
        aMap?.apply {
            cameraController.animateCamera(
                this, CameraUpdateFactory.newLatLngZoom(
                    cameraPosition.target, cameraPosition.zoom
                )
            )
        }
    }

    interface MapEventListener {
        fun onMapClick(latLng: LatLng?)

        fun onTyphoonPointClick(typhoon: Typhoon?, typhoonPoint: TyphoonPoint?)

        fun onDismiss()

        fun onPermissionChanged(granted: Boolean)

        fun onTyphoonSelected(typhoon: Typhoon?, isFromClick: Boolean)

        fun onTyphoonLayerToggled(show: Boolean)
    }

    fun selectLayerAtLocation(layerType: Int) {
        // The layer switches first. The camera moves only when a current location exists, so with
        // no fix the view stays put.
        changeLayer(layerType, false, true)
        LocationClient.getInstance().currentLocation?.latLng?.let {
            animateMoveMapByLatlng(it)
        }
        mapMenuPresenter?.updateLayer(layerType)
    }



    companion object {
        /**
         * Companion fields are shared by every MainMapView instance.
         */
        var staticTextView: TextView? = null
        var inTestMode: Boolean = false
    }
}
