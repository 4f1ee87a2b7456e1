/*
 * Builds wind and gust display items for a detail screen from a WeatherDataInfo, as one list per
 * day and one list covering the next hours. Both methods pair the wind and gust lists by position
 * and shift every timestamp by tzshift. They then read calendar fields from a GMT calendar, so
 * those fields show local time at the forecast location. The work runs on the IO dispatcher in
 * viewModelScope, the callback is called on Main, and the finished list is also kept in dailyData
 * or hourlyData.
 */
package com.alnenor.business.weather.wind.viewmodel

import android.icu.util.Calendar
import android.icu.util.TimeZone
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.resource.ResourceHelper
import app.weather.wind.DailyWindGustItem
import app.weather.wind.WindGustItem
import com.alnenor.extension.orZero
import com.alnenor.entity.weather.WeatherDataInfo
import com.alnenor.huawei.R
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.threeten.bp.OffsetDateTime

class WindDetailViewModel : ViewModel() {

    /**
     * Pinned to GMT because the timestamps given to it already include the zone offset, and
     * formatting them in the device zone would shift them a second time.
     */
    private val dateFormat1 = SimpleDateFormat("HH:mm", Locale.getDefault()).apply {
        timeZone = java.util.TimeZone.getTimeZone("GMT+00:00")
    }

    /**
     * Gives the month/day label for daily entries that are not today.
     */
    private val dateFormat2 = SimpleDateFormat("M/d", Locale.getDefault()).apply {
        timeZone = java.util.TimeZone.getTimeZone("GMT+00:00")
    }

    var windIndex: MutableLiveData<Int> = MutableLiveData<Int>()

    /**
     * Holds the last 24-entry window built by getHourlyWindData and stays null until that method
     * succeeds.
     */
    var hourlyData: List<WindGustItem>? = null

    /**
     * Holds the daily list without its first entry and stays null until getDailyData succeeds.
     */
    var dailyData: List<DailyWindGustItem>? = null

    /* 获取每日风力数据 */
    fun getDailyData(weatherInfo: WeatherDataInfo?, callBack: (List<DailyWindGustItem>?) -> Unit) {
        // With a null info the callback runs at once on the caller's thread and no coroutine is
        // started.
        weatherInfo ?: let { callBack(null) ; return }
        // Converts the shift from seconds to milliseconds, so 28800 becomes 28,800,000 ms, or 8
        // hours.
        val zoneOffset = weatherInfo.tzshift * 1000
        viewModelScope.launch(Dispatchers.IO) {
            val dailyWindInfoList = weatherInfo.result?.daily?.wind
            val dailyGustInfoList = weatherInfo.result?.daily?.gust
            val calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+00:00"))
            calendar.timeInMillis = System.currentTimeMillis() + zoneOffset
            // Today is the location-local day of the year, which the loop compares against each
            // entry.
            val today = calendar.get(Calendar.DAY_OF_YEAR)
            if (dailyWindInfoList != null && dailyGustInfoList != null) {
                // zip stops at the shorter list, so unmatched entries are dropped; the index,
                // minValue and maxValue set here come from "now" and are replaced in the loop
                // below.
                val gustItems = dailyWindInfoList.zip(dailyGustInfoList){ wind, gust ->
                    DailyWindGustItem(
                        wind, gust,
                        index = calendar.get(Calendar.HOUR_OF_DAY),
                        minValue = calendar.get(Calendar.DAY_OF_MONTH),
                        maxValue = calendar.get(Calendar.MONTH) + 1
                    )
                }.toList()
                gustItems.forEach {
                    // Each date is parsed as an ISO offset date-time, turned into epoch millis,
                    // then shifted into location-local time for the GMT calendar.
                    val timeStamp = OffsetDateTime.parse(it.wind?.date).toInstant().toEpochMilli() + zoneOffset
                    calendar.timeInMillis = timeStamp
                    // Only the entry that falls on today's day number is enabled and gets the
                    // "today" label.
                    if (today == calendar.get(Calendar.DAY_OF_YEAR)) {
                        it.isEnabled = true
                        it.dateDesc = ResourceHelper.getString(R.string.twodays_today)
                    } else {
                        it.isEnabled = false
                        it.dateDesc = dateFormat2.format(timeStamp)
                    }
                    // maxValue stores the 1-based month, minValue the day of the month and index
                    // the hour, all read after the shift.
                    it.maxValue = calendar.get(Calendar.MONTH) + 1
                    it.minValue = calendar.get(Calendar.DAY_OF_MONTH)
                    it.index = calendar.get(Calendar.HOUR_OF_DAY)
                }
                // The first day is dropped, so both the cache and the callback start with the
                // second entry.
                dailyData = gustItems.drop(1)
                withContext(Dispatchers.Main) {
                    callBack(dailyData)
                }
            } else {
                withContext(Dispatchers.Main) {
                    callBack(null)
                }
            }
        }
    }

