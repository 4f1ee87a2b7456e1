/*
 * Builds chart data for a temperature detail screen from cached forecast weather data. getTempData
 * loads the data on the IO dispatcher and posts the realtime felt temperature and publish time. It
 * then fills either dailyData or hourlyData. Both builders shift each UTC timestamp by the
 * forecast's own zone offset and compare the result with a UTC-midnight base, so that base works
 * as local midnight. Each list gets a shared axis floor, ceiling and step before posting. Nothing
 * is posted for a series when no entries fall in its window, so observers keep the previous value.
 */
package com.alnenor.container.temp.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alnenor.entity.CLocation
import com.alnenor.entity.weather.HourlyApparentTemperatureInfo
import com.alnenor.entity.weather.HourlyTemperatureInfo
import com.alnenor.entity.weather.WeatherDataInfo
import com.alnenor.extension.doubleOrZero
import com.alnenor.extension.intOrZero
import com.alnenor.extension.longOrZero
import com.alnenor.repo.ForecastDataRepo
import com.alnenor.util.LocationClient
import com.alnenor.util.roundDisplayTemperature
import forecast.ForecastSlot
import forecast.TimeSlot
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import kotlin.math.ceil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.threeten.bp.OffsetDateTime

class TempDetailViewModel : ViewModel() {
    /**
     * Captured once when the view model is created; getTempData reads LocationClient again each
     * time rather than using this field.
     */
    var location: CLocation? = LocationClient.instance.currentLocation

    val dailyData = MutableLiveData<List<ForecastSlot>>()

    val hourlyData = MutableLiveData<List<TimeSlot>>()
    val realTimeFeltTemp = MutableLiveData<Double>()
    val publishTime = MutableLiveData<Long>()
    val currentType = MutableLiveData<Int>()

    /**
     * 获取当前时间的 时间戳（当天 0 点）
     */
    private fun getTodayMidnightTimestamp(): Long {
        val calendar = Calendar.getInstance()
        // Dates are computed in UTC, so the result is 00:00 of the current UTC day. Callers add
        // the zone offset to their own timestamps instead of shifting this base.
        calendar.timeZone = TimeZone.getTimeZone("UTC")
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }

