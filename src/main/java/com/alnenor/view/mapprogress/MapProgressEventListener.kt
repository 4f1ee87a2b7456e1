package com.alnenor.view.mapprogress

import java.util.Calendar

/**
 * MapProgressListener for the drive and ride maps: a layer switch arrives as [onModeChanged], a
 * pointer move on the time bar (view, time, x, dragging, double tap, text) as [onPointerChanged].
 */
abstract class MapProgressEventListener : MapProgressAdapter() {
    open fun onModeChanged(mode: Int) {}

    open fun onPointerChanged(
        mapProgressCard: MapProgressView, date: Calendar?, x: Float, isFirst: Boolean, isLast: Boolean, extraText: String,
    ) {}

    override fun onProgressChanged(progress: Int) = onModeChanged(progress)

    override fun onTimeRangeSelected(
        mapProgressView: MapProgressView, calendar: Calendar?, timeShiftGhm: Float,
        isFORWARD: Boolean, isPreLoad: Boolean, timeType: String,
    ) = onPointerChanged(mapProgressView, calendar, timeShiftGhm, isFORWARD, isPreLoad, timeType)
}
