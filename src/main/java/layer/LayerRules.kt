package layer

import com.alnenor.service.MapImageService
import feature.FeatureToggles
import map.layer.LayerTileHelper

/** Playback rules of the map layers. */
object LayerRules {
    /** How many forecast previews a non-member may play on a preview layer. */
    private const val PREVIEW_PLAYS = 3

    /** Non-members play the observed frames and a forecast preview of these layers (0, 15). */
    fun isSupported(type: Int): Boolean = FeatureToggles.isPreviewLayer(type)
    /** The preview plays are used up: playback stops before the forecast frames. */
    fun hasFlag(type: Int): Boolean = isSupported(type) && MapImageService.instance.getFrameCount(type) >= maxFrames(type)
    fun supportsForecast(type: Int): Boolean = isSupported(type)
    fun maxFrames(type: Int): Int = PREVIEW_PLAYS

    /** The 48 h rain layer: frames of the whole day are loaded up front. */
    fun isPreloadLayer(type: Int): Boolean = type == 2

    /** The 3 h rain layer: observations and a 2 h nowcast. */
    fun isRealtime(type: Int): Boolean = type == 0

    /** The temperature layer, drawn with the temperature card. */
    fun isTemperatureLayer(type: Int): Boolean = type == 5
    fun usesCardV3(type: Int): Boolean = type == 5

    /** Satellite layers, loaded as map tiles. */
    fun isSatelliteTileLayer(type: Int): Boolean = LayerTileHelper.isSatelliteTileLayer(type)

    fun isWindLayer(type: Int): Boolean = type == 15

    /** Playback goes on after a frame that is not the last one, except while a share video is recorded. */
    fun shouldContinuePlayback(needsReload: Boolean, type: Int, screenShot: Int): Boolean = needsReload && screenShot < 0
}
