package layer

/**
 * One map layer's animation timeline as the map data service publishes it: timeline mode
 * ([type]), minutes per frame ([interval]), length ([duration]), start time in epoch seconds,
 * the layer id, the frames that have data, an optional middle (current) time and the CNCast flag.
 * [alpha] is the overlay opacity out of [maxAlpha].
 */
class LayerModel(
    animDura: Int,
    animInter: Int,
    updateFre: Int,
    receiveTime: Long,
    layer: Int,
    totalFrames: Int,
    today: Long,
    cncastInfo: Boolean = false,
) {
    val type: Int = animDura
    val interval: Int = animInter
    val duration: Int = updateFre
    val startTime: Long = receiveTime
    val layerType: Int = layer
    val availableDuration: Int = totalFrames
    val middleTime: Long = today
    val cncast: Boolean = cncastInfo
    var alpha: Int = 100
    val maxAlpha: Int = 100

    /** Published only once the layer's data has loaded. */
    var isSuccess: Boolean = true

    val layerId: Int get() = layerType
    val hasTag: Boolean get() = isSuccess
    val visible: Boolean get() = isSuccess
    val tagVisible: Boolean get() = isSuccess
}
