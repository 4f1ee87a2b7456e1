package scroll

/** A scroll position shared by the hourly and the daily card of one sheet (parentHashCode). */
data class HourlyScrollEvent(val time: Long, val parentHashCode: Int, val isFromHourly: Boolean)
