package app.interpolation

import android.graphics.Color
import app.resource.ResourceHelper
import com.alnenor.entity.lifeindex.PhotoMapLjEntity
import com.alnenor.entity.lifeindex.selectLayer
import com.alnenor.entity.weather.SunTimeDetailEntity
import com.alnenor.entity.weather.WeatherDataInfo
import com.alnenor.huawei.R
import weather.lifeindex.ValueFlagsItem
import java.util.Calendar

/**
 * Sun and glow events of the photography index: the event labels and icons, whether sunrise and
 * sunset of a day are still ahead, the glow chance from the cloud cover at those hours, and the
 * photo index level built from the glow forecast or, without one, from the weather.
 */
object SunTimeEventUtils {

    class PhotoIndexStyle(val text: String, val color: Int)

    /** Event key -> (label, icon). */
    val lifeEventIcons: Map<String, Pair<String, Int>> by lazy {
        val rise = R.drawable.icon_photo_sun_rise
        val set = R.drawable.icon_photo_sun_set
        fun s(id: Int) = ResourceHelper.getString(id)
        mapOf(
            "sun_rise" to (s(R.string.sunrise) to rise),
            "sun_set" to (s(R.string.sunset) to set),
            "blue_time" to (s(R.string.photo_event_title2) to rise),
            "gold_time" to (s(R.string.photo_event_title3) to set),
            "astronomical_morning_light" to (s(R.string.photo_event_astronomical_dawn) to rise),
            "nautical_morning" to (s(R.string.photo_event_nautical_dawn) to rise),
            "civilian_morning_light" to (s(R.string.photo_event_civil_dawn) to rise),
            "civil_dusk" to (s(R.string.photo_event_civil_dusk) to set),
            "nautical_dust" to (s(R.string.photo_event_nautical_dusk) to set),
            "astronomical_dusk" to (s(R.string.photo_event_astronomical_dusk) to set),
            "sun_rise_light" to (s(R.string.glow_time_prefix_morning) to rise),
            "sun_set_light" to (s(R.string.glow_time_prefix_evening) to set),
            "glow_morning_prob" to (s(R.string.glow_morning_probability) to rise),
            "glow_evening_prob" to (s(R.string.glow_evening_probability) to set),
            "glow_morning_qual" to (s(R.string.glow_morning_quality) to rise),
            "glow_evening_qual" to (s(R.string.glow_evening_quality) to set),
            "glow_morning_time" to (s(R.string.glow_time_prefix_morning) to rise),
            "glow_evening_time" to (s(R.string.glow_time_prefix_evening) to set),
        )
    }

    /** (sunrise still ahead, sunset still ahead) for the day of [detail], by the device clock. */
    fun glowFlags(detail: SunTimeDetailEntity?): Pair<Boolean, Boolean> {
        val now = System.currentTimeMillis()
        val rise = eventMillis(detail?.date, detail?.sun?.sunRise?.firstOrNull())
        val set = eventMillis(detail?.date, detail?.sun?.sunSet?.firstOrNull())
        return (rise != null && rise > now) to (set != null && set > now)
    }

    /**
     * (morning, evening) glow chance from the hourly cloud cover and sky at sunrise and sunset:
     * 3 likely (cloud 30-80%), 2 possible (10-30% or 80-90%), 1 small (clear, overcast or
     * precipitation), 4 when the forecast has no hour for the event.
     */
    fun glowLevels(weatherData: WeatherDataInfo?, detail: SunTimeDetailEntity?): Pair<Int, Int> =
        glowLevel(weatherData, detail?.date, detail?.sun?.sunRise?.firstOrNull()) to
            glowLevel(weatherData, detail?.date, detail?.sun?.sunSet?.firstOrNull())

