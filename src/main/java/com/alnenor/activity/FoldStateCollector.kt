/*
 * Collects window layout updates for BaseMainActivitySkin. For each folding feature that is
 * half-opened or flat, it logs the state and recomputes pixel density for the activity. emit hands
 * each WindowLayoutInfo to onWindowLayoutChanged, and both branches call resetBaseDensity before
 * adjustDensity.
 */
package com.alnenor.activity

import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowLayoutInfo
import com.alnenor.util.PixelUtils
import com.alnenor.utils.LogUtils
import kotlinx.coroutines.flow.FlowCollector

internal class FoldStateCollector(val activity: BaseMainActivitySkin) : FlowCollector<WindowLayoutInfo> {

    override suspend fun emit(value: WindowLayoutInfo) {
        // onWindowLayoutChanged()를 호출해 실제 로직 수행
        onWindowLayoutChanged(value)
    }

    suspend fun onWindowLayoutChanged(newLayoutInfo: WindowLayoutInfo) {
        // A layout with no folding features, as on a screen that does not fold, changes nothing;
        // other fold states are ignored too.
        for (displayFeatures in newLayoutInfo.displayFeatures) {
            if (displayFeatures is FoldingFeature) {
                val foldingFeature = displayFeatures
                val state: FoldingFeature.State = foldingFeature.state
                if (state == FoldingFeature.State.HALF_OPENED) {
                    // Fold(접힌) 상태일 때 처리 log는 [Fold]태그를 붙여, logcat에서 Filter를 걸면 확인 가능.
                    LogUtils.logDebug("Fold", "Device is half-opened (folded)")
                    PixelUtils.resetBaseDensity()
                    PixelUtils.adjustDensity(activity, activity.applicationContext.resources)
                } else if (state == FoldingFeature.State.FLAT) {
                    LogUtils.logDebug("Fold", "Device is flat (unfolded)")
                    PixelUtils.resetBaseDensity()
                    PixelUtils.adjustDensity(activity, activity.applicationContext.resources)
                }
            }
        }
    }
}
