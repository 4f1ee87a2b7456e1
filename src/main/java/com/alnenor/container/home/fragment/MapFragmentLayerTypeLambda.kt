/*
 * Propagates a newly selected map layer type to the bottom sheet, the radar progress card, the
 * fragment's currentLayerType, the activity presenter and the AQI entrance.
 */
package com.alnenor.container.home.fragment

import com.alnenor.business.home.map.permissonview.MapPayTipsView

// 委托：(带参Lambda)
class MapFragmentLayerTypeLambda(
    private val binding: MapFragmentViewBinding,
    private val fragment: MapFragment,
) : (Int) -> Unit {
    override fun invoke(layerType: Int) {
        // 更新底部卡片
        binding.bottomSheet.onLayerChanged(layerType)
        // 更新雷达播放面板
        fragment.mapProgressCardPresenter?.onMapLayerSelected(layerType)
        // 更新当前图层
        fragment.currentLayerType = layerType
        // Presenters that are null are skipped without error.
        fragment.mapActivityPresenter?.setLayerType(layerType)
        fragment.aqiEntrancePresenter?.updateEntranceMode(layerType)
        // The pay tips view is hidden only while MapPayTipsView reports it is showing.
        if (MapPayTipsView.isShowing) {
            binding.mapTipsView.hideToBottom() // 隐藏TIPS弹窗
        }
    }
}
