/*
 * Backs the tide detail screen. It keeps the selected date, the calendar entries and the port,
 * tide and weather LiveData, and fills them from network requests that go through
 * connect/onSuccess/onFailure. Assigning selectCalendar runs updateCurrentDay. That re-flags the
 * calendar entries, toggles the back-to-today button, rebuilds the calendar block and re-emits the
 * existing tide and weather values, so observers redraw for the new day without a new request. A
 * successful nearest-port request then fetches that port's multi-day brief, keyed by the returned
 * port id.
 */
package com.alnenor.container.tide.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alnenor.util.AppConstants
import com.alnenor.container.tide.viewmodel.getWeekCalendar as buildWeekCalendar
import app.model.NotificationConfig
import com.amap.api.maps.model.LatLng
import com.alnenor.bean.tide.AllPortEntity
import com.alnenor.bean.tide.PortInfoEntity
import com.alnenor.bean.tide.PortWithTideInfoEntity
import com.alnenor.entity.weather.WeatherHourlyInfo
import com.alnenor.network.coroutines.connect
import com.alnenor.network.coroutines.onException
import com.alnenor.network.coroutines.onFailure
import com.alnenor.network.coroutines.onSuccess
import com.alnenor.repo.RestDataSource
import com.alnenor.util.DateUtil
import com.alnenor.util.PreferenceStore
import com.alnenor.utils.GsonUtils
import com.alnenor.utils.LogUtils
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TideDetailViewModel : ViewModel() {
  /* 初始位置记录 */
  var initPortInfo: PortInfoEntity? = null

  /* 天气内页的点位信息 */
  val initLocation = LatLng(34.5408, 108.9236)
  var cameraPosition: LatLng? = null

  var hasPortInfo = false

  //分享对应得高潮低潮信息卡片数据
  var currentCardData: PortWithTideInfoEntity? = null

  // 当前日期
  internal var currentCalendar: Calendar = Calendar.getInstance()
  // 当前选中预览天气的点位的信息
  var currentPortInfo = MutableLiveData<PortInfoEntity>()

  // 是否可回到今天
  var showBackToToday = MutableLiveData<Boolean>()

  // 当前选中的日期
  var selectCalendar: Calendar = currentCalendar
    // 调用setter的时候,更新 默认是否展示 + 更新附近点位的数据
    set(value) {
      // The field must be stored before updateCurrentDay runs, because that method reads
      // selectCalendar.
      field = value
      updateCurrentDay()
    }

  /**
   * Clears every enabled flag, then enables only the entries that fall on the selected day, so at
   * most one day's entries stay highlighted.
   */
  private fun updateCurrentDay() {
    // 更新当前天的数据是否被选中
    tideWeekCalendarData.value?.forEach {
      if (it.isEnabled) {
        it.isEnabled = false
      }
      // An entry with a null date is compared as if it were today.
      if (DateUtil.instance.isSameDay(it.date ?: Date(), selectCalendar.time)) {
        it.isEnabled = true
      }
    }
    // toDays truncates toward zero, so a 36-hour difference gives 1 and a 20-hour difference gives
    // 0, which hides the back-to-today button.
    val subTimeInMillis = selectCalendar.timeInMillis - currentCalendar.timeInMillis
    val subTimeInDays = TimeUnit.MILLISECONDS.toDays(subTimeInMillis)
    showBackToToday.value = subTimeInDays != 0L
    // Index of the 15-day block: 31 days ahead gives 2. Floor division rounds toward negative
    // infinity, so -20 days gives -2.
    val weekIndex = Math.floorDiv(subTimeInDays, 15L);
    // 更新日历信息
    getWeekCalendar(weekIndex.toInt())
    // 更新附件点位的得高低潮情况
    nearestPortData.value = nearestPortData.value
    portWeatherInfo.value = portWeatherInfo.value
    val tmp = port15DaysBrief.value
    // Keeps the fetched brief entity and replaces only the block index that observers use to pick
    // the days to show.
    port15DaysBrief.value = Pair(weekIndex.toInt(), tmp?.second)
  }

  // 当前页面宽屏呈现
  var fullScreen = false

  // 日历信息展示
  val tideWeekCalendarData = MutableLiveData<List<NotificationConfig>?>()

  // 控制加载动画显示与否
  var showLoading = MutableLiveData<Boolean>()

  // 是否需要分享
  var needShare = false

  var nearestPortData = MutableLiveData<PortWithTideInfoEntity>() // 获取最近的点位信息价逐时高低潮等信息
  var port15DaysBrief = MutableLiveData<Pair<Int, PortWithTideInfoEntity?>>() // 获取点位15天的高低潮简要信息,以日历等类似方式展示
  var allPointInfoLiveData = MutableLiveData<AllPortEntity?>()

  // 获取当前点位的天气信息 带上获取天气信息的来源点位 以判断更新的是否是想要的数据
  var portWeatherInfo = MutableLiveData<Pair<PortInfoEntity, WeatherHourlyInfo>>()

  /**
   * Sends the stored cache head with the request. A non-null body is saved as JSON and posted. A
   * null body falls back to the cached JSON.
   */
  fun getAllPortInfo() {
    val cacheHead = PreferenceStore.getInstance().getString(AppConstants.keyPortCacheHead, "")
    viewModelScope.launch {
      connect {
        RestDataSource.tideWeatherApiService.getAllPorts(cacheHead.orEmpty())
      }.onSuccess {
        it?.let { entity ->
          val jsonStr = GsonUtils.toJson(entity)
          if (jsonStr?.isNotEmpty() == true) {
            PreferenceStore.getInstance()
              .putString(AppConstants.keyAllPort, jsonStr)
          }
          allPointInfoLiveData.postValue(entity)
        } ?: run {
          // 没有返回数据时使用缓存
          val cache = PreferenceStore.getInstance().getString(AppConstants.keyAllPort, "")
          val t = GsonUtils.fromJsonSafe(cache!!, AllPortEntity::class.java)
          allPointInfoLiveData.postValue(t)
        }
      }.onFailure {
        // On 304 the cached port list is used. If it cannot be parsed, the stored head is cleared,
        // so the next call sends an empty head. Other failures post null.
        if (it?.code == 304) {
          val t =
            GsonUtils.fromJsonSafe(
              PreferenceStore.getInstance().getString(AppConstants.keyAllPort, "")!!,
              AllPortEntity::class.java
            )
          if (t == null) {
            PreferenceStore.getInstance().putString(AppConstants.keyPortCacheHead, "")
          }
          allPointInfoLiveData.postValue(t)
        } else {
          allPointInfoLiveData.postValue(null)
        }
      }
    }
  }

  fun backToToday() {
    // Goes through the selectCalendar setter, so the whole day-change refresh runs with a zero
    // offset.
    selectCalendar = currentCalendar
  }

  /**
   * offSet 表示与当前的日历相差了几个15天
   */
  private fun getWeekCalendar(offSet: Int = 0) {
    // Runs the calendar build on the IO dispatcher. Nothing here reads its return value.
    viewModelScope.launch {
      withContext(Dispatchers.IO) {
        // 获取每周的日历天气信息
        buildWeekCalendar(offSet)
      }
    }
  }

  /**
   * Failure and exception both post null, so observers can tell that no nearest port was found.
   */
  fun getNearestPortTideInfo(latitude: Double, longitude: Double) {
    viewModelScope.launch {
      connect {
        RestDataSource.tideWeatherApiService.getNearestPortTide(latitude, longitude)
      }.onSuccess {
        // 请求多日的数据展示潮水预测信息日历用
        getTideDaysPortBrief(it.portInfo?.portId)
        // The brief request is launched before nearestPortData is published. Its result arrives
        // later through port15DaysBrief.
        nearestPortData.value = it
      }.onFailure {
        nearestPortData.postValue(null)
      }.onException {
        nearestPortData.postValue(null)
      }
    }
  }

  /**
   * Does nothing for a null entity. The hourly request passes 384 and writes the returned cncast
   * onto the caller's entity.
   */
  fun getPortWeather(entity: PortInfoEntity?) {
    entity ?: return
    viewModelScope.launch {
      connect {
        RestDataSource.normalWeatherService.getWeatherDataHourlyData(AppConstants.APP_TOKEN, "${entity.lon},${entity.lat}", 384)!!
      }.onSuccess {
        entity.caiyunModel = it?.cncast
        it?.result?.hourly?.let { hourly -> portWeatherInfo.quietSetValue(Pair(entity, hourly)) }
      }.onFailure {
      }
    }
  }

  // 因为批量请求的失败不需要展示额外的错误信息,则其它的case均为null 不予使用
  fun getTideDaysPortBrief(data: String?) {
    // Requests 60 for the given port id. The result always goes in with block index 0.
    viewModelScope.launch {
      connect {
        LogUtils.logError("TideDetailViewModel", "getTideDaysPortBrief call: ${selectCalendar.getTimeTextYMD()}")
        RestDataSource.tideWeatherApiService.getTideDaysPortBrief(data, 60)
      }.onSuccess {
        LogUtils.logError("TideDetailViewModel", "getTideDaysPortBrief it ${it?.totalPages}")
        // Elvis binds tighter than the comparison, so a null response or zero pages takes the else
        // branch.
        if (it?.totalPages ?: 0 > 0) {
          val tmp = ClonerUtils.deepDuplicate(it)
          port15DaysBrief.quietSetValue(Pair(0, tmp))
          // currentPortInfo is filled only the first time, so later briefs do not replace the
          // chosen port.
          if (currentPortInfo.value == null) {
            currentPortInfo.value = tmp.portInfoEntity
          }
        } else {
          // 没有拿到数据的情况
          port15DaysBrief.quietSetValue(Pair(0, null))
          if (currentPortInfo.value == null) {
            currentPortInfo.value = null
          }
        }
      }.onFailure {
        LogUtils.logError("TideDetailViewModel", "getTideDaysPortBrief it fail ${it?.code} ${it?.reason}")
      }.onException {
        LogUtils.logError("TideDetailViewModel", "getTideDaysPortBrief it exp ${it.printStackTrace()}")
      }
    }
  }

  // 获取日历信息
  fun getWeekTideData() {
    // Builds the calendar for the block that contains today, at offset 0.
    getWeekCalendar()
  }

}
