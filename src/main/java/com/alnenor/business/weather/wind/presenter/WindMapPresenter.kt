/*
 * Sets up a fixed AMap view for wind display, marks the current location, and fetches one wind
 * image layer to draw as particles. setupMap forwards onCreate, sets the language, night type and
 * gesture limits, then calls updateLocationMarker and renderWind. renderWind runs a coroutine on
 * the main dispatcher that requests layer data and turns it into a WindEntity. The bitmap is
 * downloaded on IO and stored in the shared ImageCache, and then WindRenderPresenter takes over on
 * Main. The coroutine is cancelled when the map view detaches, and the marker field is the only
 * state kept between calls.
 */
package com.alnenor.business.weather.wind.presenter

import android.content.Context
import android.os.Bundle
import android.view.View
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.alnenor.bean.mapdata.MapDataEntity
import com.alnenor.cache.ImageCache
import com.alnenor.container.maplayer.service.MapDataRequestService
import com.alnenor.entity.CLocation
import com.alnenor.entity.WindEntity
import com.alnenor.extension.dpToPx
import com.alnenor.extension.safeFloat
import com.alnenor.extension.safeLong
import com.alnenor.huawei.R
import com.alnenor.network.coroutines.getOrNull
import com.alnenor.util.AppUtils
import com.alnenor.util.ImageUtils
import com.alnenor.util.LocationClient
import com.alnenor.utils.GsonUtils
import com.alnenor.utils.GsonUtils2
import com.alnenor.util.AppConstants
import glide.cache.ImageCacheKey
import glide.cache.ImageCacheUrl
import glide.cache.MapCacheHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.invoke
import kotlinx.coroutines.launch
import app.resource.ResourceHelper
import timeutil.TimeUtils
import map.wind.WindRenderPresenter

/**
 * 风力分布地图控制器
 */
class WindMapPresenter {

    /**
     * Created once per presenter; renderWind drives it after the wind entity has been stored.
     */
    private val mapHelper = WindRenderPresenter()
    /**
     * Holds the marker last added by updateLocationMarker; it is replaced whenever the location
     * moves.
     */
    private var marker: Marker? = null

