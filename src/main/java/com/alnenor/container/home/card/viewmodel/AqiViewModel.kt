/*
 * Fetches air quality forecasts for a coordinate pair and keeps each successful result in an
 * in-memory map for 30 seconds. requestAqi checks the map without the lock, then checks again
 * under a mutex, so a waiting caller can reuse a result saved by the call that held the lock.
 * saveAqi writes the map that getCachedAqi reads. Results reach callers only through the callback.
 */
package com.alnenor.container.home.card.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alnenor.entity.aqi.AqiForecastEntity
import com.alnenor.network.coroutines.ApiResult
import com.alnenor.network.coroutines.connect
import com.alnenor.repo.RestDataSource
import com.alnenor.utils.AbTestUtils
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * 空气质量卡片ViewModel，用于获取空气质量数据
 * 设置30s的缓存，尽可能不重复请求
 */
class AqiViewModel : ViewModel() {

    // 是否展示空气质量预报
    val isShowAqiForecast = !AbTestUtils.isFeatureFourDisabled()

    // 线程安全的协程锁
    private val mutex = Mutex()

    // 存储已请求过的城市空气质量数据，key为经纬度标识，value为Pair(最后一次请求时间戳, 空气质量响应结果)
    private val aqiCache = mutableMapOf<String, Pair<Long, AqiForecastEntity>>()

    /**
     * 获取昨天0点时间戳
     * @return Long 昨天0点的秒级时间戳
     */
    private fun getYesterdayMidnightTimestamp(): Long {
        // Calendar.getInstance uses the default time zone, so at 15:20 today this yields local
        // 00:00:00.000 yesterday.
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_YEAR, -1) // 减1天，回到昨天
        calendar.set(Calendar.HOUR_OF_DAY, 0) // 设置小时为0（凌晨）
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        // Because milliseconds were zeroed, dividing by 1000 gives an exact seconds value.
        return calendar.timeInMillis / 1000 // 返回秒级时间戳
    }

    /**
     * 查询城市缓存的空气质量数据，30s以内返回缓存数据
     *
     * @param latitude 纬度
     * @param longitude 经度
     * @return 该城市空气质量数据
     */
    fun getCachedAqi(latitude: Double, longitude: Double): AqiForecastEntity? {
        val cacheKey = getCacheKey(latitude, longitude)

        val cached = aqiCache[cacheKey]
        val now = System.currentTimeMillis()

        // Old entries are never removed and simply read as misses: saved at t=0, a read at 29,999
        // ms hits and a read at 30,000 ms misses.
        if (cached != null && now - cached.first < 30_000) {
            return cached.second
        }
        return null
    }

    private fun getCacheKey(latitude: Double, longitude: Double): String {
        // The key is the Double text, so 30.5 and 30.500001 are separate entries.
        return "$latitude,$longitude"
    }

    /**
     * 请求空气质量数据
     */
    fun requestAqi(latitude: Double, longitude: Double,  dataCallBack: (AqiForecastEntity?) -> Unit) {
        // Launched on Main, so the callback runs on the main thread.
        viewModelScope.launch(Dispatchers.Main) {
            // 返回缓存值
            getCachedAqi(latitude, longitude)?.let {
               dataCallBack(it)
                return@launch
            }


            // Only one request holds the lock at a time, so this second lookup sees anything saved
            // while this call waited.
            mutex.withLock {
                // 重新获取缓存
                val cached = getCachedAqi(latitude, longitude)
                if (cached != null) {
                    dataCallBack(cached)
                } else {
                    // 发起请求，第三个参数使用默认值
                    val callback = connect {
                        RestDataSource.starPluckerApiService.getAqiForecast(
                            latitude,
                            longitude,
                            begin = getYesterdayMidnightTimestamp()
                        )
                    }
                    // connect turns a cancellation into a Failure, so stop here once cleared.
                    ensureActive()
                    if (callback is ApiResult.Success) {
                        val aqi = callback.value
                        // The result is saved before the callback, so a request made inside the
                        // callback already hits the cache.
                        saveAqi(latitude, longitude, aqi)
                        dataCallBack(aqi)
                    }
                    // Failures are not cached, so the next request goes to the network again.
                    if (callback is ApiResult.Failure) {
                        dataCallBack(null)
                    }
                }
            }
        }
    }

    /**
     * 存储空气质量数据，30s内有效
     * @param latitude 纬度
     * @param longitude 经度
     * @param aqiForecastResponse 空气质量响应结果
     */
    fun saveAqi(
        latitude: Double,
        longitude: Double,
        aqiForecastResponse: AqiForecastEntity?
    ) {
        // A null response leaves any earlier entry unchanged.
        aqiForecastResponse?.let {
            val cacheKey = getCacheKey(latitude, longitude)
            aqiCache[cacheKey] = Pair(System.currentTimeMillis(), it)
        }
    }
}
