/*
 * Fetches a 40-day forecast and its history for the current latitude and longitude, then lays the
 * forecast out as week-aligned calendar pages. requestBrineVoWeather runs both requests at once
 * and posts the results, the loading flag and the error flag to LiveData, so latitude and
 * longitude must be set before it is called. generateBrineVoCalendarData takes a forecast and
 * rebuilds both page layouts in place, using the shared parseDateFormat for every date. It also
 * sets selectDateTime.
 */
package com.alnenor.viewmodel

import android.app.Application
import android.text.format.DateUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alnenor.bean.weather.BrineVoEntityV2
import com.alnenor.bean.weather.HistoryBrineVoEntity
import com.alnenor.bean.weather.parseDateToMillis
import com.alnenor.entity.BrineVoCalendarInfo
import com.alnenor.entity.LocationResult
import com.alnenor.extension.doubleOrZero
import com.alnenor.extension.intOrZero
import com.alnenor.extension.longOrZero
import com.alnenor.network.coroutines.connect
import com.alnenor.network.coroutines.getOrNull
import com.alnenor.repo.ForecastDataRepo
import com.alnenor.repo.RestDataSource
import com.alnenor.util.UserManager
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * 40日预报详情页 ViewModel
 */
class BrineVoDetailViewModel(application: Application) :
    AndroidViewModel(application) {

    /**
     * 纬度
     */
    var latitude = 0.0

    /**
     * 经度
     */
    var longitude = 0.0

    /**
     * 选中的地点
     */
    var selectLocation: LocationResult? = null

    /**
     * 日历控件数据
     */
    val pageOneData = arrayOfNulls<BrineVoCalendarInfo>(21)
    /**
     * Each page is 21 slots, so the three arrays cover 63 week-aligned slots starting at the
     * Sunday before the first forecast day.
     */
    val pageTwoData = arrayOfNulls<BrineVoCalendarInfo>(21)
    val pageThreeData = arrayOfNulls<BrineVoCalendarInfo>(21)

    /**
     * 选中的日期
     */
    val selectDateTime = MutableLiveData<Long>(0)

    /**
     * 40日 天气数据
     */
    val brineVoData = MutableLiveData<BrineVoEntityV2>()

    /**
     * 40日 历史 天气数据
     */
    val fortyHisDaysData = MutableLiveData<HistoryBrineVoEntity>()

    /**
     * 加载状态
     */
    var showLoading = MutableLiveData<Boolean>()

    var dismissBottom = MutableLiveData<Boolean>()

    /**
     * 页面错误
     */
    var showErrorLiveData = MutableLiveData<Boolean>()


    /**
     * These 28-slot pages are cleared and refilled on every generateBrineVoCalendarData call that
     * has data.
     */
    val pageDate1: MutableList<BrineVoCalendarInfo> = ArrayList()
    val pageDate2: MutableList<BrineVoCalendarInfo> = ArrayList()
    val pageDate3: MutableList<BrineVoCalendarInfo> = ArrayList()

    /**
     * 数据源是否为自动定位
     */
    var isAutoLocation = false

    /**
     * 是否已上报拖拽事件
     */
    var isUploadedDragEvent = false

    var address = ""

    /**
     * The pattern yyyy-MM-dd in the default locale must match the date strings of the forecast
     * entries. A date that fails to parse falls back to the current time.
     */
    internal var parseDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    /**
     * When the forecast has no data this returns before touching any page, so the previous layout
     * and selection stay as they were.
     */
    fun generateBrineVoCalendarData(data: BrineVoEntityV2) {
        if (!data.hasData()) {
            return
        }

        // 计算数据的总天数
        val totalDays = data.data?.size.intOrZero()
        val calendar = Calendar.getInstance()

        //设置日历起始时间为数据的第一天
        calendar.timeInMillis = try {
            data.data?.firstOrNull()?.date?.let { parseDateFormat.parse(it)?.time }
                ?: System.currentTimeMillis()
        } catch (e: Throwable) {
            System.currentTimeMillis()
        }

        // 日历起始偏移，即第一天是星期几
        val offset = calendar.get(Calendar.DAY_OF_WEEK) - 1

        // 根据偏移量生成日历数据，超出数据范围的日期为 null
        fun getData(index: Int): BrineVoCalendarInfo? {

            // Negative indices are the leading blanks before the first day, and indices at or past
            // totalDays are the trailing blanks. Both yield a null slot.
            val isVisible = index in 0 until totalDays
            if (!isVisible) {
                return null
            }

            val startTime = try {
                data.data?.get(index)?.date?.let { parseDateFormat.parse(it)?.time }
                    ?: System.currentTimeMillis()
            } catch (e: Throwable) {
                System.currentTimeMillis()
            }

            // Converts milliseconds to seconds, for example 1,700,000,000,000 ms becomes
            // 1,700,000,000.
            val endTime = startTime / 1000

            val skyConString = data.data?.get(index)?.skyConString ?: ""

            // In these 21-slot pages every day shares the same membership flag. The 28-slot pages
            // also unlock the first 15 days.
            val isVip = UserManager.getInstance().isVip || UserManager.getInstance().isSvip

            return BrineVoCalendarInfo(endTime, skyConString, index, isVip)
        }

        // 填充3页，每页21天的数据
        for (index in 0 until 21) {
            // Each later page shifts the data index by 21. With offset 3, slot 0 of page two holds
            // data index 18.
            pageOneData[index] = getData(index - offset)
            pageTwoData[index] = getData(index - offset + 21)
            pageThreeData[index] = getData(index - offset + 42)
        }

        pageDate1.clear()
        pageDate2.clear()
        pageDate3.clear()

        fun getDataWithEmpty(index: Int): BrineVoCalendarInfo {

            //当前视图是否可见
            val isVisible = index in 0 until totalDays

            return if (isVisible) {
                //使用时间戳 对齐
                val startTime = try {
                    data.data?.get(index)?.date?.let { parseDateFormat.parse(it)?.time }
                        ?: System.currentTimeMillis()
                } catch (e: Throwable) {
                    System.currentTimeMillis()
                }

                val endTime = startTime / 1000

                val skyConString = data.data?.get(index)?.skyConString ?: ""

                //非会员只能查看前15天
                val isVip =
                    index < 15 || UserManager.getInstance().isVip || UserManager.getInstance().isSvip

                //最高温度
                val tempMax = data.data?.get(index)?.tMax.doubleOrZero().toFloat()
                //最低温度
                val tempMin = data.data?.get(index)?.tMin.doubleOrZero().toFloat()


                BrineVoCalendarInfo(
                    timestamp = endTime, skycon = skyConString, index = index,
                    enable = isVip, highTemp = tempMax, lowTemp = tempMin
                )
            } else {
                // 超出数据范围的日期从第一天往后推算，不可点击
                val startTime = try {
                    data.data?.firstOrNull()?.date?.let { parseDateFormat.parse(it)?.time }
                        ?: System.currentTimeMillis()
                } catch (e: Throwable) {
                    System.currentTimeMillis()
                }

                // Blank slots are dated by counting days from the first forecast day. With offset
                // 3, index -3 gets the first date minus 3 days, and index 40 gets the first date
                // plus 40 days. An index of -1 together with emptyDate marks the slot as filler.
                val endTime = startTime / 1000 + TimeUnit.DAYS.toSeconds(index.toLong())

                BrineVoCalendarInfo(
                    timestamp = endTime, skycon = "", index = -1,
                    enable = true, emptyDate = true
                )
            }
        }

        // 填充2页，每页28天的数据
        for (index in 0 until 28) {
            // Page two continues where page one ends, so the two pages span 56 slots, or eight
            // weeks.
            pageDate1.add(getDataWithEmpty(index - offset))
            pageDate2.add(getDataWithEmpty(index + 28 - offset))
        }

        //设置当前日期
        selectDateTime.value = data.data?.firstOrNull { DateUtils.isToday(it.parseDateToMillis()) }
            ?.let {
                it.parseDateToMillis()
            } ?: data.data?.firstOrNull()?.let {
            it.parseDateToMillis()
        }.longOrZero()
    }

    fun reloadData() {
        requestBrineVoWeather()
    }

    fun requestBrineVoWeather() {
        viewModelScope.launch {
            showLoading.postValue(true)

            // Both async blocks start before either is awaited, so the history and forecast
            // requests overlap. Awaiting the forecast first does not run them one after the other.
            val hisDataJob = async {
                val result = connect {
                    RestDataSource.starPluckerApiService.getHistoryBrineVoWeather(
                        latitude, longitude
                    )
                }
                // Whatever getOrNull yields, possibly null, is posted unchanged to
                // fortyHisDaysData.
                result?.getOrNull()
            }

            val featureDataJob = async {
                ForecastDataRepo.getInstance().getBrineVoWeatherDataV2(
                    latitude, longitude, true
                )
            }
            val featureData = featureDataJob.await()
            val hisData = hisDataJob.await()
            showLoading.postValue(false)

            fortyHisDaysData.postValue(hisData)

            // Only the forecast result decides the error flag. A missing history result does not
            // show the error state.
            if (featureData != null) {
                showErrorLiveData.postValue(false)
                brineVoData.postValue(featureData)

            } else {
                showErrorLiveData.postValue(true)
            }
        }

    }

}
