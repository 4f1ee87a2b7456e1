/*
 * Turns an hourly forecast into per-hour chart rows. processHourly picks a window of hours and
 * builds one HourlyWeather per hour with rounded temperatures, AQI, sky condition and rain
 * probability. It also splits that window into runs of matching weather, wind, gust and UV. Each
 * run is stored as a relative start and end index in parallel lists, which the getters map back
 * and forth. Every call begins with clear(), so the lookups reflect only the latest processHourly
 * call, and computeTempY turns temperatures into chart heights.
 */
package com.alnenor.view

import android.content.Context
import android.text.TextUtils
import app.AppInitializer
import app.interpolation.SplineInterpolator
import app.range.MathUtils2
import com.alnenor.bean.HourlyWeather
import com.alnenor.bean.weather.GustV2
import com.alnenor.entity.weather.DailyAstrosInfo
import com.alnenor.entity.weather.UltravioletBean
import com.alnenor.entity.weather.WeatherHourlyInfo
import com.alnenor.entity.weather.WindInfo
import com.alnenor.extension.Density
import com.alnenor.extension.orZero
import com.alnenor.util.SkyconUtil
import com.alnenor.util.TemperatureUtils
import com.alnenor.util.WeatherUtil
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

/**
 * In each start/end list pair, index n describes one run: starts[n] is its first hour, ends[n] its
 * exclusive end, both relative to the window start, and ends[n] equals starts[n+1]; e.g. runs of 3
 * and 5 hours give starts [0, 3] and ends [3, 8].
 */
class HourlyWeatherDataProcessor {

    /** 天气分组开始下标 */
    val weatherGroupStarts = ArrayList<Int>()

    /** 天气分组结束下标 */
    val weatherGroupEnds = ArrayList<Int>()

    /**
     * 风向风速分组开始下标
     */
    val windStarts = ArrayList<Int>()

    /**
     * 风向风速分组结束下标
     */
    val windEnds = ArrayList<Int>()

    /**
     * 阵风分组开始下标
     */
    val gustStarts = ArrayList<Int>()

    /**
     * 阵风分组结束下标
     */
    val gustEnds = ArrayList<Int>()

    /**
     * UV分组开始下标
     */
    val uvStarts = ArrayList<Int>()

    /**
     * UV分组结束下标
     */
    val uvEnds = ArrayList<Int>()

    var primaryMarker: SplineInterpolator? = null
    var secondaryMarker: SplineInterpolator? = null

    /**
     * 小时级预报
     */
    val hourlyWeathers = CopyOnWriteArrayList<HourlyWeather>()

    /**
     * Receives the forecast's astro list without its first entry.
     */
    val astros = ArrayList<DailyAstrosInfo>()
    /**
     * Wind entries of the window, copied so that index 0 matches hour from, like the group
     * indices.
     */
    val winds = ArrayList<WindInfo>()

    /**
     * 阵风列表
     */
    val gusts = ArrayList<GustV2>()

    /**
     * UV列表
     */
    val uvBeans = ArrayList<UltravioletBean>()

    /**
     * Sentinels that the first rounded temperature always replaces; they span the whole window,
     * not a single day.
     */
    var maxTemp = Int.MIN_VALUE

    var minTemp = Int.MAX_VALUE

    /**
     * daytime and hourOffset keep the values passed to the last processHourly call.
     */
    var daytime = true

    var hourOffset = 0
    /**
     * Has no time-zone field in its pattern, so forecast datetimes are read in the device's
     * default zone.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.getDefault())

    /**
     * Restores every list and scalar to its initial value, including the min/max sentinels.
     */
    fun clear() {
        weatherGroupStarts.clear()
        weatherGroupEnds.clear()

        windStarts.clear()
        windEnds.clear()

        gustStarts.clear()
        gustEnds.clear()

        uvStarts.clear()
        uvEnds.clear()

        hourlyWeathers.clear()
        astros.clear()
        winds.clear()
        gusts.clear()
        uvBeans.clear()

        maxTemp = Int.MIN_VALUE
        minTemp = Int.MAX_VALUE

        daytime = true
        hourOffset = 0
    }

