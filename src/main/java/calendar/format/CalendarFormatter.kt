/*
 * Formats dates, lunar-calendar labels and numbers for display, and derives six y-axis tick values
 * for a chart. Date formatters are built fresh on each call, while one DecimalFormat is reused.
 * Each formatting method falls back to an empty string or "0" on failure instead of throwing.
 */
package calendar.format

import com.privovel.lunar.LunarCalendar
import com.alnenor.extension.formatNumber
import com.alnenor.huawei.R
import com.alnenor.utils.ResourceUtil
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.ceil
import kotlin.math.floor

object CalendarFormatter {

    private val decimalFormat = DecimalFormat("0.00")

    fun monthDayFormat(): SimpleDateFormat = SimpleDateFormat("M月d日", Locale.getDefault())

    fun isoDateFormat(): SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    fun formatMonthDay(date: Date): String = runCatching { monthDayFormat().format(date) }.getOrElse {
        it.printStackTrace()
        ""
    }

    fun formatIsoDate(date: Date): String = runCatching { isoDateFormat().format(date) }.getOrElse {
        it.printStackTrace()
        ""
    }

    fun parseIsoDateToMonthDay(dateString: String): String = runCatching {
        isoDateFormat().parse(dateString)?.let { monthDayFormat().format(it) } ?: ""
    }.getOrElse {
        it.printStackTrace()
        ""
    }

    /**
     * Zero short-circuits to "0"; other values get exactly two decimals, so 3.5f becomes "3.50".
     */
    fun formatDecimal(value: Float): String = if (value == 0f) "0" else try {
        decimalFormat.format(value)
    } catch (e: Exception) {
        "0"
    }

    /**
     * Divides by 100, rounding up to one decimal place: 123 gives ceil(12.3) = 13, then 1.3.
     */
    fun formatTenths(value: Int): String = formatNumber(ceil(value / 10.0) / 10)

    fun getLunarLabel(date: Date): Pair<Int, String> {
        val lunar = LunarCalendar(date)
        // Lunar days around new and full moon map to 2, around the quarters to 0, all others to 1
        val type = when (lunar.day) {
            in arrayOf(15, 16, 17, 1, 2, 3) -> 2
            in arrayOf(8, 9, 10, 11, 22, 23, 24, 25, 26) -> 0
            else -> 1
        }
        val festivals = lunar.festivals
        // First match wins: a festival, then a solar term, then the month label on the first lunar
        // day, else the day name.
        val label = when {
            festivals.firstOrNull() != null -> lunar.festivals.firstOrNull().toString()
            lunar.jieQi.isNotEmpty() -> lunar.jieQi.toString()
            lunar.lunarDayName == ResourceUtil.getString(R.string.lunar_first_day) ->
                String.format(ResourceUtil.getString(R.string.lunar_month), lunar.lunarMonth)
            else -> lunar.lunarDayName
        }
        return type to label
    }

    /**
     * Returns six values scaled down by 100. Example max 400, min -120: total 520, step 10.4, axis
     * 1.1, base -1.2, giving -1.2, -0.1, 1.0, 2.1, 3.2, 4.3. A positive minimum starts the list at
     * 0, and the span is max alone.
     */
    fun buildAxisValues(yAxisMax: Int, yAxisMin: Int): List<Double> {
        val total = (if (yAxisMin <= 0) yAxisMax.toDouble() - yAxisMin else yAxisMax.toDouble())
        val step = total / 10 / 5
        val base = if (yAxisMin > 0) 0.0 else floor(yAxisMin / 10.0) / 10.0
        val axis = ceil(step) / 10
        val values = mutableListOf<Double>()
        if (yAxisMin > 0) {
            values.add(0.0)
        } else {
            values.add(base)
        }
        for (i in 1..5) {
            if (yAxisMin < 0) {
                values.add(base + axis * i)
            } else {
                values.add(axis * i)
            }
        }
        return values
    }

    /**
     * Exact multiples of 100 are bumped up first, so 300 gives 4 here and in floorHundreds, while
     * 250 gives 3 here and 2 there.
     */
    fun ceilHundreds(value: Int): Int = ceil(((if (value % 100 == 0) value + 100 else value) / 100.0)).toInt()

    fun floorHundreds(value: Int): Int = floor(((if (value % 100 == 0) value + 100 else value) / 100.0)).toInt()
}
