/*
 * Implements the five MapProgressListener callbacks as empty bodies, so a subclass such as
 * MapProgressEventListener overrides only the ones it needs and the rest are ignored.
 */
package com.alnenor.view.mapprogress

import com.alnenor.entity.lifeindex.LayerSelectionResult
import com.alnenor.entity.lifeindex.PhotoMapLjEntity
import java.util.Calendar

/** MapProgressListener with empty callbacks, so a listener overrides only what it needs. */
abstract class MapProgressAdapter : MapProgressListener {
    override fun onProgressChanged(progress: Int) {}
    override fun onLayerSelected(selectedLayer: LayerSelectionResult?, startTime: Int, photoMapLjEntity: PhotoMapLjEntity?) {}
    override fun onTimeSelected(mapProgressView: MapProgressView, calendar: Calendar?, timeShiftGhm: Float) {}
    override fun onLoadingChanged(isLoading: Boolean) {}
    /**
     * Its flags come from MapProgressCard: forward is true while playing, preload marks the last
     * frame.
     */
    override fun onTimeRangeSelected(
        mapProgressView: MapProgressView, calendar: Calendar?, timeShiftGhm: Float,
        isFORWARD: Boolean, isPreLoad: Boolean, timeType: String,
    ) {}
}
