/*
 * Picks how to share the current map layer from the zoom level in MapDataService, used here as the
 * layer key. A running export or a locked layer ends the call with a toast; level 15 shares the
 * wind layer; levels that support video, except 17 and 18, start a video export after storage
 * permission is granted; all others fall back to a weather share.
 */
package com.alnenor.container.home.map

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.amap.api.maps.AMap
import com.alnenor.business.home.map.presenter.MapProgressCardPresenter
import com.alnenor.container.maplayer.service.MapDataService
import com.alnenor.huawei.R
import com.alnenor.service.MapImageService
import com.alnenor.utils.PermissionUtils
import com.alnenor.utils.ToastUtils2
import com.alnenor.view.MainMapView
import app.home.share.WeatherShareHelper
import feature.FeatureToggles

object MapShareUtils {

    fun mapShare(
        context: Context,
        mainMapView: MainMapView?,
        aMap: AMap?,
        showIsVipLayer: Boolean = false,
        mapProgressCardPresenter: MapProgressCardPresenter?
    ) {
        // For example, zoom 17 sets useVideo to true, so the video branch is skipped and
        // shareWeather runs.
        val zoom = MapDataService.getInstance().currentZoomLevel

        //图层 17、18 不走视频分享
        val useVideo =
            zoom == 18 || zoom == 17

        //正在加载时，显示toast提示
        if (MapImageService.getInstance().useVideo) {
            ToastUtils2.showToast(R.string.share_when_loading)
            return
        }

        //未解锁的图层不能分享
        if (!showIsVipLayer && !FeatureToggles.getInstance().isEnabled(zoom)) {
            ToastUtils2.showToast(R.string.share_layer_need_unlock)
            return
        }

        if (zoom == 15) {
            ToastUtils2.showToast(R.string.share_wind_video_tips)
            mainMapView?.shareWindLayer()
        } else {
            if (!useVideo && FeatureToggles.getInstance().supportsVideoShare(zoom)) {
                // Throws ClassCastException if context is not a FragmentActivity.
                PermissionUtils.requestStoragePermission(context as FragmentActivity) {
                    // Resets the marker and unpauses the progress card before recording starts.
                    mainMapView?.resetMarker()
                    mapProgressCardPresenter?.setPauseByUser(false)
                    //开始地图视频分享
                    MapImageService.getInstance()
                        .startVideoExport(context, aMap, "VideoMap_share")
                }
            } else {
                WeatherShareHelper.shareWeather(context)
            }
        }
    }


}
