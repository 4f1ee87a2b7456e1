package timeformat

import com.alnenor.huawei.R
import com.alnenor.utils.DistanceFormatter
import com.alnenor.utils.ResourceUtil

/** Texts of a driving route: its travel time and its length. */
object TimeFormatter {
    /** A travel time in seconds, e.g. 3900 → "1小时5分钟"; under a minute in seconds. */
    fun formatDuration(seconds: Int): String = when {
        seconds >= 3600 -> "${seconds / 3600}" + ResourceUtil.getString(R.string.hour) +
            "${seconds % 3600 / 60}" + ResourceUtil.getString(R.string.miniute)
        seconds >= 60 -> "${seconds / 60}" + ResourceUtil.getString(R.string.miniute)
        else -> "$seconds" + ResourceUtil.getString(R.string.second)
    }

    /** A travel time in seconds as hours and minutes, e.g. 3900 → "1:05". */
    fun formatTime(seconds: Int): String = String.format("%d:%02d", seconds / 3600, seconds % 3600 / 60)

    /** A route length in metres, in metres below a kilometre (or mile). */
    fun formatDistance(meters: Int): String = DistanceFormatter.formatDistanceCompact(meters)

    /** A route length in metres to a tenth of a kilometre (or mile). */
    fun format(meters: Float): String = DistanceFormatter.formatDistancePrecise(meters)
}
