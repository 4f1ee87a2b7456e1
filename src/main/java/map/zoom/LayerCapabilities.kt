package map.zoom

import feature.FeatureToggles
import map.layer.LayerTileHelper

/** What a map layer can show: wind particles, forecast labels, the paid-layer views. */
object LayerCapabilities {
    /** Wind particles can be drawn over the rain (0), air quality (1) and wind (15) layers. */
    fun supportsWind(type: Int): Boolean = LayerTileHelper.isStandardLayer(type)
    fun isWindParticleSupported(type: Int): Boolean = supportsWind(type)

    /** The timeline of the layer has forecast frames. */
    fun isForecastVisible(type: Int): Boolean = LayerTileHelper.isSimpleLayer(type)

    /** The layer forecasts 48 hours. */
    fun isLongForecast(type: Int): Boolean = type in setOf(2, 5, 6, 7, 8, 13)

    fun isPermissionLayer(type: Int): Boolean = FeatureToggles.needPermission(type)
    fun isBlocked(type: Int): Boolean = FeatureToggles.isLayerLocked(type)
}
