/*
 * Turns a week card's weather data into one DailyWeatherDetail per daily temperature entry and
 * appends them to the caller's list. It first updates card state (lastData, caiyunModel,
 * startTime, endTime) and the adapter's shared rain-probability flag. It then computes a column
 * width, an interpolator with human-sense deltas, and the week's overall temperature extremes,
 * which every item shares. Each item combines that day's daily values with hourly slices cut by
 * hourlySliceOrNull, so a short hourly series yields null slices rather than an exception.
 */
package com.alnenor.container.cards.weeklycard

import com.alnenor.container.cards.weeklycard.adapter.WeeklyCardAdapter
import com.alnenor.extension.toCaiyunModel
import com.alnenor.huawei.R
import base.ListItemModel
import app.weather.detail.DailyWeatherDetail

suspend fun WeekWeatherCardNew.buildDataList(
    data: WeekCardData?,
    dataList: MutableList<ListItemModel>,
) {
    val weatherData = data?.getWeatherInfo()
    // Applies the previous build's model before it is replaced from this data's model flag.
    setCaiyunModel(caiyunModel)
    lastData = weatherData
    caiyunModel = data?.isCaiyunModel().toCaiyunModel()

    val dailyInfo = weatherData?.result?.daily
    val hourlyInfo = weatherData?.result?.hourly

    // With no daily block the list stays unchanged, although lastData and caiyunModel have already
    // been updated above.
    if (dailyInfo == null) {
        return
    }
    val showRainProbability = needShowRainProbability(dailyInfo)
    WeeklyCardAdapter.needShowRainProbability = showRainProbability
    // Width of one column is the screen width minus both horizontal margins, divided by four; e.g.
    // 1080 − 2×48 = 984, giving 246.
    val mWidth =
        (screenWidth - resources.getDimension(R.dimen.card_horizontal_margin).toInt() * 2) / 4
    val pair = createSplineInterpolator(mWidth, hourlyInfo)
    val mInterpolator = pair.first
    val temperatureDeltaHumanSense = pair.second
    val humidityDeltaHumanSense = pair.third

    // Start below any real value so that negative maxima are still found
    var temperatureMax = -Double.MAX_VALUE
    var temperatureMin = Double.MAX_VALUE

    dailyInfo.temperature?.forEach {
        if (it.max > temperatureMax) {
            temperatureMax = it.max.toDouble()
        }
        if (it.min < temperatureMin) {
            temperatureMin = it.min.toDouble()
        }
    }
    // weatherData!! cannot fail here, because dailyInfo is non-null only when weatherData is
    // non-null.
    startTime = dateToMillis(
        dailyInfo.temperature.orEmpty().firstOrNull()?.date ?: "",
        weatherData!!.tzshift
    )
    endTime = dateToMillis(
        dailyInfo.temperature.orEmpty().lastOrNull()?.date ?: "",
        weatherData.tzshift
    )
    // One item per daily temperature entry; the other daily lists are read with getOrNull, so a
    // shorter list yields nulls for the missing days rather than an exception.
    for (position in 0 until (dailyInfo.temperature?.size ?: 0)) {
        // Previous day, clamped to the first day
        val beforeDay = (position - 1).coerceAtLeast(0)
        val today = position
        val tomorrow = position + 1
        val skyCon = dailyInfo.realSkyCons?.getOrNull(today)
        val temperature = dailyInfo.temperature?.getOrNull(today)
        val temperatureNext = dailyInfo.temperature?.getOrNull(tomorrow)
        // Unlike beforeDay this index is not clamped, so on the first day the value is null.
        val temperatureBefore = dailyInfo.temperature?.getOrNull(position - 1)

        // The end index is exclusive, so hours 8 to 20 (13 values); day 2 reads indices 56 to 68.
        // A slice is null when the hourly series does not cover its whole range.
        val yesterdayEveningDetail = hourlyInfo?.temperature?.hourlySliceOrNull(
            beforeDay * 24 + 8, beforeDay * 24 + 21
        )
        val todayMorningDetail = hourlyInfo?.temperature?.hourlySliceOrNull(
            today * 24 + 8, today * 24 + 21
        )
        val todayDetail = hourlyInfo?.temperature?.hourlySliceOrNull(
            today * 24, today * 24 + 24
        )

        // Uses the clamped previous day, so the first day reads its own 08–20h value here.
        val temperature0820h = dailyInfo.temperature08h20h?.getOrNull(beforeDay)
        val temperature0820hToday = dailyInfo.temperature08h20h?.getOrNull(today)
        val precipitation0820h = dailyInfo.precipitation08h20h?.getOrNull(today)
        val precipitation2032h = dailyInfo.precipitation20h32h?.getOrNull(today)
        val precipitation = dailyInfo.precipitation?.getOrNull(today)
        val aqi = dailyInfo.airQuality?.aqi?.getOrNull(today)
        val windSpeed = dailyInfo.wind?.getOrNull(today)
        val gust = dailyInfo.gust?.getOrNull(today)

        val item = DailyWeatherDetail(
            skyCon,
            mWidth,
            temperature,
            temperatureNext,
            temperatureBefore,
            yesterdayEveningDetail,
            todayMorningDetail,
            temperature0820h,
            temperature0820hToday,
            precipitation0820h,
            precipitation2032h,
            precipitation,
            aqi,
            windSpeed,
            todayDetail,
            temperatureDeltaHumanSense,
            humidityDeltaHumanSense,
            temperatureMax,
            temperatureMin,
            mInterpolator,
            gust,
        )
        dataList.add(item)
    }
}

/**
 * Returns the [from, to) sublist only when it lies fully inside the list; e.g. with size 48, (32,
 * 45) gives a view while (40, 64) gives null.
 */
internal fun <T> List<T>.hourlySliceOrNull(from: Int, to: Int): List<T>? =
    if (from >= 0 && to <= size) subList(from, to) else null
