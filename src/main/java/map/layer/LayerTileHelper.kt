/*
 * Turns the map camera's state into a tile index range for a request, and classifies integer layer
 * types into refresh intervals, list memberships, loading toast text and titles.
 * createTileRequestCache reads zoom and visible region from the AMap, picks the bounds and a
 * clamped target zoom, then converts the corners to tile indexes. buildTileRequestCache only
 * unpacks a TileRequestConfig into that call. showLayerLoadingToast keeps lastLayerType and
 * lastChangeTime across calls to suppress repeats of one type within 3000 ms. It also skips the
 * toast when FeatureToggles reports a cached, unexpired layer.
 */
package map.layer

import android.text.TextUtils
import com.amap.api.maps.AMap
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.alnenor.container.tile.TileUtils
import com.alnenor.entity.tile.TileRequestCache
import com.alnenor.entity.tile.ViewPort
import com.alnenor.extension.orZero
import com.alnenor.huawei.R
import com.alnenor.utils.ResourceUtil
import com.alnenor.utils.ToastUtils2
import java.util.concurrent.TimeUnit
import feature.FeatureToggles

/**
 * 图层瓦片请求范围、刷新间隔、加载提示与标题的工具
 */
object LayerTileHelper {
    /**
     * Paired with lastChangeTime to remember the last type passed to showLayerLoadingToast; the
     * initial -1 matches no type that method handles, so the first call is never suppressed.
     */
    var lastLayerType: Int = -1
    var lastChangeTime: Long = -1

    /**
     * Only read through `in` by isSatelliteLayer, so order does not matter; type 2 is also in
     * simpleLayerTypes, so one type can pass several checks.
     */
    val satelliteLayerTypes = listOf(2, 4, 3, 11, 9, 12, 10)

    val simpleLayerTypes =
        listOf(
            15,
            6,
            7,
            5,
            8,
            13,
            2,
        )

    val animatedLayerTypes =
        listOf(
            4,
            11,
            12,
        )

    /**
     * Bundles the four arguments of createTileRequestCache for buildTileRequestCache.
     */
    data class TileRequestConfig(
        val aMap: AMap,
        val isHighLevel: Boolean,
        val tileBounds: ViewPort?,
        val mapLayerType: Int,
    )

    /**
     * 缓存请求
     */
    fun createTileRequestCache(
        map: AMap,
        highLevel: Boolean,
        tileBounds: ViewPort?,
        mapLayerType: Int,
    ): TileRequestCache {
        // toInt truncates, so a camera zoom of 6.8 becomes 6, and this truncated value is also
        // stored as the first field of the result.
        val zoom = map.cameraPosition.zoom.toInt()
        val projection = map.projection
        // 获取地图可视区域在地理中的经纬度
        val visibleRegion = projection.visibleRegion

        // 非高精度且指定了瓦片范围时使用该范围，否则使用可视区域
        val latLngBounds =
            if (highLevel || tileBounds == null) {
                visibleRegion.latLngBounds
            } else {
                // orZero turns a missing corner coordinate into 0, so a ViewPort with a null low
                // builds a box anchored at latitude 0, longitude 0.
                LatLngBounds(
                    LatLng(tileBounds.low?.latitude.orZero(), tileBounds.low?.longitude.orZero()),
                    LatLng(tileBounds.high?.latitude.orZero(), tileBounds.high?.longitude.orZero()),
                )
            }

        // 类型 5 限制在 3~5 级；其他类型高精度时限制在 3~9 级，否则固定 3 级
        val targetZoom =
            if (mapLayerType == 5) {
                // Example: type 5 at zoom 7 gives 5, at zoom 4 stays 4; another type with
                // highLevel at zoom 12 gives 9, at zoom 2 gives 3.
                if (zoom >= 5) {
                    5
                } else if (zoom <= 3) {
                    3
                } else {
                    zoom
                }
            } else if (highLevel) {
                if (zoom >= 9) {
                    9
                } else if (zoom <= 3) {
                    3
                } else {
                    zoom
                }
            } else {
                // Without highLevel, every type except 5 requests zoom 3 regardless of the camera.
                3
            }

        val northeast = latLngBounds.northeast
        val southwest = latLngBounds.southwest

        // Longitude is moved 0.01 degrees inward at both corners before conversion, shrinking the
        // span, so a corner lying exactly on a tile edge does not add the column beyond it.
        val northeastTile =
            TileUtils.latLngToTileIndex(
                northeast.latitude,
                northeast.longitude - 0.01,
                targetZoom,
            )
        val southwestTile =
            TileUtils.latLngToTileIndex(
                southwest.latitude,
                southwest.longitude + 0.01,
                targetZoom,
            )

        // The argument order mixes the two corners (southwest first, northeast second, then
        // northeast first, southwest second) and must stay aligned with TileRequestCache's
        // constructor.
        return TileRequestCache(
            zoom,
            targetZoom,
            southwestTile.first,
            northeastTile.second,
            northeastTile.first,
            southwestTile.second,
        )
    }

    /**
     * Types 3 and 4 give 60000 ms, 9 to 12 give 30000 ms, and every other value, including unknown
     * ones, gives 10000 ms; all fit in Int.
     */
    fun getRefreshIntervalMillis(type: Int): Int =
        when (type) {
            3, 4 -> TimeUnit.SECONDS.toMillis(60)

            9, 11 ->
                TimeUnit.SECONDS.toMillis(30)

            10, 12 ->
                TimeUnit.SECONDS.toMillis(30)

            else -> TimeUnit.SECONDS.toMillis(10)
        }.toInt()

