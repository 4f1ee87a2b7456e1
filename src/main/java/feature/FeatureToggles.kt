package feature

import com.alnenor.cache.ImageCache
import com.alnenor.util.UserManager

/**
 * Access rules for the paid map layers and features: a paid one is open to SVIP members only,
 * every other one to everybody.
 */
object FeatureToggles {

    private var config = FeatureToggleConfig()
    private var strategyEnabled = false
    private val failedRequests = HashSet<Int>()

    @get:JvmName("instanceValue")
    val instance: FeatureToggles get() = this
    @JvmStatic fun getInstance(): FeatureToggles = this
    fun obtain(): FeatureToggles = this

    fun register(config: FeatureToggleConfig) {
        this.config = config
    }

    /** The layer or feature is a paid one. */
    fun needPermission(type: Int): Boolean = type in config.paidLayers
    /** A paid layer that offers no preview: closed to non-members. */
    fun isLayerRestricted(type: Int): Boolean = needPermission(type) && !isPreviewLayer(type)

    /** The current user may use the layer or feature. */
    fun isEnabled(type: Int): Boolean = !needPermission(type) || UserManager.getInstance().isSvip

    /** The wind layer (15) is open to the user. */
    fun isLayerEnabled(): Boolean = isEnabled(15)

    /** Paid features are open: the user is an SVIP member. */
    fun isUnlocked(): Boolean = UserManager.getInstance().isSvip

    /** Under the mask strategy a paid layer's data is not loaded for a non-member (its close button turns it off). */
    fun isLayerLocked(type: Int): Boolean = strategyEnabled && !isEnabled(type)

    /** Non-members may play the observed frames and a forecast preview of the layer. */
    fun isPreviewLayer(type: Int): Boolean = type in config.previewLayers

    /** Map shares of these layers can be videos; wind (15) and layers 17 and 18 share a still. */
    fun supportsVideoShare(type: Int): Boolean = type != 15 && type != 17 && type != 18

    /** The rain-layer tip may offer "close for now" instead of the SVIP offer. */
    fun shouldEnableRainClose(): Boolean = strategyEnabled && !UserManager.getInstance().isSvip
    fun setStrategyEnabled(enabled: Boolean) {
        strategyEnabled = enabled
    }

    /** The last data request of the layer failed. */
    fun isRequestFailed(type: Int): Boolean = synchronized(failedRequests) { type in failedRequests }
    fun setRequestFailed(type: Int, failed: Boolean) = synchronized(failedRequests) {
        if (failed) failedRequests.add(type) else failedRequests.remove(type)
    }

    /** Overlays of the layer are loaded. */
    fun hasCachedLayer(type: Int): Boolean = ImageCache.getInstance().hasOverlayOfType(type)
    /** Loaded overlays are current until the map data service drops them. */
    fun isLayerExpired(type: Int): Boolean = !hasCachedLayer(type)

    @get:JvmName("layerSettingsValue")
    val layerSettings: LayerSettings get() = LayerSettings
    val layerSettingsState: LayerSettings get() = LayerSettings
    fun getLayerSettings(): LayerSettings = LayerSettings

    /** The same rules as seen by the map timeline cards. */
    object LayerSettings {
        val instance: LayerSettings get() = this
        fun current(): LayerSettings = this

        /** The user may play the whole layer. */
        fun isVipLayer(type: Int): Boolean = isEnabled(type)

        /** Non-members may play part of the layer. */
        fun isTrialLayer(type: Int): Boolean = isPreviewLayer(type)
        fun isBlocked(type: Int): Boolean = isLayerLocked(type)
    }
}
