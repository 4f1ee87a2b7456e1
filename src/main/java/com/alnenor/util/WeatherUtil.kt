/*
 * Turns raw weather numbers into display text, colours, drawable, colour and string resource ids,
 * and Lottie asset paths. It covers wind direction and wind level, AQI bands, humidity bands,
 * life-index icons, temperature and speed units, and day-to-day temperature tips. The object keeps
 * no state of its own apart from the aqiColors table. The only outside inputs are the unit flags
 * read from DataProvider.weatherCacheProvider and string lookups through a Context or
 * ResourceHelper. The wind text builders chain windDirectionName, windLevelTexts and windLevelOf,
 * which share the same speed bands, and formatWindLevel caps the shown level at "17+". The trend
 * tips first run hasSharpWarming and hasSharpCooling on paired hourly lists, then combine that
 * result with the change in daily averages to pick one resource string.
 */
package com.alnenor.util

import android.content.Context
import android.graphics.Color
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import app.AppInitializer
import app.resource.ResourceHelper
import com.alnenor.entity.weather.DailyTemperatureInfo
import com.alnenor.entity.weather.HourlyTemperatureInfo
import com.alnenor.entity.weather.WeatherDataInfo
import com.alnenor.extension.doubleToInt
import com.alnenor.extension.intOrZero
import com.alnenor.extension.toDoubleOrZero
import com.alnenor.huawei.R
import com.alnenor.provider.DataProvider
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.jvm.JvmStatic

object WeatherUtil {
    /**
     * Returns the object itself, so every read yields the same single instance.
     */
    val instance: WeatherUtil get() = this

    @JvmStatic
    fun windDirectionName(context: Context, degree: Double): String = when {
        degree < 22.5 -> context.getString(R.string.wind_n)
        degree - 45 < 22.5 -> context.getString(R.string.wind_en)
        degree - 90 < 22.5 -> context.getString(R.string.wind_e)
        degree - 135 < 22.5 -> context.getString(R.string.wind_es)
        degree - 180 < 22.5 -> context.getString(R.string.wind_s)
        degree - 225 < 22.5 -> context.getString(R.string.wind_ws)
        degree - 270 < 22.5 -> context.getString(R.string.wind_w)
        degree - 315 < 22.5 -> context.getString(R.string.wind_wn)
        else -> context.getString(R.string.wind_n)
    }
    
    // 空气质量等级颜色
    @JvmField
    val aqiColors = intArrayOf(
        Color.parseColor("#05BA7E"),
        Color.parseColor("#1dc5d0"),
        Color.parseColor("#00b977"),
        Color.parseColor("#cecc00"),
        Color.parseColor("#ff9d01"),
        Color.parseColor("#ee7061"),
        Color.parseColor("#b952dd")
    )


    /**
     * 返回风级及其描述文案
     */
    @JvmStatic
    fun windLevelTexts(context: Context, speed: Double): Array<String> {
        // The when below sets windLevel and its text in every branch, so the initial text is
        // always overwritten.
        var windLevel: Int
        var windLevelValue: String = context.getString(R.string.wind_level_0_desc)
        // Result slots: [0] is the level number joined with the wind_level string, and [1] is the
        // description for that level.
        val windLevelList = arrayOf("", "")
        // Bands have closed upper bounds: 5.0 is level 1, 5.01 is level 2, and anything under 1.0
        // is level 0. windLevelOf uses the same breakpoints, so change both together.
        when {
            speed < 1.00 -> {
                windLevel = 0
                windLevelValue = context.getString(R.string.wind_level_0_desc)
            }
            // Closed range, so exactly 1.0 already counts as level 1.
            speed in 1.00..5.00 -> {
                windLevel = 1
                windLevelValue = context.getString(R.string.wind_level_1_desc)
            }
            speed > 5.00 && speed <= 11.00 -> {
                windLevel = 2
                windLevelValue = context.getString(R.string.wind_level_2_desc)
            }
            speed > 11.00 && speed <= 19.00 -> {
                windLevel = 3
                windLevelValue = context.getString(R.string.wind_level_3_desc)
            }
            speed > 19.00 && speed <= 28.00 -> {
                windLevel = 4
                windLevelValue = context.getString(R.string.wind_level_4_desc)
            }
            speed > 28.00 && speed <= 38.00 -> {
                windLevel = 5
                windLevelValue = context.getString(R.string.wind_level_5_desc)
            }
            speed > 38.00 && speed <= 49.00 -> {
                windLevel = 6
                windLevelValue = context.getString(R.string.wind_level_6_desc)
            }
            speed > 49.00 && speed <= 61.00 -> {
                windLevel = 7
                windLevelValue = context.getString(R.string.wind_level_7_desc)
            }
            speed > 61.00 && speed <= 74.00 -> {
                windLevel = 8
                windLevelValue = context.getString(R.string.wind_level_8_desc)
            }
            speed > 74.00 && speed <= 88.00 -> {
                windLevel = 9
                windLevelValue = context.getString(R.string.wind_level_9_desc)
            }
            speed > 88.00 && speed <= 102.00 -> {
                windLevel = 10
                windLevelValue = context.getString(R.string.wind_level_10_desc)
            }
            speed > 102.00 && speed <= 117.00 -> {
                windLevel = 11
                windLevelValue = context.getString(R.string.wind_level_11_desc)
            }
            speed > 117.00 && speed <= 133.00 -> {
                windLevel = 12
                windLevelValue = context.getString(R.string.wind_level_12_desc)
            }
            speed > 133.00 && speed <= 149.00 -> {
                windLevel = 13
                windLevelValue = context.getString(R.string.wind_level_13_desc)
            }
            speed > 149.00 && speed <= 166.00 -> {
                windLevel = 14
                windLevelValue = context.getString(R.string.wind_level_14_desc)
            }
            speed > 166.00 && speed <= 183.00 -> {
                windLevel = 15
                windLevelValue = context.getString(R.string.wind_level_15_desc)
            }
            speed > 183.00 && speed <= 201.00 -> {
                windLevel = 16
                windLevelValue = context.getString(R.string.wind_level_16_desc)
            }
            speed > 201.00 && speed <= 220.00 -> {
                windLevel = 17
                windLevelValue = context.getString(R.string.wind_level_17_desc)
            }
            // No upper limit here; formatWindLevel shows level 18 as "17+".
            speed > 220.00 -> {
                windLevel = 18
                windLevelValue = context.getString(R.string.wind_level_18_desc)
            }
            else -> {
                windLevel = 0
                windLevelValue = context.getString(R.string.wind_level_0_desc)
            }
        }
        // The language check ignores case. For codes starting with "en", the wind_level text goes
        // before the number; otherwise it goes after, e.g. "3" + wind_level.
        if(AppUtils.getLanguageCode(context).startsWith("en",true)){
            windLevelList[0] = context.resources.getString(R.string.wind_level) + formatWindLevel(windLevel)
        }else{
            windLevelList[0] = formatWindLevel(windLevel) + context.resources.getString(R.string.wind_level)
        }
        // windDescription, windLevelDescription and windGustDescription compare this slot with the
        // wind_level_0_desc string to detect calm wind.
        windLevelList[1] = windLevelValue
        return windLevelList
    }