    /**
     * 将数据按照天的维度进行整理
     *
     * 先查找当天 00:00:00 的时间戳，然后逐天进行递增，直到末尾
     */
    private fun getDailyData(
        data: WeatherDataInfo?,
        apparentTemperatureRef: CopyOnWriteArrayList<HourlyApparentTemperatureInfo>?
    ) {
        val step = TimeUnit.DAYS.toMillis(1)
        // The zone offset is taken only from the first precipitation entry's time string. If that
        // entry is missing or unparsable, the offset falls back to 0 and times are treated as UTC.
        val timeOffset = kotlin.runCatching {
            val localTimeString = data?.result?.hourly?.precipitation?.firstOrNull()?.component1()
            OffsetDateTime.parse(localTimeString).offset.totalSeconds * 1000 //毫秒
        }.onFailure {
            it.printStackTrace()
        }.getOrNull() ?: 0
        val timeStamp = getTodayMidnightTimestamp()
        var stepIndex = 0
        var group = mutableListOf<Pair<OffsetDateTime, HourlyApparentTemperatureInfo>>()
        val groups = mutableListOf<List<Pair<OffsetDateTime, HourlyApparentTemperatureInfo>>>()
        apparentTemperatureRef?.forEach { apart ->
            kotlin.runCatching {
                val dateTime = OffsetDateTime.parse(apart.datetime)
                val localTimeStamp = dateTime.toInstant().toEpochMilli() + timeOffset
                // An entry goes into the current day's group only if its shifted time lies in
                // [base + i days, base + (i+1) days). Entries before the base midnight match
                // neither check and are dropped.
                if (localTimeStamp >= timeStamp + step * stepIndex && localTimeStamp < timeStamp + step * (stepIndex + 1)) {
                    group.add(dateTime to apart)
                }
                // Crossing into the next window moves stepIndex forward by one only. A copy of the
                // finished group is stored because the same list is cleared and reused. For
                // example, with the base at T, an entry at T+25h closes day 0 and starts day 1
                // with itself.
                if (localTimeStamp >= timeStamp + step * (stepIndex + 1)) {
                    stepIndex++
                    if (group.isNotEmpty()) groups.add(group.toMutableList())
                    group.clear()
                    group.add(dateTime to apart)
                }
            }.onFailure {
                System.currentTimeMillis()
            }
        }
        // Flushes the last group, which the loop never closes itself.
        if (group.isNotEmpty()) groups.add(group.toMutableList())
        group.clear()
        //获取第几天的时间数据
        val slots = mutableListOf<ForecastSlot>()
        groups.forEach { list ->
            val lowTemp = list.minOf { it.second.value }
            val highTemp = list.maxOf { it.second.value }
            // The highest value goes to endHour and the lowest to span.
            slots.add(
                ForecastSlot(
                    position = list.firstOrNull()?.first?.month?.value.intOrZero(),
                    startHour = list.firstOrNull()?.first?.dayOfMonth.intOrZero(),
                    span = lowTemp.roundDisplayTemperature(),
                    endHour = highTemp.roundDisplayTemperature()
                )
            )
        }
        if (slots.isNotEmpty()) {
            //用于区分柱的档位，这里给个默认的最大值、最小值，便于 alignment，以及分布
            var maxCount = (slots.maxOfOrNull { it.endHour } ?: 0) + 2
            val minCount = (slots.minOfOrNull { it.span } ?: 0) - 2

            // Splits the padded range into three equal steps, rounded up. With 32 and 16: 16/3 =
            // 5.33, giving 6. Each slot then gets level 16, count 16 + 18 = 34 and rank 6, so the
            // top of the axis can be above maxCount.
            val axisInternal = ceil((maxCount - minCount).toFloat() / 3).toFloat().toInt()

            slots.forEach {
                it.level = minCount
                it.count = minCount + 3 * axisInternal
                it.rank = axisInternal
            }
            // postValue is used because this runs on the IO dispatcher.
            dailyData.postValue(slots)
        }
    }

