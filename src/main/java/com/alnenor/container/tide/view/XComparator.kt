/*
 * Orders PointMarker objects by the x value of their point, in ascending order.
 */
package com.alnenor.container.tide.view

import java.util.Comparator
import weather.tide.model.PointMarker

private class XComparator : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        // Any other input, including null, makes the cast throw.
        val p1 = o1 as PointMarker
        val p2 = o2 as PointMarker
        return compareValues(p1.point.x, p2.point.x)
    }
}
