/*
 * Holds a point, an index that defaults to -1 and a selected flag.
 */
package weather.tide.model

import android.graphics.PointF

class PointMarker(val point: PointF, var index: Int = -1, var selected: Boolean = true)