    private fun glowLevel(weatherData: WeatherDataInfo?, date: String?, time: String?): Int {
        if (date == null || time == null || time.length < 2) return 4
        val hour = "${date}T${time.substringBefore(':').padStart(2, '0')}"
        val hourly = weatherData?.result?.hourly ?: return 4
        val cloud = hourly.cloudrate?.firstOrNull { it.datetime?.startsWith(hour) == true }?.value ?: return 4
        val sky = hourly.skycon?.firstOrNull { it.datetime?.startsWith(hour) == true }?.value.orEmpty()
        return when {
            sky.contains("RAIN") || sky.contains("SNOW") || sky.contains("FOG") -> 1
            cloud in 0.3..0.8 -> 3
            cloud in 0.1..0.9 -> 2
            else -> 1
        }
    }

    /**
     * The photo index of day [position] (0 = today). With a glow forecast for the coming morning
     * or evening: level 1-4 by its probability, secondFlag set, text the probability. Otherwise
     * level 4 with the weather-based glow text, or 5 when nothing is known.
     */
    fun buildPhotoIndex(
        position: Int,
        weatherData: WeatherDataInfo?,
        sunTime: SunTimeDetailEntity?,
        glow: PhotoMapLjEntity?,
        needTomorrow: Boolean = true
    ): Pair<ValueFlagsItem, String> {
        val layer = if (position == 0) glow?.selectLayer(needTomorrow = needTomorrow) else null
        val probability = layer?.layerData?.probability
        if (layer != null && probability != null) {
            val level = when {
                probability >= 60 -> 1
                probability >= 30 -> 2
                probability > 0 -> 3
                else -> 4
            }
            val label = ResourceHelper.getString(
                if (layer.isMorning) R.string.glow_morning_probability else R.string.glow_evening_probability
            )
            return ValueFlagsItem(level, layer.layerData?.quality ?: 0, layer.isMorning, true) to
                ResourceHelper.getFormattedString(R.string.photo_glow_forecast, label, probability)
        }
        if (sunTime == null || weatherData?.result == null) {
            return ValueFlagsItem(5) to ResourceHelper.getString(R.string.photo_index_no_data)
        }
        val (morning, evening) = glowFlags(sunTime)
        val (morningLevel, eveningLevel) = glowLevels(weatherData, sunTime)
        val level = if (morning) morningLevel else if (evening) eveningLevel else 4
        val text = when (level) {
            1, 2, 3 -> ResourceHelper.getString(
                (if (morning) morningTexts else eveningTexts)[level - 1]
            )
            else -> ResourceHelper.getString(R.string.photo_index_no_data)
        }
        return ValueFlagsItem(4, level, morning) to text
    }

    private val morningTexts =
        intArrayOf(R.string.light_index_morning_1, R.string.light_index_morning_2, R.string.light_index_morning_3)
    private val eveningTexts =
        intArrayOf(R.string.light_index_night_1, R.string.light_index_night_2, R.string.light_index_night_3)

    fun photoIndexStyle(index: ValueFlagsItem): PhotoIndexStyle = when (index.firstValue) {
        1 -> PhotoIndexStyle(ResourceHelper.getString(R.string.photo_index_level_1), ResourceHelper.getColor(R.color.caiyun_green_2))
        2 -> PhotoIndexStyle(ResourceHelper.getString(R.string.photo_index_level_2), ResourceHelper.getColor(R.color.photo_rate_medium))
        3 -> PhotoIndexStyle(ResourceHelper.getString(R.string.photo_index_level_3), ResourceHelper.getColor(R.color.photo_rate_low))
        4 -> PhotoIndexStyle(ResourceHelper.getString(R.string.photo_index_level_4), ResourceHelper.getColor(R.color.textAA))
        else -> PhotoIndexStyle("", Color.WHITE)
    }

    /** "yyyy-MM-dd" + "HH:mm" as device-local epoch millis, or null when either is missing. */
    private fun eventMillis(date: String?, time: String?): Long? {
        val d = date?.split('-')?.mapNotNull { it.toIntOrNull() }?.takeIf { it.size == 3 } ?: return null
        val t = time?.split(':')?.mapNotNull { it.trim().toIntOrNull() }?.takeIf { it.size >= 2 } ?: return null
        return Calendar.getInstance().apply {
            clear()
            set(d[0], d[1] - 1, d[2], t[0], t[1])
        }.timeInMillis
    }
}