    /**
     * 将当天 0 点起 5 天内的数据按照小时进行整理
     */
    private fun getHourlyData(
        data: WeatherDataInfo?,
        apparentTemperatureRef: CopyOnWriteArrayList<HourlyApparentTemperatureInfo>?,
        temperatureRef: CopyOnWriteArrayList<HourlyTemperatureInfo>?
    ) {
        // 接口返回的结果并不是以当地时间为参考的，如果我要展示当地时间的数据，我其实只需要将时间戳 +上时区的偏移量，就得到了当地时间
        val timeOffset = kotlin.runCatching {
            val localTimeString = data?.result?.hourly?.precipitation?.firstOrNull()?.component1()
            OffsetDateTime.parse(localTimeString).offset.totalSeconds * 1000
        }.onFailure {
            it.printStackTrace()
        }.getOrNull() ?: 0

        val slots = mutableListOf<TimeSlot>()

        // 获取当天 0 点的时间戳
        val timestamp = getTodayMidnightTimestamp()

        val tempCalendar = Calendar.getInstance()
        tempCalendar.timeZone = TimeZone.getTimeZone("UTC")
        // The current time shifted by the zone offset and read in UTC gives the local hour now.
        // This is compared with each entry's hour.
        tempCalendar.timeInMillis = System.currentTimeMillis() + timeOffset
        val compareHour = tempCalendar.get(Calendar.HOUR_OF_DAY)
        // zip pairs apparent and actual temperatures by index and stops at the shorter list. A
        // null temperature list yields no pairs at all.
        apparentTemperatureRef?.zip(temperatureRef ?: arrayListOf())?.forEach { apart ->
            val (apartInfo, packInfo) = apart
            kotlin.runCatching {
                // 这个时间应该是 UTC 坐标系了，还需要进行一次偏移操作
                val dateTime = OffsetDateTime.parse(apartInfo.datetime)
                val compareTimestamp = dateTime.toInstant().toEpochMilli()
                val monthOfYear = dateTime.month?.value.intOrZero()
                val dayOfMonth = dateTime.dayOfMonth.intOrZero()
                // This is the hour in the parsed string's own offset.
                val currentHour = dateTime.hour.intOrZero()

                // 当前数据时间戳,实际上就是需要正常展示的时间戳
                val tempCurrentTimestamp = (compareTimestamp + timeOffset)

                // 可以接收的时间范围是当天 00:00:00 到之后 5 天
                if (tempCurrentTimestamp >= timestamp
                    && tempCurrentTimestamp < timestamp + TimeUnit.DAYS.toMillis(5)
                ) {
                    // True only for entries within the first day of the five-day window.
                    val isForecastData =
                        tempCurrentTimestamp < timestamp + TimeUnit.DAYS.toMillis(1)

                    // Hours earlier today than the current local hour are flagged hidden. The
                    // entry for the current hour is flagged enabled. Entries on later days get
                    // neither flag.
                    val isLastData = isForecastData && (currentHour < compareHour)

                    val isFirst = isForecastData && (currentHour == compareHour)
                    slots.add(
                        TimeSlot(
                            time = dateTime,
                            column = monthOfYear,
                            startMinute = dayOfMonth,
                            height = currentHour,
                            endMinute = apartInfo.value.roundDisplayTemperature(),
                            width = packInfo.value.roundDisplayTemperature(),
                            hidden = isLastData,
                            enabled = isFirst
                        )
                    )
                }
            }.onFailure {
                it.printStackTrace()
            }
        }
        if (slots.isNotEmpty()) {
            var minTempValue = slots.minOfOrNull { it.width } ?: 0
            var maxTempValue = slots.maxOfOrNull { it.width } ?: 0
            var minCount = slots.minOfOrNull { it.endMinute } ?: 0
            var maxCount = slots.maxOfOrNull { it.endMinute } ?: 0
            // The axis covers both series, padded by 2 on each side. It is then split into three
            // rounded-up steps, the same way as the daily chart.
            maxCount = maxOf(maxTempValue, maxCount) + 2
            minCount = minOf(minTempValue, minCount) - 2

            val axisInternal = ceil((maxCount - minCount).toFloat() / 3).toFloat().toInt()

            slots.forEach {
                it.offsetX = minCount
                it.offsetY = minCount + 3 * axisInternal
                it.offsetZ = axisInternal
            }
            hourlyData.postValue(slots)
        }

    }

    fun getTempData(isDaily: Boolean = true) {
        viewModelScope.launch(Dispatchers.IO) {
            // If nothing is cached, a sync is requested, but this run still continues with null
            // data. The daily or hourly list then stays unposted.
            val data = ForecastDataRepo.instance.getWeatherData(
                LocationClient.instance.currentLocation?.getLonlatString() ?: ""
            )
            if (data == null) {
                ForecastDataRepo.instance.requestSync(LocationClient.instance.currentLocation?.getLonlatString() ?: "")
            }
            val realTimeTemp = data?.result?.realtime?.apparentTemperature
            publishTime.postValue(
                ForecastDataRepo.instance.getDataTimestamp(LocationClient.instance.locationDescription)
                    .longOrZero()
            )
            realTimeFeltTemp.postValue(realTimeTemp.doubleOrZero())
            val apparentTemperatureRef = data?.result?.hourly?.apparentTemperature
            val temperatureRef = data?.result?.hourly?.temperature
            // Only one of the two series is rebuilt per call, chosen by isDaily.
            if (isDaily) {
                getDailyData(data, apparentTemperatureRef)
            } else {
                getHourlyData(data, apparentTemperatureRef, temperatureRef)
            }
        }
    }

    companion object {
        const val TEMP_HOURLY_X_INTERNAL = 14f
        const val TEMP_DAILY_X_INTERNAL = 20f
    }
}