    /* 获取每小时风力数据 */
    fun getHourlyWindData(weatherInfo: WeatherDataInfo?, callBack: (List<WindGustItem>?) -> Unit) {
        weatherInfo ?: let { callBack(null) ; return }
        val zoneOffset = weatherInfo.tzshift * 1000
        viewModelScope.launch(Dispatchers.IO) {
            val hourlyWindInfoList = weatherInfo.result?.hourly?.wind
            val hourlyGustInfoList = weatherInfo.result?.hourly?.gust
            val calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+00:00"))
            calendar.timeInMillis = System.currentTimeMillis() + zoneOffset
            val currentTimeStamp = calendar.timeInMillis
            val currentHour = calendar.get(Calendar.HOUR_OF_DAY)
            val today = calendar.get(Calendar.DAY_OF_YEAR)
            // Stays -1 until an entry within one hour of now is found; only the first such entry
            // counts.
            var currentIndex = -1
            val dates = mutableListOf<Long>()
            hourlyWindInfoList?.forEachIndexed { index, it ->
                val zoneOffsetTimeStamp = OffsetDateTime.parse(it.datetime).toInstant().toEpochMilli() + zoneOffset
                dates.add(zoneOffsetTimeStamp)
                // The test is strict, so with now at 14:20 an entry at 14:00 (20 min away)
                // matches, while 13:00 (80 min) does not.
                if (abs(zoneOffsetTimeStamp - currentTimeStamp) < TimeUnit.HOURS.toMillis(1) && currentIndex == -1) {
                    currentIndex = index
                }
            }
            // The window starts at that entry, or at the first entry if none was found, and ends,
            // exclusive, 24 entries later capped at the list size. Both lists are cut with the
            // same bounds so they stay aligned.
            val startIndex = currentIndex.coerceAtLeast(0)
            // When the wind list is null, orZero turns its size into 0.
            val endIndex = (startIndex + 24).coerceAtMost(hourlyWindInfoList?.size.orZero())
            val hourlyWindList = hourlyWindInfoList?.subList(startIndex, endIndex)
            val hourlyGustList = hourlyGustInfoList?.subList(startIndex, endIndex)
            if (hourlyWindList != null && hourlyGustList != null) {
                val gustItems = hourlyWindList.zip(hourlyGustList){ wind, gust ->
                    WindGustItem(
                        wind, gust,
                        index = calendar.get(Calendar.HOUR_OF_DAY),
                        minValue = calendar.get(Calendar.DAY_OF_MONTH),
                        maxValue = calendar.get(Calendar.MONTH) + 1
                    )
                }.toList()
                gustItems.forEach {
                    val timeStamp = OffsetDateTime.parse(it.wind?.datetime).toInstant().toEpochMilli() + zoneOffset
                    calendar.timeInMillis = timeStamp
                    // The "now" label needs both the same day and the same hour as the current
                    // location-local time, so at most one entry per day-hour gets it.
                    if (today == calendar.get(Calendar.DAY_OF_YEAR) && (calendar.get(Calendar.HOUR_OF_DAY) == currentHour)) {
                        it.isEnabled = true
                        it.dateDesc = ResourceHelper.getString(R.string.now_tip)
                    } else {
                        it.isEnabled = false
                        it.dateDesc = dateFormat1.format(timeStamp)
                    }
                    it.index = calendar.get(Calendar.HOUR_OF_DAY)
                    it.maxValue = calendar.get(Calendar.MONTH) + 1
                    it.minValue = calendar.get(Calendar.DAY_OF_MONTH)
                }
                // Unlike the daily list, the whole window is cached and returned.
                hourlyData = gustItems
                withContext(Dispatchers.Main) {
                    callBack(gustItems)
                }
            } else {
                withContext(Dispatchers.Main) {
                    callBack(null)
                }
            }
        }
    }

}
