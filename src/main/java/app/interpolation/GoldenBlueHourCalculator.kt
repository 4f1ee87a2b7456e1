package app.interpolation

import app.display.DisplayOptions
import com.alnenor.entity.lifeindex.withTomorrowPrefix
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/** Rows of the sun card for one golden or blue hour window given as "HH:mm" start and end. */
object GoldenBlueHourCalculator {

    /**
     * The row for [start]-[end] today or tomorrow, or null when a time is missing or today's
     * window has already ended at [nowTime]. [isCn] shows the row's arrow (the photo page opens in
     * Chinese only).
     */
    fun buildItem(
        start: String?,
        end: String?,
        isGolden: Boolean,
        isTomorrow: Boolean,
        isCn: Boolean,
        nowTime: Long
    ): DisplayOptions? {
        if (start.isNullOrEmpty() || end.isNullOrEmpty()) return null
        val now = Calendar.getInstance().apply { timeInMillis = nowTime }
        val nowMinutes = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE)
        if (!isTomorrow && minutes(end) in 0 until nowMinutes) return null
        val day = now.apply { if (isTomorrow) add(Calendar.DAY_OF_MONTH, 1) }.time
        val key = if (isGolden) "gold_time" else "blue_time"
        val event = SunTimeEventUtils.lifeEventIcons[key]
        return DisplayOptions(
            style = key,
            title = start,
            subtitle = end,
            locked = true,
            rank = event?.second,
            footer = withTomorrowPrefix(isTomorrow, event?.first),
            note = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day),
            columns = TimeZone.getDefault().getOffset(nowTime) / 1000,
            enabled = isCn
        )
    }

    private fun minutes(time: String): Int =
        time.split(':').let { (it.getOrNull(0)?.trim()?.toIntOrNull() ?: return -1) * 60 + (it.getOrNull(1)?.trim()?.toIntOrNull() ?: 0) }
}