    /**
     * 是否雾霾图层
     */
    fun isHazeLayer(
        imageUrl: String?,
        talkingBackEnabled: Boolean,
    ): Boolean =
        !talkingBackEnabled &&
            (
                TextUtils.equals(imageUrl, "LIGHT_HAZE") ||
                    TextUtils.equals(imageUrl, "MODERATE_HAZE") ||
                    TextUtils.equals(imageUrl, "HEAVY_HAZE") ||
                    TextUtils.equals(imageUrl, "DUST") ||
                    TextUtils.equals(imageUrl, "SAND")
            )

    /**
     * 显示图层加载提示信息
     */
    fun showLayerLoadingToast(type: Int) {
        // A suppressed call returns before updating the timestamp, so repeated calls do not extend
        // the window; a different type always proceeds.
        if (lastLayerType == type && System.currentTimeMillis() - lastChangeTime <= 3000L) {
            return
        }
        // State is recorded before the cache check, so a call skipped because the layer is cached
        // still starts a new 3 s window.
        lastLayerType = type
        lastChangeTime = System.currentTimeMillis()

        // The toast is skipped only when the layer is both unexpired and cached; an expired layer
        // always shows it.
        if (!FeatureToggles.obtain().isLayerExpired(type)) {
            if (FeatureToggles.obtain().hasCachedLayer(type)) {
                return
            }
        }

        // Types not listed, such as 14 or 16, pass 0 to ToastUtils2.show; type 0 is a real case,
        // the 3h rain text.
        val textId: Int
        when (type) {
            15 ->
                textId = R.string.load_layer_wind

            13 ->
                textId = R.string.load_layer_cloudness

            5 ->
                textId = R.string.load_layer_temperature

            0 ->
                textId = R.string.load_layer_3h_rain

            2 ->
                textId = R.string.load_layer_48h_rain

            7 ->
                textId = R.string.load_layer_humidity

            1 ->
                textId = R.string.load_layer_air

            3, 4 ->
                textId = R.string.load_layer_satellite

            6 ->
                textId = R.string.load_layer_dew_point

            10,
            12,
            ->
                textId = R.string.load_layer_satellite_3d

            8 ->
                textId = R.string.load_layer_visibility

            9, 11 ->
                textId = R.string.load_layer_water_vapor

            17 ->
                textId = R.string.glow_layer_prob

            18 ->
                textId = R.string.glow_layer_qual

            else ->
                textId = 0
        }
        ToastUtils2.show(textId)
    }

    /**
     * 获取图层标题
     */
    fun getLayerTitle(type: Int): String {
        // Unlisted types, including 17 and 18 that have toasts, fall back to the 3h rain title; 3
        // and 4 share a toast but get different titles here.
        val textId =
            when (type) {
                0 -> R.string.load_layer_3h_rain_title
                1 -> R.string.load_layer_air_title
                2 -> R.string.load_layer_48h_rain_title
                3 ->
                    R.string.load_layer_satellite_title
                4 ->
                    R.string.load_layer_satellite_title_30H
                5 ->
                    R.string.load_layer_temperature_title
                7 ->
                    R.string.load_layer_humidity_title
                13 -> R.string.load_layer_cloudness_title
                8 -> R.string.load_layer_visibility_title
                15 ->
                    R.string.load_layer_wind_title
                10 -> R.string.load_layer_satellite_3d_title
                12 -> R.string.load_layer_satellite_3d_title_30h
                6 -> R.string.load_layer_dew_point_title
                9 -> R.string.load_layer_water_vapor_title
                11 ->
                    R.string.load_layer_water_vapor_title_30h
                else -> R.string.load_layer_3h_rain_title
            }
        return ResourceUtil.getString(textId)
    }

    fun buildTileRequestCache(config: TileRequestConfig): TileRequestCache =
        createTileRequestCache(
            config.aMap,
            config.isHighLevel,
            config.tileBounds,
            config.mapLayerType,
        )

    /**
     * Same 3 to 9 clamp as the highLevel branch of createTileRequestCache, without the type 5
     * rule.
     */
    fun clampZoom(aMap: AMap): Int {
        val currentZoom = aMap.cameraPosition.zoom.toInt()
        return when {
            currentZoom >= 9 -> 9
            currentZoom <= 3 -> 3
            else -> currentZoom
        }
    }

    fun isSimpleLayer(layerType: Int): Boolean = layerType in simpleLayerTypes

    /**
     * Type 1 is both standard and overview.
     */
    fun isStandardLayer(layerType: Int): Boolean =
        layerType == 0 ||
            layerType == 15 ||
            layerType == 1

    fun isOverviewLayer(layerType: Int): Boolean = layerType == 1

    fun isAnimatedLayer(layerType: Int): Boolean = layerType in animatedLayerTypes

    fun isSatelliteLayer(layerType: Int): Boolean = layerType in satelliteLayerTypes

    /**
     * Matches satelliteLayerTypes except that it excludes type 2.
     */
    fun isSatelliteTileLayer(layerType: Int): Boolean =
        layerType == 3 ||
            layerType == 4 ||
            layerType == 9 ||
            layerType == 11 ||
            layerType == 10 ||
            layerType == 12
}
