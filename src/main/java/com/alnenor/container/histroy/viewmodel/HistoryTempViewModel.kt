/*
 * Loads weather history for a location through coroutine API calls and publishes each result to
 * LiveData. Three of the streams (same-day history, one month's daily data and monthly history)
 * also feed combinedLiveData, which merges the latest value of each into one HistoryCombinedResult
 * with a running count. The ten-year monthly stats and the same-day history are memoized in
 * ForecastDataRepo caches, while the other loaders request on every call. Failures publish null,
 * so observers must handle missing data.
 */
package com.alnenor.container.histroy.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alnenor.entity.CLocation
import com.alnenor.entity.history.HistoryCombinedResult
import com.alnenor.entity.history.HistoryMonthlyEntity
import com.alnenor.entity.history.HistoryMonthlyTempRainEntity
import com.alnenor.entity.history.HistoryTempEntity
import com.alnenor.network.coroutines.ApiResult
import com.alnenor.network.coroutines.connect
import com.alnenor.repo.ForecastDataRepo
import com.alnenor.repo.RestDataSource
import com.alnenor.util.LocationClient
import com.alnenor.utils.HandlerUtils
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch

class HistoryTempViewModel : ViewModel() {

  /**
   * Counts emissions from all three combined sources and is never reset here. After the same-day,
   * daily and monthly results each arrive once, the merged count is 3.
   */
  var resultIndex = 0

  var selectMonth = -1
  var selectYear = -1
  var showAlphaLoading = MutableLiveData<Boolean>()
  var showLoading = MutableLiveData<Boolean>()
  var showError = MutableLiveData<Boolean>()
  val historyDailyWeatherLiveData =
    MutableLiveData<HistoryTempEntity?>()
  val historyMonthlyData =
    MutableLiveData<HistoryMonthlyEntity?>()
  val history10YearData =
    MutableLiveData<HistoryMonthlyTempRainEntity?>()
  val historyTempData =
    MutableLiveData<HistoryTempEntity?>()
  val result = MediatorLiveData<String>()
  /**
   * Each source writes only its own field into a copy of combinedResult and keeps the others from
   * earlier emissions. Same-day data goes to sameDyData, the month's daily data to monthlyData,
   * and monthly history to yearData. The lambdas read combinedResult, which is declared below,
   * only when a source emits.
   */
  val combinedLiveData =
    MediatorLiveData<HistoryCombinedResult<HistoryTempEntity, HistoryMonthlyEntity>>().apply {
      addSource(historyTempData) {
        resultIndex += 1
        combinedResult = combinedResult.copy(sameDyData = it, count = resultIndex)
        value = combinedResult
      }
      addSource(historyDailyWeatherLiveData) {
        resultIndex += 1
        combinedResult = combinedResult.copy(monthlyData = it, count = resultIndex)
        value = combinedResult
      }
      addSource(historyMonthlyData) {
        resultIndex += 1
        combinedResult = combinedResult.copy(yearData = it, count = resultIndex)
        value = combinedResult
      }
    }
  /**
   * Reassigned on every source emission, so each combined emission holds the latest field from
   * every source, plus logIndex.
   */
  private var combinedResult = HistoryCombinedResult<HistoryTempEntity, HistoryMonthlyEntity>()
  var location: CLocation? = null

  init {
    // Read once from LocationClient when the ViewModel is created and not refreshed here.
    location = LocationClient.getInstance().currentLocation
  }

