/*
 * Keeps the tag badges on the map layer menu (ivTag, ivAqiTag and ivOtherTag) in step with the
 * results of layer data requests. On construction, a listener is registered with
 * MapDataService.instance; each LayerModel result selects a badge by layer id, sets a normal or
 * error image based on success or FeatureToggles, and shows or hides the badge.
 * refreshTagVisibility recomputes only the visibility of ivTag and ivOtherTag from the service's
 * currentZoomLevel. When AbTestUtils.isMapMenuTest is set, neither path touches any badge, and
 * visible badges depend on DataProvider.instance.isCncast(); destroy unregisters the listener.
 */
package com.alnenor.container.home.presenter

import com.alnenor.activity.databinding.MainMapLayoutBinding
import com.alnenor.common.extensions.setInvisible
import com.alnenor.common.extensions.setVisibleOrInvisible
import com.alnenor.container.maplayer.service.MapDataRequestService
import com.alnenor.container.maplayer.service.MapDataService
import com.alnenor.huawei.R
import com.alnenor.provider.DataProvider
import com.alnenor.utils.AbTestUtils
import layer.LayerModel
import feature.FeatureToggles

/**
 * Holds a nullable binding, so every badge update silently does nothing when no binding is
 * present.
 */
class MapLayerPresenter(
    val binding: MainMapLayoutBinding?,
) {

    companion object {
        // 包含有标签的图层
        val tagLayerIds = listOf(0, 2)
        /**
         * Layer 5 drives the ivOtherTag badge, subject to isLayerRestricted.
         */
        val otherTagLayerIds = listOf(5)
        val allTagLayerIds = listOf(0, 1, 2, 5)

        /**
         * 判断图层是否被限制
         */
        fun isLayerRestricted(zoom: Int): Boolean {
            // The result is true only for the value 5 while the temporary tile style is active;
            // for example, 2 always gives false.
            val isTempTileStyle = zoom == 5 &&
                MapDataRequestService.isTempTileStyle()
            return isTempTileStyle
        }
    }

    /**
     * The listener is kept in a field so that destroy can remove the same instance that init
     * added.
     */
    private val resultListener: MapDataService.ResultListener

    init {
        resultListener = object : MapDataService.ResultListener {
            override fun onResult(layerModel: LayerModel) {
                // While the map menu test is on, results leave every badge exactly as it was.
                if (!AbTestUtils.isMapMenuTest) {
                    val show = DataProvider.instance.isCncast()

                    // Layers 0 and 2 drive ivTag, and every other layer hides it; for example, a
                    // result for layer 1 shows ivAqiTag and hides both ivTag and ivOtherTag.
                    if (tagLayerIds.contains(layerModel.layerId)) {
                        // 请求数据成功
                        if (show && layerModel.isSuccess) {
                            // Success takes priority over failure, and if neither applies, the
                            // previous image stays and only the visibility is updated.
                            binding?.layoutMapLayerMenu?.ivTag?.setImageResource(R.drawable.icon_map_layer_tag)
                        } else if (show && FeatureToggles.isRequestFailed(layerModel.layerId)) {
                            binding?.layoutMapLayerMenu?.ivTag?.setImageResource(R.drawable.icon_map_layer_tag_error)
                        }
                        binding?.layoutMapLayerMenu?.ivTag?.setVisibleOrInvisible(show)
                    } else {
                        binding?.layoutMapLayerMenu?.ivTag?.setInvisible()
                    }

                    // Only layer 1 drives ivAqiTag.
                    if (layerModel.layerId == 1) {
                        // 请求数据成功
                        if (show && layerModel.isSuccess) {
                            binding?.layoutMapLayerMenu?.ivAqiTag?.setImageResource(R.drawable.icon_map_layer_tag)
                        } else if (show && FeatureToggles.isRequestFailed(layerModel.layerId)) {
                            binding?.layoutMapLayerMenu?.ivAqiTag?.setImageResource(R.drawable.icon_map_layer_tag_error)
                        }
                        binding?.layoutMapLayerMenu?.ivAqiTag?.setVisibleOrInvisible(show)
                    } else {
                        binding?.layoutMapLayerMenu?.ivAqiTag?.setInvisible()
                    }

                    // A layer 5 result hides ivOtherTag while the temporary tile style is on, even
                    // if the request succeeded.
                    if (otherTagLayerIds.contains(layerModel.layerId) && !isLayerRestricted(layerModel.layerId)) {
                        // 请求数据成功
                        if (show && layerModel.isSuccess) {
                            binding?.layoutMapLayerMenu?.ivOtherTag?.setImageResource(R.drawable.icon_map_layer_tag)
                        } else if (show && FeatureToggles.isRequestFailed(layerModel.layerId)) {
                            binding?.layoutMapLayerMenu?.ivOtherTag?.setImageResource(R.drawable.icon_map_layer_tag_error)
                        }
                        binding?.layoutMapLayerMenu?.ivOtherTag?.setVisibleOrInvisible(show)
                    } else {
                        binding?.layoutMapLayerMenu?.ivOtherTag?.setInvisible()
                    }
                }
            }
        }
        // Registration happens at construction, so results produced before this presenter existed
        // are not reflected until the next result or refreshTagVisibility.
        MapDataService.instance.addStateListener(resultListener)
    }

    /** Called when the map view is destroyed, so that the data service no longer holds this presenter. */
    fun destroy() {
        MapDataService.instance.removeDataListener(resultListener)
    }

    /**
     * 更新标签可见性
     */
    fun refreshTagVisibility() {
        if (!AbTestUtils.isMapMenuTest) {
            val show = DataProvider.instance.isCncast()
            // The current zoom level is compared against the layer id lists to decide which badges
            // may show.
            val currentLayerId = MapDataService.instance.currentZoomLevel

            // ivAqiTag is not changed here and keeps the state set by the last result.
            if (tagLayerIds.contains(currentLayerId)) {
                binding?.layoutMapLayerMenu?.ivTag?.setVisibleOrInvisible(show)
            } else {
                binding?.layoutMapLayerMenu?.ivTag?.setInvisible()
            }

            // 更新其他图层标签
            if (otherTagLayerIds.contains(currentLayerId) && !isLayerRestricted(currentLayerId)) {
                binding?.layoutMapLayerMenu?.ivOtherTag?.setVisibleOrInvisible(show)
            } else {
                binding?.layoutMapLayerMenu?.ivOtherTag?.setInvisible()
            }
        }
    }
}
