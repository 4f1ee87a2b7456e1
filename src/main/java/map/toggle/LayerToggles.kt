package map.toggle

import feature.FeatureToggles

/** Access and request state of a map layer, as the typhoon map reads it. */
object LayerToggles {
    val instance: LayerToggles get() = this

    /** The user may move the timeline of the layer freely. */
    fun isLayerBlocked(type: Int): Boolean = FeatureToggles.isEnabled(type)

    /** The layer badge shows the error icon: its last request failed. */
    fun isErrorTagLayer(type: Int): Boolean = FeatureToggles.isRequestFailed(type)
}