  fun getHisMonthly10YearData(
    latitude: Double,
    longitude: Double,
    callBack: (result: HistoryMonthlyTempRainEntity?) -> Unit = {}
  ) {
    val key = "$latitude,$longitude"
    // Captured before the request and stored as the cache time, so an entry's age counts from when
    // the load started. For example, an entry stored at 10:00 is served until just before 11:00.
    val currentTimeMillis = System.currentTimeMillis()
    val pair = ForecastDataRepo.getInstance().historyMonthlyCache[key]
    // 缓存一小时内有效
    if (pair != null && currentTimeMillis - pair.second < TimeUnit.HOURS.toMillis(1)) {
      history10YearData.value = pair.first
      callBack(pair.first)
      return
    }
    viewModelScope.launch {
      when (val result =
        connect {
          RestDataSource.starPluckerApiService.getMonthlyTempRainStats(
            latitude,
            longitude
          )
        }
      ) {
        is ApiResult.Success -> {
          val data = result.value
          // 只缓存完整的12个月数据
          if (data?.dataEntity?.size == 12) {
            ForecastDataRepo.getInstance().historyMonthlyCache[key] = Pair(data, currentTimeMillis)
          }
          // The callback runs before the LiveData update, and it also runs with null on failure.
          callBack(data)
          history10YearData.value = data
        }

        else -> {
          callBack(null)
          history10YearData.value = null
        }
      }
    }
  }

  fun getHisSameDays(lon: Double, lat: Double) {
    val day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
    // The key includes the day of the year, so cached same-day history is reused only within one
    // calendar day.
    val key = Pair("$lon,$lat", day).toString()
    ForecastDataRepo.getInstance().historyTempCache[key]?.let {
      // Posted to the main thread with zero delay instead of being set directly, so the value
      // arrives after this call returns, as it does on the network path.
      HandlerUtils.postDelayedToMain({
        historyTempData.value = it
      }, 0L)
      return
    }
    viewModelScope.launch {
      when (val result =
        connect {
          RestDataSource.starPluckerApiService.getHistoryDayWeather(lat, lon)
        }) {
        is ApiResult.Success -> {
          val data = result.value
          // Null responses are not cached, so the next call requests again.
          data?.let { ForecastDataRepo.getInstance().historyTempCache[key] = it }
          historyTempData.value = data
        }

        else -> {
          historyTempData.value = null
        }
      }
    }

  }

  /**
   * Nothing is cached here, so every call issues a request.
   */
  fun getHisMonthlyData(latitude: Double, longitude: Double, monthCount: Int) {
    viewModelScope.launch {
      when (val result =
        connect {
          RestDataSource.starPluckerApiService.getMonthlyHistory(latitude, longitude, monthCount)
        }) {
        is ApiResult.Success -> {
          val data = result.value
          HandlerUtils.postDelayedToMain({
            historyMonthlyData.value = data
          }, 0L)
        }

        else -> {
          historyMonthlyData.value = null
        }
      }
    }
  }


  fun getMonthEachDayData(latitude: Double, longitude: Double, year: Int, month: Int) {
    viewModelScope.launch {
      when (val result =
        connect {
          RestDataSource.starPluckerApiService.getDailyHistory(
            latitude, longitude,
            year, month
          )
        }) {
        is ApiResult.Success -> {
          val data = result.value
          showAlphaLoading.value = false
          HandlerUtils.postDelayedToMain({
            val calendar = Calendar.getInstance()
            // The month argument is 1-based, while Calendar.MONTH is 0-based. For example, month 3
            // matches MARCH (2).
            if (calendar[Calendar.YEAR] == year &&
              calendar[Calendar.MONTH] == month - 1
            ) {
              // For the current month only, today's entry has its measured values cleared so it
              // carries no history. Other days and months pass through unchanged.
              data?.tempData?.firstOrNull {
                it.day == calendar[Calendar.DAY_OF_MONTH]
              }?.run {
                // 将当天历史同期数据设为null
                prate = null
                tAverage = null
                tMax = null
                tMin = null
                windSpeed = null
              }
              historyDailyWeatherLiveData.value = data
            } else {
              historyDailyWeatherLiveData.value = data
            }
          }, 0L)
        }

        else -> {
          historyDailyWeatherLiveData.value = null
          showAlphaLoading.value = false
        }
      }
    }
  }
}