    /**
     * day sets how far the window reaches; hourOffset moves the start when daytime is false, marks
     * the relative hour where a weather run is always cut, and sets the first hour that gets a
     * rain probability.
     */
    fun processHourly(
        context: Context,
        day: Int,
        hourlyForecast: WeatherHourlyInfo,
        hourOffset: Int,
        daytime: Boolean = true,
    ) {
        clear()
        this.daytime = daytime
        this.hourOffset = hourOffset
        val astroList = hourlyForecast.astro
        if (astroList != null) {
            astros.addAll(astroList)
        }
        // 第一个元素忽略
        if (astros.isNotEmpty()) {
            // Dropping the first entry makes the stored list start from the forecast's second
            // astro entry.
            astros.removeAt(0)
        }
        // 计算索引起始与结束范围
        val from = if (daytime) {
            24
        } else {
            hourOffset + 24
        }
        var to = (day + 1) * 24
        if (day == 1) {
            to += hourOffset + 1
        }
        val temperatures = hourlyForecast.temperature
        // to is capped at the temperature count; orZero turns a missing list into 0.
        if (to > temperatures?.size.orZero()) {
            to = temperatures?.size.orZero()
        }
        val skycons = hourlyForecast.skycon
        val winds = hourlyForecast.wind
        val precipitationList = hourlyForecast.precipitation
        val airQualities = hourlyForecast.airQuality

        // Work is done only when from lies inside and to does not exceed the shortest of these
        // five lists, so the get(i) calls on them stay in range; otherwise the processor stays
        // empty after clear().
        if (from < (listOf(
                temperatures?.size.orZero(),
                skycons?.size.orZero(),
                winds?.size.orZero(),
                precipitationList?.size.orZero(),
                airQualities?.aqi?.size.orZero()
            ).min()) &&
            to <= (listOf(
                temperatures?.size.orZero(),
                skycons?.size.orZero(),
                winds?.size.orZero(),
                precipitationList?.size.orZero(),
                airQualities?.aqi?.size.orZero()
            ).min())
        ) {

            // this.winds is the field; the local winds shadows it.
            this.winds.addAll(winds?.subList(from, to).orEmpty())

            val gustList = hourlyForecast.gust
            gusts.addAll(gustList?.subList(from, to).orEmpty())
            val uvList = hourlyForecast.lifeIndex?.ultraviolet
            // take and drop return fewer entries for a shorter UV list, where subList would throw.
            uvBeans.addAll(uvList?.take(to)?.drop(from).orEmpty())

            // Every kind of run begins at relative index 0.
            weatherGroupStarts.add(0)
            windStarts.add(0)
            gustStarts.add(0)
            uvStarts.add(0)

            // weatherGroupStart and uvGroupStart hold the absolute index of the current run's
            // first hour; each before* value is what the current run is compared against.
            var weatherGroupStart = from
            var uvGroupStart = from
            // Taken from hour from itself, so the first hour always joins the opening weather run.
            var beforeWeather = SkyconUtil.getSkyconDescription(context, skycons?.get(from)?.value)
            val hourlyWeatherList = ArrayList<HourlyWeather>()
            var weatherRainProbability = 0
            var beforeWind = winds?.get(from)
            var beforeGust = gustList?.get(from)
            var beforeUv = uvList?.getOrNull(from)
            // Rows are collected locally and published to the field in one addAll after the loop.
            val hourlyWeathers = CopyOnWriteArrayList<HourlyWeather>()
            for (i in from until to) {
                // getOrNull plus orZero gives 0 when the earlier hour is missing.
                val yesterdayTempValue = temperatures?.getOrNull(i - 24)?.value
                val yesterdayTempFormatted = TemperatureUtils.roundDisplayTemperature(yesterdayTempValue.orZero())
                val tempValue = temperatures?.get(i)?.value
                val tempFormatted = TemperatureUtils.roundDisplayTemperature(tempValue.orZero())
                // The extremes use the rounded values, the same ones stored in temp.
                maxTemp = Math.max(maxTemp, tempFormatted)
                minTemp = Math.min(minTemp, tempFormatted)

                val t3IdType = skycons?.get(i)?.value
                val t3Weather = SkyconUtil.getSkyconDescription(context, t3IdType)

                val hourlyWeather = HourlyWeather().apply {
                    temp = tempFormatted
                    // 昨日温度
                    yesterdayTemp = yesterdayTempFormatted
                    val aqi = airQualities?.aqi?.get(i)?.value?.chn
                    this.aqi = aqi.orZero()
                    aqiColor = WeatherUtil.getAqiColor(this.aqi)
                    this.weather = t3IdType
                    this.weatherDesc = t3Weather
                    this.datetime = temperatures?.get(i)?.datetime
                    try {
                        // If parsing throws, the current time becomes the timestamp.
                        datetimeStamp = dateFormat.parse(this.datetime)?.time.orZero()
                    } catch (e: Exception) {
                        datetimeStamp = System.currentTimeMillis()
                        e.printStackTrace()
                    }
                    // Hours before hourOffset + 24 keep HourlyWeather's default rainProbability.
                    if (i >= hourOffset + 24) {
                        // 仅为偏移之后的小时设置降雨概率
                        rainProbability = precipitationList?.get(i)?.probability.orZero()
                            .toInt()
                    }
                }
                hourlyWeathers.add(hourlyWeather)

                // An hour extends the weather run when its description matches and it is not at
                // relative position hourOffset, unless the run began there; e.g. hourOffset 2 and
                // five equal hours give runs [0,2) and [2,5).
                if (t3Weather == beforeWeather && (i - from != hourOffset || i == weatherGroupStart)) {
                    hourlyWeatherList.add(hourlyWeather)
                    weatherRainProbability = maxOf(weatherRainProbability, hourlyWeather.rainProbability)
                    // On the last hour, to - from closes the run and its maximum is applied.
                    // Otherwise, once a run reaches 6 hours, beforeWeather is blanked so the next
                    // hour opens a new run; e.g. eight equal hours from index 0 split into [0,6)
                    // and [6,8).
                    if (i == to - 1) {
                        this.weatherGroupEnds.add(to - from)

                        applyRainProbability(hourlyWeatherList, weatherRainProbability)
                        hourlyWeatherList.clear()
                    } else if ((i - weatherGroupStart + 1) >= 6) {
                        // 同一天气连续满6小时后开始新的分组
                        beforeWeather = ""
                    }
                } else {
                    // A change closes the previous run here and opens a new one. The finished
                    // run's maximum rain probability is applied before its list is reset.
                    this.weatherGroupEnds.add(i - from)
                    this.weatherGroupStarts.add(i - from)

                    applyRainProbability(hourlyWeatherList, weatherRainProbability)
                    hourlyWeatherList.clear()
                    hourlyWeatherList.add(hourlyWeather)
                    weatherRainProbability = hourlyWeather.rainProbability

                    // A run opened on the last hour is one hour long and is closed at once.
                    if (i == to - 1) {
                        this.weatherGroupEnds.add(to - from)

                        applyRainProbability(hourlyWeatherList, weatherRainProbability)
                        hourlyWeatherList.clear()
                    }
                    weatherGroupStart = i
                    beforeWeather = t3Weather
                }

                // 获取风向索引
                val windNow = winds?.get(i)
                // Wind runs break when isSameWind fails; in either branch the last hour adds the
                // closing end to - from.
                if (!isSameWind(beforeWind, windNow)) {
                    this.windEnds.add(i - from)
                    this.windStarts.add(i - from)
                    if (i == to - 1) {
                        this.windEnds.add(to - from)
                    }
                    beforeWind = winds?.get(i)
                } else {
                    if (i == to - 1) {
                        this.windEnds.add(to - from)
                    }
                }
                // 阵风
                val gustNow = gustList?.get(i)
                // Gust runs break the same way; isSameGust treats null as different, so a missing
                // gust entry always opens a new run, even on the first hour.
                if (!isSameGust(beforeGust, gustNow)) {
                    this.gustEnds.add(i - from)
                    this.gustStarts.add(i - from)

                    if (i == to - 1) {
                        this.gustEnds.add(to - from)
                    }

                    beforeGust = gustList?.get(i)
                } else {
                    if (i == to - 1) {
                        this.gustEnds.add(to - from)
                    }
                }

                // UV，同一分组最长6小时
                val uvNow = uvList?.getOrNull(i)

                // A UV run also breaks after 6 hours counted from uvGroupStart, so no UV run is
                // longer than 6 hours.
                if (!isSameUv(beforeUv, uvNow) || (i - uvGroupStart >= 6)) {

                    this.uvEnds.add(i - from)
                    this.uvStarts.add(i - from)

                    if (i == to - 1) {
                        this.uvEnds.add(to - from)
                    }

                    uvGroupStart = i
                    beforeUv = uvNow
                } else {
                    if (i == to - 1) {
                        this.uvEnds.add(to - from)
                    }
                }
            }
            this.hourlyWeathers.addAll(hourlyWeathers)
            val size = this.hourlyWeathers.size
            // Per-day extremes come from consecutive 24-entry chunks. The inclusive loop with the
            // size check covers a shorter final chunk; e.g. 28 rows give chunks [0,24) and
            // [24,28).
            val groupCount = this.hourlyWeathers.size / 24
            for (j in 0..groupCount) {
                // A failing chunk is printed and the remaining chunks are still processed.
                try {
                    if (j * 24 >= this.hourlyWeathers.size) {
                        break
                    }
                    val hourlyWeathersOfDay =
                        this.hourlyWeathers.subList(j * 24, MathUtils2.min((j + 1) * 24, size))
                    val dayMaxTemp = hourlyWeathersOfDay.maxOf {
                        it.temp
                    }
                    val dayMinTemp = hourlyWeathersOfDay.minOf {
                        it.temp
                    }
                    for (hourlyWeather in hourlyWeathersOfDay) {
                        hourlyWeather.apply {
                            maxTempOfDay = dayMaxTemp
                            minTempOfDay = dayMinTemp
                        }
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            // map is used only for its side effect; the y positions use the window-wide extremes,
            // not the per-day ones.
            this.hourlyWeathers.map {
                it.apply {
                    this.tempY = computeTempY(it.temp, maxTemp, minTemp)
                    this.yesterdayTempY = computeTempY(it.yesterdayTemp, maxTemp, minTemp)
                }
            }
        }
    }

    /**
     * Finds position among the starts and returns the end at the same index, or -1 when it is not
     * a start. Because ends[n] equals starts[n+1], the first match is used.
     */
    fun getUvGroupEnd(position: Int): Int {
        val positionAt = uvStarts.indexOf(position)
        return if (positionAt in 0 until uvEnds.size) {
            uvEnds[positionAt]
        } else -1
    }

    /**
     * Reverse lookup: an end position maps to the start of the run it closes.
     */
    fun getUvGroupStart(position: Int): Int {
        val positionAt = uvEnds.indexOf(position)
        return if (positionAt in 0 until uvStarts.size) {
            uvStarts[positionAt]
        } else -1
    }

    /**
     * Same pairing as the UV lookups, applied to gust runs.
     */
    fun getGustGroupEnd(position: Int): Int {
        val positionAt = gustStarts.indexOf(position)
        return if (positionAt in 0 until gustEnds.size) {
            gustEnds[positionAt]
        } else -1
    }

    fun getGustGroupStart(position: Int): Int {
        val positionAt = gustEnds.indexOf(position)
        return if (positionAt in 0 until gustStarts.size) {
            gustStarts[positionAt]
        } else -1
    }

    /**
     * These four delegate to findPairedValue with the list pair in the order the lookup needs.
     */
    fun getWeatherGroupStart(position: Int): Int {
        return findPairedValue(weatherGroupEnds, position, weatherGroupStarts)
    }

    fun getWeatherGroupEnd(position: Int): Int {
        return findPairedValue(weatherGroupStarts, position, weatherGroupEnds)
    }

    fun getWindGroupEnd(position: Int): Int {
        return findPairedValue(windStarts, position, windEnds)
    }

    fun getWindGroupStart(position: Int): Int {
        return findPairedValue(windEnds, position, windStarts)
    }

    /**
     * 找到值在list1中的索引, 然后用这个索引取 list2 中对应的值
     * @param list1 第一个列表，索引对应list2
     * @param value 要查找的值
     * @param list2 第二个列表
     * @return 如果找到则返回list2对应位置的值，否则返回-1
     */
    fun findPairedValue(
        list1: ArrayList<Int>,
        value: Int,
        list2: ArrayList<Int>,
    ): Int {
        // indexOf yields the first match or -1; -1 and any index past list2 both fail the range
        // check.
        val indexInList2 = list1.indexOf(value)
        return if (indexInList2 in 0 until list2.size) {
            list2[indexInList2]
        } else {
            -1
        }
    }

    companion object {
        /**
         * Top of the temperature area in pixels, computed from the application context when the
         * companion is first used.
         */
        internal val chartOffset =
            Density.dipToPxFloat(78f, AppInitializer.context)
        /**
         * Pixel height spanned between the highest and lowest temperature.
         */
        internal val chartRange =
            Density.dipToPxInt(60, AppInitializer.context).toFloat()
        /**
         * Higher temperatures sit nearer chartOffset; e.g. max 30, min 20 and yVal 25 give
         * chartOffset + chartRange / 2. Values below minTemp are capped at chartOffset +
         * chartRange, but a value above maxTemp, possible for yesterday's temperature, lands above
         * chartOffset. Equal extremes put every point at chartOffset.
         */
        fun computeTempY(yVal: Int, maxTemp: Int, minTemp: Int): Float {
            return if (maxTemp == minTemp) {
                chartOffset
            } else MathUtils2.min(
                chartOffset + chartRange / (maxTemp - minTemp) * (maxTemp - yVal),
                chartOffset + chartRange
            )
        }

        /**
         * 在有序列表中二分查找第一个不小于key的值
         */
        fun List<Int>.findFirstAtLeast(
            key: Int,
        ): Int? {
            // Lower-bound search on an ascending list: a match returns only when the previous
            // element is smaller. For example, [0, 3, 7] with key 4 returns 7, and a key above the
            // last element returns null.
            var end = size - 1
            var start = 0
            while (start <= end) {
                val mid = start + (end - start) / 2
                if (this[mid] < key) {
                    start = mid + 1
                } else if (mid == 0 || this[mid - 1] < key) {
                    return this[mid]
                } else {
                    end = mid - 1
                }
            }
            return null
        }

        private fun isPartlyCloudy(beforeWeather: String): Boolean {
            return TextUtils.equals(beforeWeather, "PARTLY_CLOUDY_DAY") || TextUtils.equals(beforeWeather, "PARTLY_CLOUDY_NIGHT")
        }

        private fun isClearWeather(beforeWeather: String): Boolean {
            // WIND counts as clear weather here.
            return TextUtils.equals(beforeWeather, "CLEAR_DAY") || TextUtils.equals(beforeWeather, "CLEAR_NIGHT") || TextUtils.equals(beforeWeather, "WIND")
        }

        private fun isSameGust(
            beforeGust: GustV2?,
            gustNow: GustV2?,
        ): Boolean {
            // 任一方为空则不相同
            if (beforeGust == null || gustNow == null) {
                return false
            }
            val beforeWindValue = beforeGust.value
            val beforeWindLevel = WeatherUtil.windLevelOf(beforeWindValue)

            val windValue = gustNow.value
            val windLevel = WeatherUtil.windLevelOf(windValue)
            return beforeWindLevel == windLevel
        }

        /**
         * Treats the clear codes with WIND as one weather, and day and night partly cloudy as
         * another.
         */
        fun isSameWeather(weather1: String, weather2: String): Boolean {
            return TextUtils.equals(weather1, weather2) ||
                    isClearWeather(weather1) && isClearWeather(weather2) ||
                    isPartlyCloudy(weather1) && isPartlyCloudy(weather2)
        }

        private fun isSameWind(
            beforeWind: WindInfo?,
            windNow: WindInfo?,
        ): Boolean {
            // A missing wind entry counts as speed 0 and direction 0.
            val beforeWindLevel = WeatherUtil.windLevelOf(beforeWind?.speed.orZero())
            val windLevel = WeatherUtil.windLevelOf(windNow?.speed.orZero())
            // Below level 2 only the level is compared; from level 2 up the direction degrees must
            // match too.
            return beforeWindLevel == windLevel && (
                    beforeWindLevel < 2 ||
                            (
                                    WeatherUtil.getWindDirectionDegree(beforeWind?.direction.orZero())
                                            == WeatherUtil.getWindDirectionDegree(windNow?.direction.orZero())
                                    )
                    ) // 不是微风时还需比较风向
        }

        private fun isSameUv(
            beforeUv: UltravioletBean?,
            uvNow: UltravioletBean?,
        ): Boolean {
            // A missing value on either side counts as a change, forcing a new UV run.
            if (beforeUv == null || uvNow == null) {
                return false
            }
            return beforeUv.indexValue == uvNow.indexValue
        }

        /**
         * 赋值天气连续时的最大降雨概率
         * @param weatherRainProbability 连续时的最大降雨概率
         */
        private fun applyRainProbability(
            hourlyWeatherList: MutableList<HourlyWeather>,
            weatherRainProbability: Int,
        ) {
            // A zero maximum leaves sameWeatherRainProbability untouched.
            if (hourlyWeatherList.isNotEmpty() && weatherRainProbability > 0) {
                hourlyWeatherList.forEach {
                    it.sameWeatherRainProbability = weatherRainProbability
                }
            }
        }
    }

}