    /**
     * 定位点
     */
    fun updateLocationMarker(
        location: CLocation?,
        context: Context,
        map: MapView,
    ) {
        location ?: return
        // A same-position call returns here, so a change of isAutoLocation alone keeps the old
        // icon.
        if (marker?.position == location.latLng) {
            return
        }
        // The old marker is removed first so the map shows at most one location marker from this
        // presenter.
        marker?.remove()
        // Automatic location uses a 35dp-wide icon, and a chosen location uses a 20dp-wide icon.
        val markIcon = if (location.isAutoLocation) {
            val icLocation = try {
                ImageUtils.decodeResourceToWidth(
                    context.resources,
                    R.drawable.myposition,
                    35.dpToPx(context).toInt(),
                )
            } catch (e: Throwable) {
                // If scaled decoding fails, the unscaled resource bitmap is used instead.
                e.printStackTrace()
                ResourceHelper.getBitmap(R.drawable.myposition)
            }
            icLocation
        } else {
            val icChoice = try {
                ImageUtils.decodeResourceToWidth(
                    context.resources,
                    R.drawable.map_location_choice,
                    20.dpToPx(context).toInt(),
                )
            } catch (e: Throwable) {
                e.printStackTrace()
                ResourceHelper.getBitmap(R.drawable.map_location_choice)
            }
            icChoice
        }
        marker = map.map.addMarker(
            MarkerOptions()
                .position(location.latLng)
                .zIndex(31f),
        )
        // Anchor (0.5, 0.5) centres the icon on the coordinate, and (0.5, 1) puts its bottom edge
        // on it.
        if (location.isAutoLocation) {
            marker?.setAnchor(0.5f, 0.5f)
        } else {
            marker?.setAnchor(0.5f, 1f)
        }
        marker?.setIcon(BitmapDescriptorFactory.fromBitmap(markIcon))
        // Gestures are turned off in setupMap, so this camera move sets the view the user keeps.
        map.map?.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                location.latLng,
                AppConstants.flagFive,
            ),
        )
    }

    fun setupMap(savedInstanceState: Bundle?, mapView: MapView, context: Context = mapView.context) {
        // 地图初始化生命周期
        mapView.onCreate(savedInstanceState)
        // onCreate must be forwarded before reading mapView.map and adding markers.
        val aMap = mapView.map
        // 设置语言
        aMap.mapLanguage = AppUtils.getLanguageCode(context)
        // 设置夜间模式
        if (AppUtils.isDarkMode(context)) {
            aMap.mapType = AMap.MAP_TYPE_NIGHT // 夜景地图模式
        }
        aMap.uiSettings.let {
            // 是否允许拖拽手势。
            it.isScrollGesturesEnabled = false
            // 是否允许缩放手势
            it.isZoomGesturesEnabled = false
            // 是否允许倾斜手势
            it.isTiltGesturesEnabled = false
            // 是否允许旋转手势
            it.isRotateGesturesEnabled = false
            // 是否显示缩放控件
            it.isZoomControlsEnabled = false
            // 地图的Logo就会显示在离底部10dp的地方
            it.setLogoBottomMargin(10.dpToPx(context).toInt())
        }
        //设置地图显示的最大级别
        aMap.maxZoomLevel = 14f
        // With a null current location, updateLocationMarker returns early and the camera is not
        // moved.
        updateLocationMarker(LocationClient.getInstance().currentLocation, context, mapView)
        renderWind(mapView, context)
    }

    /**
     * 绘制风力分布到地图上
     */
    private fun renderWind(
        mapView: MapView,
        context: Context,
    ) {
        // This scope is not stored anywhere else; the detach listener below is its only
        // cancellation path.
        val job = CoroutineScope(Dispatchers.Main).launch {
            // 发起图片层请求
            val imageResponse = MapDataRequestService.getImageRequest(context, -1, null, 15, false)
            // The response is serialised and parsed again to convert it into MapDataEntity.
            val json = GsonUtils.toJson(imageResponse?.getOrNull())
            val mapData = GsonUtils2.fromJson(json ?: "", MapDataEntity::class.java)
            // Only the first wind entry is used; with none, the coroutine ends and nothing is
            // rendered.
            val layerData = mapData?.windData?.firstOrNull() ?: return@launch
            // vminmax falls back to an empty list when absent.
            val windEntity = WindEntity(
                // 时间戳
                layerData.timestamp.safeLong(),
                // 风速
                layerData.modmax.toFloat().safeFloat(),
                layerData.vminmax ?: emptyList(),
            )
            windEntity.url = layerData.url
            windEntity.time = layerData.timestamp
            // The same value is used for the image request and for updateForZoomLevel.
            windEntity.layerType = 15
            // 下载并缓存大图
            (Dispatchers.IO) {
                // A blocking Glide get on the IO dispatcher keyed by the URL signature reuses the
                // disk-cached image. Any failure yields null.
                val bitmap = try {
                    MapCacheHelper.with(context).asBitmap()
                        .load(ImageCacheUrl(layerData.url))
                        .apply(
                            RequestOptions()
                                .timeout(TimeUtils.secondsToMillis(15))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .skipMemoryCache(false),
                        )
                        .signature(
                            ImageCacheKey(layerData.url ?: ""),
                        )
                        .submit().get()
                } catch (e: Throwable) {
                    e.printStackTrace()
                    null
                }
                val bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap)
                windEntity.bitmapDescriptor = bitmapDescriptor
                // The invoke call suspends until this block finishes, so the entity is cached
                // before the main block below runs.
                ImageCache.instance.windEntity = windEntity
            }
            (Dispatchers.Main) {
                mapHelper.updateForZoomLevel(mapView, 15)
                mapHelper.showWindParticle(true, true)
                // The zoom level and particle display are set before the helper is attached to the
                // map view.
                mapHelper.attachToMap(mapView)
            }
        }
        // The listener removes itself after cancelling, so each renderWind call cancels its job
        // once.
        mapView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) = Unit

            override fun onViewDetachedFromWindow(v: View) {
                job.cancel()
                v.removeOnAttachStateChangeListener(this)
            }
        })
    }
}