    @JvmStatic
    fun getPmLevelText(aqi: Int): String {
        // Any exception raised while reading the strings is printed and turned into an empty
        // string.
        try {
            return when {
                // Zero is shown as a dash. Negative values match no band and fall to pm_level_1.
                aqi == 0 -> "-"
                // Tested from the top, so each band is (lower, upper]: 300 gives pm_level_5, 301
                // gives pm_level_6, and 50 gives pm_level_1.
                aqi > 300 -> AppInitializer.context.getString(R.string.pm_level_6)
                aqi > 200 -> AppInitializer.context.getString(R.string.pm_level_5)
                aqi > 150 -> AppInitializer.context.getString(R.string.pm_level_4)
                aqi > 100 -> AppInitializer.context.getString(R.string.pm_level_3)
                aqi > 50 -> AppInitializer.context.getString(R.string.pm_level_2)
                else -> AppInitializer.context.getString(R.string.pm_level_1)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
    }

    @JvmStatic
    fun toDisplayTemperature(temperature: Double): Int {
        // When tempUnitSetting is true the value is kept, and formatTemperatureWithUnit labels
        // that case "°C". Otherwise it is converted with × 1.8 + 32, so 20 becomes 68.
        val displayTemperature = if (DataProvider.weatherCacheProvider.tempUnitSetting) {
            temperature
        } else {
            temperature * 1.8 + 32
        }
        // roundTemperature rounds negative halves away from zero, so -0.5 gives -1.
        return roundTemperature(displayTemperature)
    }
    @JvmStatic
    fun formatTemperature(temperatureValue:Double):String{
        // Picks the unit the same way as toDisplayTemperature.
        val temperature = if (DataProvider.weatherCacheProvider.tempUnitSetting) {
            temperatureValue
        } else {
            temperatureValue * 1.8 + 32
        }
        // With tempUnitPointSetting the value keeps one decimal, rounded half up through
        // formatDecimal (21.25 gives "21.3"). Without it the value becomes a whole number (21.25
        // gives "21").
        return if (DataProvider.weatherCacheProvider.tempUnitPointSetting) {
           formatDecimal(temperature.toString())
        } else {
            (roundTemperature(temperature).toString())
        }
    }
    /**
     * Fills wind_marker_des with the direction name and the raw windLevelOf number. Level 18
     * therefore appears as "18" here, not the "17+" that formatWindLevel produces.
     */
    fun windMarkerDescription(context: Context, degree: Double, speed: Double): String {
        val windDir = windDirectionName(context, degree)
        val level = windLevelOf(speed)
        // java.lang.String.format with the default locale; the arguments are the direction text
        // first, then the level.
        return java.lang.String.format(
            ResourceHelper.getString(R.string.wind_marker_des),
            windDir,
            level.toString()
        )
    }

    /**
     * Five colour bands on a Double with open upper bounds: 19.9 gets the first colour, 20 the
     * second, 45 the third, and 89 or more the last. These breakpoints differ from the
     * 50/100/150/200/300 AQI bands used by the other AQI helpers.
     */
    fun levelColor(aqi: Double): Int {
        return when {
            aqi < 20 -> {
                Color.parseColor("#00B977")
            }
            aqi < 39 -> {
                Color.parseColor("#2E9BFF")
            }
            aqi < 62 -> {
                Color.parseColor("#FAD91D")
            }
            aqi < 89 -> {
                Color.parseColor("#F9A61F")
            }
            else -> {
                Color.parseColor("#EB3019")
            }
        }
    }


    /**
     * 昨日今日温度
     */
    fun yesterdayTodayTip(
        yesterdayApparentHour: List<HourlyTemperatureInfo>?,
        todayApparentHour: List<HourlyTemperatureInfo>?,
        yesterdayApparent: DailyTemperatureInfo?,
        toDayApparent: DailyTemperatureInfo?,
        tomorrowApparent: DailyTemperatureInfo?,
        tomorrowDay: DailyTemperatureInfo? = tomorrowApparent
    ): String {
        // Sharp change is judged hour by hour on the paired lists (today minus yesterday),
        // separately from the daily averages.
        val isTempHeightenedSpeedQuickly =
            hasSharpWarming(yesterdayApparentHour, todayApparentHour)

        val isTempLowerQuickly =
            hasSharpCooling(yesterdayApparentHour, todayApparentHour)
        // The daily averages set the size of the change. top and bottom come from tomorrowDay,
        // which defaults to tomorrowApparent, and choose the temperature bracket of the text.
        val yesAvg = yesterdayApparent?.avg.toDoubleOrZero()
        val toAvg = toDayApparent?.avg.toDoubleOrZero()
        val top = tomorrowDay?.max.toDoubleOrZero()
        val bottom = tomorrowDay?.min.toDoubleOrZero()
        // Same spread as top − bottom; 15 or more counts as a large gap within the day.
        val isDayGapBig =
            (tomorrowDay?.max.toDoubleOrZero() - tomorrowDay?.min.toDoubleOrZero()) >= 15.0

        // Positive means today is warmer than yesterday. Example: yesterday 15 and today 22 give
        // 7, which is above 5, so the warming branch runs; with top 25 it returns tip7.
        val difference = toAvg - yesAvg
        // Both halves of this test need a non-negative difference and the cooling test needs a
        // negative one, so the two branches never overlap. A rise of more than 5 is enough on its
        // own; a smaller rise needs the hourly check.
        if ((isTempHeightenedSpeedQuickly && difference >= 0) || difference > 5) {
            //升温
            return when {
                // Brackets are tested in order, so 10 takes the first one and the later ranges
                // behave as (10, 20] and (20, 30]. The else catches only NaN.
                top <= 10 -> ResourceHelper.getString(R.string.yesterday_today_v2_tip5)
                top in 10.0..20.0 -> ResourceHelper.getString(R.string.yesterday_today_v2_tip6)
                top in 20.0..30.0 -> ResourceHelper.getString(R.string.yesterday_today_v2_tip7)
                top > 30 -> ResourceHelper.getString(R.string.yesterday_today_v2_tip8)
                else -> ResourceHelper.getString(R.string.yesterday_today_v2_tip18)
            }
        } else if (difference < -5 || (isTempLowerQuickly && difference < 0)) {
            //降温
            return when {
                // Cooling path, taken when the average fell by more than 5, or fell at all while
                // the hourly check found sharp cooling. Brackets here use tomorrow's minimum, not
                // the maximum.
                bottom <= 10 -> ResourceHelper.getString(R.string.yesterday_today_v2_tip9)
                bottom in 10.0..20.0 -> ResourceHelper.getString(R.string.yesterday_today_v2_tip10)
                bottom in 20.0..30.0 -> ResourceHelper.getString(R.string.yesterday_today_v2_tip11)
                bottom > 30 -> ResourceHelper.getString(R.string.yesterday_today_v2_tip12)
                else -> ResourceHelper.getString(R.string.yesterday_today_v2_tip18)
            }

        } else if (difference >= 3 && difference <= 5) {
            // Mild rise from 3 to 5 inclusive with no qualifying sharp hours. A difference of
            // exactly 5 lands here, not in the warming branch.
            return when {
                top <= 10 -> ResourceHelper.getString(R.string.yesterday_today_v2_tip1)
                top in 10.0..20.0 -> ResourceHelper.getString(R.string.yesterday_today_v2_tip2)
                top in 20.0..30.0 -> ResourceHelper.getString(R.string.yesterday_today_v2_tip3)
                top > 30 -> ResourceHelper.getString(R.string.yesterday_today_v2_tip4)
                else -> ResourceHelper.getString(R.string.yesterday_today_v2_tip18)
            }
        } else if (difference in -5.0..-3.0) {
            // Mild drop: both -5 and -3 are inclusive. Differences strictly between -3 and 3 skip
            // to the last branch.
            return when {
                bottom <= 10 -> ResourceHelper.getString(R.string.yesterday_today_v2_tip13)
                bottom in 10.0..20.0 -> ResourceHelper.getString(R.string.yesterday_today_v2_tip14)
                bottom in 20.0..30.0 -> ResourceHelper.getString(R.string.yesterday_today_v2_tip15)
                bottom > 30 -> ResourceHelper.getString(R.string.yesterday_today_v2_tip16)
                else -> ResourceHelper.getString(R.string.yesterday_today_v2_tip18)
            }
        } else {
            // With no notable change in averages, only tomorrow's spread matters. Example: max 28
            // and min 12 give 16, which returns tip17.
            return if (isDayGapBig) {
                ResourceHelper.getString(R.string.yesterday_today_v2_tip17)
            } else {
                ResourceHelper.getString(R.string.yesterday_today_v2_tip18)
            }
        }
    }

    /**
     * 短时剧烈降温
     *
     * 至少一个时段温差 < -10 度，且温差在 -10~-3 度的时段 >= 2 个或温差 < -10 度的时段 >= 3 个
     */
    fun hasSharpCooling(
        yesterdayApparentTemperature: List<HourlyTemperatureInfo>?,
        todayApparentTemperature: List<HourlyTemperatureInfo>?
    ): Boolean {
        // Missing lists give false. Unequal lengths also give false, since hours are paired by
        // position.
        if (yesterdayApparentTemperature == null || todayApparentTemperature == null) {
            return false
        }
        if (yesterdayApparentTemperature.size != todayApparentTemperature.size) {
            return false
        }
        // Sets of indexes, so each hour counts once. seven holds hours that dropped by more than
        // 10; three holds drops of 3 to 10 inclusive.
        val seven = mutableSetOf<Int>()
        val three = mutableSetOf<Int>()
        // gap is the today value minus the yesterday value at the same position. Example: gaps
        // [-12, -4, -5, 0] give seven = {0} and three = {1, 2}, so the result is true.
        yesterdayApparentTemperature.zip(todayApparentTemperature).forEachIndexed { index, pair ->
            val gap = pair.second.value.toDoubleOrZero() - pair.first.value.toDoubleOrZero()
            if (gap < -10.0) {
                seven.add(index)
            } else if (gap <= -3.0) {
                three.add(index)
            }
        }
        // Needs at least one drop below -10, plus either two moderate drops or three large drops
        // in all. Empty lists give false because seven stays empty.
        return seven.isNotEmpty() && (three.size >= 2 || seven.size >= 3)
    }

    /**
     * 短时剧烈升温
     *
     * 至少一个时段温差 > 10 度，且温差在 3~10 度的时段 >= 2 个或温差 > 10 度的时段 >= 3 个
     */
    fun hasSharpWarming(
        yesterdayApparentTemperature: List<HourlyTemperatureInfo>?,
        todayApparentTemperature: List<HourlyTemperatureInfo>?
    ): Boolean {
        // Mirror of hasSharpCooling with the signs flipped; null or unequal-length lists give
        // false.
        if (yesterdayApparentTemperature == null || todayApparentTemperature == null) {
            return false
        }
        if (yesterdayApparentTemperature.size != todayApparentTemperature.size) {
            return false
        }
        // seven collects hours warmer by more than 10; three collects hours warmer by 3 to 10
        // inclusive.
        val seven = mutableSetOf<Int>()
        val three = mutableSetOf<Int>()
        // Example: gaps [11, 12, 2] give seven = {0, 1} and an empty three. That is neither two
        // moderate hours nor three large ones, so the result is false.
        yesterdayApparentTemperature.zip(todayApparentTemperature).forEachIndexed { index, pair ->
            val gap = pair.second.value.toDoubleOrZero() - pair.first.value.toDoubleOrZero()
            if (gap > 10.0) {
                seven.add(index)
            } else if (gap >= 3.0) {
                three.add(index)
            }
        }
        return seven.isNotEmpty() && (three.size >= 2 || seven.size >= 3)
    }

    /**
     * Math.round already rounds positive halves up (2.5 gives 3) but would turn -2.5 into -2.
     * Exact negative halves therefore take the floor, giving -3. Other negatives such as -2.4
     * still go through Math.round and give -2. The Long result is narrowed to Int.
     */
    fun roundTemperature(temperature: Double): Int {
        // Kotlin's % keeps the sign of the dividend, so only negative values can leave a remainder
        // of -0.5 here.
        return if (temperature % 1 != -0.5){
            // 四舍五入取整
            Math.round(temperature).toInt()
        }else{
            // -x.5 向下取整
            Math.floor(temperature).toInt()
        }
    }

    /**
     * 每日指数
     * 按天气现象、温度、温度趋势、湿度打分，风速 <= 10.8 时返回 1-3，否则返回 0
     */
    fun computeDailyIndexLevel(
        weatherInfo: WeatherDataInfo?,
        toDayIndex: Int
    ): Int {
        // toDayIndex points at yesterday: + 1 is today and + 2 is tomorrow. getOrNull returns null
        // for an index out of range instead of throwing.
        val yesterday = weatherInfo?.result?.daily?.temperature?.getOrNull(toDayIndex)
        val current = weatherInfo?.result?.daily?.temperature?.getOrNull(toDayIndex + 1)
        val tomorrow = weatherInfo?.result?.daily?.temperature?.getOrNull(toDayIndex + 2)
        // Humidity, wind and sky condition are all read for today (toDayIndex + 1).
        val humidityDaily = weatherInfo?.result?.daily?.humidity?.getOrNull(toDayIndex + 1)
        val yAvgTemp = intOrZero(yesterday?.avg?.doubleToInt())
        val tAvgTemp = intOrZero(current?.avg?.doubleToInt())
        val tomorrowAvgTemp = intOrZero(tomorrow?.avg?.doubleToInt())
        // Works on integer averages. 12..20 scores 3; 10..11 and 21..25 score 2 because 12..20 was
        // already taken; everything else scores 0.
        val tValueScore = when {
            tAvgTemp in 12..20 -> 3 // 12-21
            tAvgTemp in 10..25 -> 2 // 10-26
            else -> 0
        }

        // For integers, yAvgTemp + 1 <= tAvgTemp means the same as tAvgTemp > yAvgTemp. So 3 means
        // rising across all three days and 2 means today is only above yesterday. Example: 13, 15,
        // 17 scores 3; 13, 15, 14 scores 2.
        val trendScore = when {
            yAvgTemp + 1 <= tAvgTemp && tAvgTemp < tomorrowAvgTemp -> 3 // 昨天 < 今天 < 明天
            tAvgTemp > yAvgTemp -> 2
            else -> 0
        }

        // The thresholds expect humidity as a fraction: 0.86 scores 3, 0.82 scores 2, 0.77 scores
        // 1 and 0.70 scores 0.
        val humidityScore = when {
            humidityDaily?.avg.toDoubleOrZero() >= 0.85 -> 3
            humidityDaily?.avg.toDoubleOrZero() >= 0.8 -> 2
            humidityDaily?.avg.toDoubleOrZero() >= 0.75 -> 1
            else -> 0
        }

        // Wind is a pass/fail gate rather than a score. Every non-zero result needs today's
        // average wind speed at or below 10.8.
        val noWindScore =
            if (weatherInfo?.result?.daily?.wind?.getOrNull(toDayIndex + 1)?.avg?.speed.toDoubleOrZero() <= 10.8f) {
                true
            } else {
                false
            }

        // A missing sky value becomes "", which skyConScore maps to 0, so the result is 0.
        val skyconVal =
            weatherInfo?.result?.daily?.skycon?.getOrNull(toDayIndex + 1)?.value ?: ""

        // Tests run from strictest to loosest and the first match wins. Example: CLOUDY (3),
        // average 15 (3), averages 13/15/17 (3), humidity 0.86 (3) and calm wind give 3. The same
        // inputs with humidity 0.77 fail the first two tests and give 1.
        if (skyConScore(skyconVal) == 3 && tValueScore == 3 && trendScore == 3 && humidityScore == 3 && noWindScore) {
            return 3
        }

        // skyConScore returns only 0, 2 or 3, so >= 2 accepts any of the listed clear or cloudy
        // values.
        if (skyConScore(skyconVal) >= 2 && tValueScore >= 2 && trendScore >= 2  && humidityScore >= 2 && noWindScore) {
            return 2
        }

        // Same as the level-2 test, except humidity only needs a score of 1.
        if (skyConScore(skyconVal) >= 2 && tValueScore >= 2 && trendScore >= 2 && humidityScore >= 1 && noWindScore
        ) {
            return 1
        }
        return 0
    }

    /**
     * getAqiLevelIndex returns 0 to 6, one per entry of aqiColors; for example 120 gives index 3.
     * Any exception is printed and the first colour is returned.
     */
    fun getAqiColorValue(aqi: Int): Int {
        return try {
            val level = getAqiLevelIndex(aqi)
            aqiColors[level]
        }catch (exception:Exception){
            exception.printStackTrace()
            aqiColors[0]
        }
    }

    /**
     * The calm case returns the level-0 description: zero speed, or a speed whose description
     * equals that text. Otherwise hour_gust_des is filled with the formatted level; speed 30 gives
     * level 5 and "5".
     */
    fun windGustDescription(context: Context, speed: Double): String? {
        val windLevels = windLevelTexts(context, speed)
        // The inner return leaves the function directly with the formatted gust text.
        return if (speed != 0.0 && windLevels[1] != context.getString(R.string.wind_level_0_desc)) {
            val level = windLevelOf(speed)
            return java.lang.String.format(
                ResourceHelper.getString(R.string.hour_gust_des),
                formatWindLevel(level)
            )
        } else {
            windLevels[1]
        }
    }

    /**
     * Chooses the factor from tempUnitSetting, the same flag that picks the temperature unit, and
     * multiplies by 0.621371 when it is false (10 becomes 6.21371). toWindSpeedUnit reads
     * windUnitType instead.
     */
    fun toSpeedUnit(windSpeed: Double?): Double {
        return if (DataProvider.weatherCacheProvider.tempUnitSetting) {
            windSpeed.toDoubleOrZero()
        } else {
            windSpeed.toDoubleOrZero() * 0.621371
        }
    }

    /**
     * Maps a life-index key to a large drawable. MildewIndex and DressingIndex pick their icon
     * from level. Keys match exactly, including case, and any unknown key falls back to the
     * heatstroke icon.
     */
    fun getLifeIndexIcon(lifeIndexType: String, level: Int): Int {
        return when (lifeIndexType) {
            "HeatstrokeIndex" -> {
                //中暑
                R.drawable.life_index_heatstrole_big
            }
            "ColdRiskIndex" -> {
                //感冒
                R.drawable.life_index_clod_big
            }
            "MildewIndex" -> {
                //霉类
                getHumidityTitleIcon(level)
            }
            "AllergyIndex" -> {
                //过敏
                R.drawable.life_index_allergy_big
            }
            "DressingIndex" -> {
                //穿衣
                getDressingIconRes(level)
            }
            "SportIndex" -> {
                //运动
                R.drawable.life_index_sport_big
            }
            "limit" -> {
                R.drawable.life_index_limit_big
            }
            "RoadConditionIndex" -> {
                //路况
                R.drawable.life_index_road_condition_big
            }
            "UltravioletIndex" -> {
                //紫外线
                R.drawable.life_index_ultraviolet_big
            }
            "CarWashingIndex" -> {
                //洗车
                R.drawable.life_index_car_wash_big
            }
            "TravelIndex" -> {
                //旅游
                R.drawable.life_index_travel_big
            }
            "DatingIndex" -> {
                //约会
                R.drawable.life_index_dating_big
            }
            "AnglingIndex" -> {
                //钓鱼
                R.drawable.life_index_angling_big
            }
            "DrinkingIndex" -> {
                //饮酒
                R.drawable.life_index_drink_big
            }
            "AirConditionerIndex" -> {
                //空调指数
                R.drawable.life_index_airconditioner_big
            }
            "DryingIndex" -> {
                //晾晒
                R.drawable.life_index_drying_big
            }
            "RainGearIndex" -> {
                //雨具
                R.drawable.life_index_rain_gear_big
            }
            "TakeoutIndex" -> {
                //外卖
                R.drawable.icon_life_index_take_out_big
            }
            "KiteIndex" -> {
                //风筝
                R.drawable.icon_life_index_kite_big
            }
            "BoatingIndex" -> {
                //划船指数
                R.drawable.icon_life_index_boating_big
            }
            "CyclingIndex" -> {
                //骑行
                R.drawable.icon_life_index_ride_big
            }
            "HotPotIndex" -> {
                //火锅
                R.drawable.icon_life_index_hotpot_big
            }
            "MakeUpIndex" -> {
                //脱妆
                R.drawable.icon_life_index_makeup_big
            }
            "MorningExerciseIndex" -> {
                //晨练
                R.drawable.icon_life_index_morningexercise_big
            }
            "StreetStallIndex" -> {
                //地摊
                R.drawable.icon_life_index_stall_big
            }
            else -> {
                R.drawable.life_index_heatstrole_big
            }
        }
    }

    fun formatTemperatureWithUnit(t: Double): String {
        // The true branch carries "°C"; the converted branch carries only "°". So 20 gives "20°C"
        // or "68°", and -0.5 gives "-1°C" through roundTemperature.
        return if (DataProvider.weatherCacheProvider.tempUnitSetting) {
            "${roundTemperature(t)}°C"
        } else {
            "${roundTemperature(t * 1.8 + 32)}°"
        }
    }

    /**
     * 明日今日温度
     */
    fun todayTomorrowTip(
        todayApparentTemperature: List<HourlyTemperatureInfo>?,
        tomorrowApparentTemperature: List<HourlyTemperatureInfo>?,
        todayApparentDaily: DailyTemperatureInfo?,
        tomorrowApparentDaily: DailyTemperatureInfo?,
        dayAfterTomorrowApparentDaily: DailyTemperatureInfo?,
        tomorrowApparentDay: DailyTemperatureInfo? = tomorrowApparentDaily
    ): String {
        // Same decision tree as yesterdayTodayTip, one day later: the hourly lists compare
        // tomorrow against today, and difference is tomorrow's average minus today's.
        val isTempHeightenedSpeedQuickly =
            hasSharpWarming(todayApparentTemperature, tomorrowApparentTemperature)

        val isTempLowerQuickly =
            hasSharpCooling(todayApparentTemperature, tomorrowApparentTemperature)
        val todayAvg = todayApparentDaily?.avg.toDoubleOrZero()
        val tomorrowAvg = tomorrowApparentDaily?.avg.toDoubleOrZero()
        // Brackets come from tomorrowApparentDay, which defaults to tomorrowApparentDaily.
        val top = tomorrowApparentDay?.max.toDoubleOrZero()
        val bottom = tomorrowApparentDay?.min.toDoubleOrZero()
        val difference = tomorrowAvg - todayAvg
        val isDayGapBig =
            (tomorrowApparentDay?.max.toDoubleOrZero() - tomorrowApparentDay?.min.toDoubleOrZero()) >= 15.0

        // The resource numbering differs from yesterdayTodayTip. Here strong warming uses tip1–4
        // and mild rise tip9–12; there strong warming uses tip5–8 and mild rise tip1–4. Keep the
        // pairing in mind when editing strings.
        if ((isTempHeightenedSpeedQuickly && difference >= 0) || difference > 5) {
            //升温
            return when {
                top <= 10 -> ResourceHelper.getString(R.string.today_tomorrow_v2_tip1)
                top in 10.0..20.0 -> ResourceHelper.getString(R.string.today_tomorrow_v2_tip2)
                top in 20.0..30.0 -> ResourceHelper.getString(R.string.today_tomorrow_v2_tip3)
                top > 30 -> ResourceHelper.getString(R.string.today_tomorrow_v2_tip4)
                else -> ResourceHelper.getString(R.string.today_tomorrow_v2_tip18)
            }
        } else if (difference < -5 || (isTempLowerQuickly && difference < 0)) {
            //降温
            return when {
                // Strong cooling uses tip5–8, keyed on tomorrow's minimum; 10 or lower takes the
                // first bracket.
                bottom <= 10 -> ResourceHelper.getString(R.string.today_tomorrow_v2_tip5)
                bottom in 10.0..20.0 -> ResourceHelper.getString(R.string.today_tomorrow_v2_tip6)
                bottom in 20.0..30.0 -> ResourceHelper.getString(R.string.today_tomorrow_v2_tip7)
                bottom > 30 -> ResourceHelper.getString(R.string.today_tomorrow_v2_tip8)
                else -> ResourceHelper.getString(R.string.today_tomorrow_v2_tip18)
            }

        } else if (difference >= 3 && difference <= 5) {
            // Mild rise from 3 to 5 inclusive; exactly 5 without qualifying sharp hours lands
            // here.
            return when {
                top <= 10 -> ResourceHelper.getString(R.string.today_tomorrow_v2_tip9)
                top in 10.0..20.0 -> ResourceHelper.getString(R.string.today_tomorrow_v2_tip10)
                top in 20.0..30.0 -> ResourceHelper.getString(R.string.today_tomorrow_v2_tip11)
                top > 30 -> ResourceHelper.getString(R.string.today_tomorrow_v2_tip12)
                else -> ResourceHelper.getString(R.string.today_tomorrow_v2_tip18)
            }
        } else if (difference in -5.0..-3.0) {
            // Mild drop from -5 to -3 inclusive; the brackets again use the minimum.
            return when {
                bottom <= 10 -> ResourceHelper.getString(R.string.today_tomorrow_v2_tip13)
                bottom in 10.0..20.0 -> ResourceHelper.getString(R.string.today_tomorrow_v2_tip14)
                bottom in 20.0..30.0 -> ResourceHelper.getString(R.string.today_tomorrow_v2_tip15)
                bottom > 30 -> ResourceHelper.getString(R.string.today_tomorrow_v2_tip16)
                else -> ResourceHelper.getString(R.string.today_tomorrow_v2_tip18)
            }
        } else {
            // Example: a difference of 1 with max 30 and min 14 gives a spread of 16, which
            // returns tip17.
            return if (isDayGapBig) {
                ResourceHelper.getString(R.string.today_tomorrow_v2_tip17)
            } else {
                ResourceHelper.getString(R.string.today_tomorrow_v2_tip18)
            }
        }
    }

    /**
     * Calm wind returns only the description. Otherwise the direction is joined straight to the
     * level label, whose word order follows the language check in windLevelTexts.
     */
    fun windDescription(context: Context, degree: Double, speed: Double): String {
        val windDir = windDirectionName(context, degree)

        val windLevels = windLevelTexts(context, speed)
        return if (speed != 0.0 && windLevels[1] != context.getString(R.string.wind_level_0_desc)) {
            windDir + windLevels[0]
        } else {
            windLevels[1]
        }
    }

    /**
     * Same calm test as windDescription. Otherwise wind_lev_des_v2 is filled with the capped level
     * first and the direction second.
     */
    fun windLevelDescription(context: Context, degree: Double, speed: Double): String? {
        val windDir = windDirectionName(context, degree)

        val windLevels = windLevelTexts(context, speed)
        return if (speed != 0.0 && windLevels[1] != context.getString(R.string.wind_level_0_desc)) {
            val level = windLevelOf(speed)
            return java.lang.String.format(
                ResourceHelper.getString(R.string.wind_lev_des_v2),
                formatWindLevel(level),
                windDir
            )
        } else {
            windLevels[1]
        }
    }

    @JvmStatic
    fun getWindIconRes(degree: Double): Int {
        // Same eight sectors and north fallback as windDirectionName, returning the matching arrow
        // drawable.
        return when {
            degree < 22.5 -> R.drawable.wind_n
            degree - 45 < 22.5 -> R.drawable.wind_en
            degree - 90 < 22.5 -> R.drawable.wind_e
            degree - 135 < 22.5 -> R.drawable.wind_es
            degree - 180 < 22.5 -> R.drawable.wind_s
            degree - 225 < 22.5 -> R.drawable.wind_ws
            degree - 270 < 22.5 -> R.drawable.wind_w
            degree - 315 < 22.5 -> R.drawable.wind_wn
            else -> R.drawable.wind_n
        }
    }
    @JvmStatic
    fun getWindDirectionDegree(degree: Double):Int {
        // Snaps an angle to the centre of its sector. The first test here is <= 22.5, so exactly
        // 22.5 gives 0, while windDirectionName names it wind_en. Example: 200 gives 180, and 340
        // falls through to 0.
        return when {
            degree <= 22.5 -> 0
            degree - 45 < 22.5 -> 45
            degree - 90 < 22.5 -> 90
            degree - 135 < 22.5 -> 135
            degree - 180 < 22.5 -> 180
            degree - 225 < 22.5 -> 225
            degree - 270 < 22.5 -> 270
            degree - 315 < 22.5 -> 315
            else -> 0
        }
    }
    @JvmStatic
    fun windLevelOf(speed: Double): Int {
        // Numeric twin of the bands in windLevelTexts. Speeds below 1.0, negatives and NaN give 0.
        return when {
            speed in 1.00..5.00 -> 1
            speed > 5.00 && speed <= 11.00 -> 2
            speed > 11.00 && speed <= 19.00 -> 3
            speed > 19.00 && speed <= 28.00 -> 4
            speed > 28.00 && speed <= 38.00 -> 5
            speed > 38.00 && speed <= 49.00 -> 6
            speed > 49.00 && speed <= 61.00 -> 7
            speed > 61.00 && speed <= 74.00 -> 8
            speed > 74.00 && speed <= 88.00 -> 9
            speed > 88.00 && speed <= 102.00 -> 10
            speed > 102.00 && speed <= 117.00 -> 11
            speed > 117.00 && speed <= 133.00 -> 12
            speed > 133.00 && speed <= 149.00 -> 13
            speed > 149.00 && speed <= 166.00 -> 14
            speed > 166.00 && speed <= 183.00 -> 15
            speed > 183.00 && speed <= 201.00 -> 16
            speed > 201.00 && speed <= 220.00 -> 17
            speed > 220.00 -> 18
            else -> 0
        }
    }
    @JvmStatic
    fun formatWindLevel(level: Int): String {
        // Levels up to 17 print as their number; 18, the highest level windLevelOf returns, prints
        // as "17+".
        return if (level <= 17) {
            level.toString()
        } else {
            "17+"
        }
    }
    @JvmStatic
    fun getAqiColor(aqi: Int): Int {
        // Delegates to getAqiColorValue.
        return getAqiColorValue(aqi)
    }
    @JvmStatic
    fun getAqiIconRes(aqi: Int): Int {
        // Six bands with inclusive upper bounds: 50 is excellent, 51 good, 300 serve and 301
        // serious. Zero and negatives land on excellent.
        return when {
            aqi > 300 -> R.drawable.notification_pm_serious_color
            aqi > 200 -> R.drawable.notification_pm_serve_color
            aqi > 150 -> R.drawable.notification_pm_middle_color
            aqi > 100 -> R.drawable.notification_pm_light_color
            aqi > 50 -> R.drawable.notification_pm_good_color
            else -> R.drawable.notification_pm_excellent_color
        }
    }
    @JvmStatic
    fun getAqiLottiePath(aqi: Int): String {
        // Only four animations: every value up to 150, including 0, uses the poor one.
        return if (aqi > 300) {
            "lottie/aqi_v2/aqi_warning_hazardous.json"
        } else if (aqi > 200) {
            "lottie/aqi_v2/aqi_warning_heavy.json"
        } else if (aqi > 150) {
            "lottie/aqi_v2/aqi_warning_unhealthy.json"
        } else {
            "lottie/aqi_v2/aqi_warning_poor.json"
        }
    }
    @JvmStatic
    fun getHourBackgroundColor(time: Int): String {
        // Hours are whole numbers. 6 to 9 share one colour, 16 and later share another, and
        // anything below 6, including negatives, gets the night colour.
        return when {
            time in 6..7 -> {
                //清晨
                //6点-8点
                "#5CA1F1"
            }
            time in 8..9 -> {
                //早晨
                //8点-10点
                "#5CA1F1"
            }
            time in 10..11 -> {
                //上午
                //10点-12点
                "#FEF48A"
            }
            time in 12..13 -> {
                //中午
                //12点-14点
                "#FFA441"
            }
            time in 14..15 -> {
                //下午
                //14点-16点
                "#FE84E6"
            }
            time >= 16 -> {
                //晚上
                //16点-
                "#F86969"
            }
            else -> {
                //夜晚
                //0点-6点
                "#3482DD"
            }
        }
    }

    fun getWindPointBg(speed: Double): Int {
        // Five backgrounds that follow groups of windLevelOf bands: up to 19 (levels 0–3), then
        // 19–38, 38–61, 61–88, and above 88. NaN fails every test and takes the last one.
        return when {
            speed <= 19.00 -> R.drawable.wind_point_bg1
            speed > 19.00 && speed <= 38.00 -> R.drawable.wind_point_bg4
            speed > 38.00 && speed <= 61.00 -> R.drawable.wind_point_bg6
            speed > 61.00 && speed <= 88.00 -> R.drawable.wind_point_bg8
            else -> R.drawable.wind_point_bg10
        }
    }

    fun toWindSpeedUnit(speed: Double): Double {
        val dataProvider = DataProvider
        // windUnitType 1 keeps the value, 2 multiplies by 0.621371, and any other value divides by
        // 3.6 (36 becomes 10.0).
        return when (dataProvider.weatherCacheProvider.windUnitType) {
            1 -> {
                speed
            }

            2 -> {
                speed * 0.621371
            }

            else -> {
                speed / 3.6
            }
        }
    }


    /**
     * A null distance counts as 0.0 before scaling.
     */
    fun km2Mile(km: Double?): Double = (km ?: 0.0) * 0.621371

    fun metersToMiles(meters: Int): Int {
        // toInt truncates toward zero, so 2000 m (about 1.24) gives 1 and anything under 1610 m
        // gives 0.
        return (meters * 0.000621371).toInt()
    }

    fun skyConScore(skyConVal: String): Int {
        // Scores the sky condition for computeDailyIndexLevel: partly cloudy and cloudy get 3,
        // clear gets 2, and every other value gets 0. Matching is exact and case-sensitive.
        return when (skyConVal) {
            "PARTLY_CLOUDY_DAY" -> 3
            "PARTLY_CLOUDY_NIGHT" -> 3
            "CLEAR_DAY" -> 2
            "CLEAR_NIGHT" -> 2
            "CLOUDY" -> 3
            else -> 0
        }
    }

    /**
     * Builds the BigDecimal from text, so "21.25" rounds half up to "21.3" with no binary error. A
     * whole value keeps one zero ("21" gives "21.0"). Text that is not a decimal number, such as
     * "NaN", makes the constructor throw NumberFormatException.
     */
    fun formatDecimal(value: String): String =
        BigDecimal(value).setScale(1, RoundingMode.HALF_UP).toString()

    fun getAqiSelectIcon(aqi: Int, isSelector: Boolean): Int {
        // Same six AQI bands as getAqiIconRes; isSelector only chooses between the selected and
        // unselected variants of the band's icon.
        return if (aqi > 300) {
            if (isSelector) {
                R.drawable.icon_aqi_select_lv6
            } else {
                R.drawable.icon_aqi_unselect_lv6
            }
        } else if (aqi > 200) {
            if (isSelector) {
                R.drawable.icon_aqi_select_lv5
            } else {
                R.drawable.icon_aqi_unselect_lv5
            }
        } else if (aqi > 150) {
            if (isSelector) {
                R.drawable.icon_aqi_select_lv4
            } else {
                R.drawable.icon_aqi_unselect_lv4
            }
        } else if (aqi > 100) {
            if (isSelector) {
                R.drawable.icon_aqi_select_lv3
            } else {
                R.drawable.icon_aqi_unselect_lv3
            }
        } else if (aqi > 50) {
            if (isSelector) {
                R.drawable.icon_aqi_select_lv2
            } else {
                R.drawable.icon_aqi_unselect_lv2
            }
        } else {
            if (isSelector) {
                R.drawable.icon_aqi_select_lv1
            } else {
                R.drawable.icon_aqi_unselect_lv1
            }
        }

    }

    fun getAqiLevelIndex(aqi:Int):Int{
        // Index into aqiColors: 0 for zero or negative values, then 1 to 6 for (0,50], (50,100],
        // (100,150], (150,200], (200,300] and above 300.
        return when{
            aqi<=0 -> 0
            aqi<=50 -> 1
            aqi<=100 -> 2
            aqi<=150 -> 3
            aqi<=200 -> 4
            aqi<=300 -> 5
            else -> 6
        }
    }
    fun getDressingIconRes(level:Int):Int{
        // Dressing levels 0 to 10 map one-to-one; any other level reuses the level-0 icon.
        return when(level){
            0 ->{
                R.drawable.icon_dress_level_0
            }
            1->{
                R.drawable.icon_dress_level_1
            }
            2->{
                R.drawable.icon_dress_level_2
            }
            3->{
                R.drawable.icon_dress_level_3
            }
            4->{
                R.drawable.icon_dress_level_4
            }
            5->{
                R.drawable.icon_dress_level_5
            }
            6->{
                R.drawable.icon_dress_level_6
            }
            7->{
                R.drawable.icon_dress_level_7
            }
            8->{
                R.drawable.icon_dress_level_8
            }
            9->{
                R.drawable.icon_dress_level_9
            }
            10->{
                R.drawable.icon_dress_level_10
            }
            else ->{
                R.drawable.icon_dress_level_0
            }
        }
    }
    /**
     * 根据湿度获取 背景色
     */
    @ColorRes
    fun getHumidityBgColor(huminity:Int):Int{
        // Humidity in whole percent with inclusive upper bounds: 20 is extreme dryness and 65 is
        // wet. Values above 100 fall back to the suitable colour, and negatives get extreme
        // dryness.
        return when{
            huminity <=20 -> R.color.humidity_extreme_dryness_bg_color
            huminity <=40 -> R.color.humidity_desiccation_bg_color
            huminity <=60 -> R.color.humidity_suitable_bg_color
            huminity <=80 -> R.color.humidity_wet_bg_color
            huminity <=100 -> R.color.humidity_very_wet_bg_color
            else -> R.color.humidity_suitable_bg_color
        }
    }

    /**
     * 根据湿度获取 文字颜色
     */
    @ColorRes
    fun getHumidityTextColor(huminity:Int):Int{
        // Same bands and fallback as getHumidityBgColor, returning the text colour.
        return when{
            huminity <=20 -> R.color.humidity_extreme_dryness_text_color
            huminity <=40 -> R.color.humidity_desiccation_text_color
            huminity <=60 -> R.color.humidity_suitable_text_color
            huminity <=80 -> R.color.humidity_wet_text_color
            huminity <=100 -> R.color.humidity_very_wet_text_color
            else -> R.color.humidity_suitable_text_color
        }
    }

    /**
     * 根据humidity 获取 描述
     */
    @StringRes
    fun getHumidityDescId(huminity:Int):Int{
        // Same bands and fallback as the colour helpers, returning the description string id.
        return when{
            huminity <=20 -> R.string.humidity_extreme_dryness_text_desc
            huminity <=40 -> R.string.humidity_desiccation_text_desc
            huminity <=60 -> R.string.humidity_suitable_text_desc
            huminity <=80 -> R.string.humidity_wet_text_desc
            huminity <=100 -> R.string.humidity_very_wet_text_desc
            else -> R.string.humidity_suitable_text_desc
        }
    }
    fun getMildewBgRes(key:String,level:Int):Int{
        // Only the MildewIndex key has a background. Every other key gets -1, meaning no
        // background, so callers must check for it before use.
        return if(key == "MildewIndex"){
            getHumidityBgIcon(level)
        }else{
            -1
        }
    }
    fun getHumidityTitleIcon(level:Int):Int{
        // Level 1 and unknown levels share the level0 icon. Level 2 maps to the level1 icon and
        // level 3 to level3, so the resource suffix is not always the level.
        return when(level){
            1 ->{
                R.drawable.icon_humidity_title_level0
            }
            2 ->{
                R.drawable.icon_humidity_title_level1
            }
            3 ->{
                R.drawable.icon_humidity_title_level3
            }
            4 ->{
                R.drawable.icon_humidity_title_level4
            }
            else ->{
                R.drawable.icon_humidity_title_level0
            }
        }
    }
    fun getHumidityBgIcon(level:Int):Int{
        // Level 1 and unknown levels give -1, meaning no background; levels 2 to 4 return the
        // matching bg_humidity drawable. getMildewBgRes passes this value on unchanged.
        return when(level){
            1 ->{
                -1
            }
            2 ->{
                R.drawable.bg_humidity_2
            }
            3 ->{
                R.drawable.bg_humidity_3
            }
            4 ->{
                R.drawable.bg_humidity_4
            }
            else ->{
                -1
            }
        }
    }

}
