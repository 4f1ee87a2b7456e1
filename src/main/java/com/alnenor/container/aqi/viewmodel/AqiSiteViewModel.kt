/*
 * Loads AQI site data for a map screen and groups the sites into map clusters. getAqiSiteData
 * serves an in-memory copy while it is under a minute old, otherwise fetches under a mutex, caches
 * the body and reports it to both the aqiSiteData LiveData and the caller's callback.
 * calAqiSiteClusterList keeps only the sites inside the visible region, merges each one into the
 * first nearby cluster found by getClusterAqiSite, and replaces clusterList with the result. The
 * cluster flagged useTopSite in the previous clusterList passes that flag on to the new cluster
 * holding the same site location.
 */
package com.alnenor.container.aqi.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.aqi2.AqiSiteCluster

import com.amap.api.maps.AMap
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.alnenor.entity.aqi.AqiSiteEntity
import com.alnenor.entity.aqi.AqiSiteEntityDetail
import com.alnenor.network.coroutines.ApiResult
import com.alnenor.network.coroutines.connect
import com.alnenor.repo.RestDataSource
import com.alnenor.utils.AppLog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class AqiSiteViewModel : ViewModel() {

    /**
     * Replaced wholesale by each clustering run, and read at the start of the next run to find the
     * cluster carrying useTopSite.
     */
    var clusterList: MutableList<AqiSiteCluster> = mutableListOf()
    val aqiSiteMarkers: MutableList<Marker> = mutableListOf()
    /**
     * Holds the latest site data, or null after a failed request or an empty response body.
     */
    val aqiSiteData = MutableLiveData<AqiSiteEntity?>()

    /**
     * Fetch time in milliseconds paired with the response body; null until the first successful
     * non-null response.
     */
    private var cachedAqiSiteData: Pair<Long, AqiSiteEntity>? = null

    private val mutex = Mutex() // 添加互斥锁

    /**
     * Serializes clustering runs so that one run's read of clusterList cannot interleave with
     * another run's replacement of it.
     */
    private val clusterMutex = Mutex()

    private val cacheTimeoutMs = 60 * 1000L // 1 分钟（毫秒）

    private fun getCachedAqiSiteData(): AqiSiteEntity? {
        val cachedData = cachedAqiSiteData
        val currentTime = System.currentTimeMillis()

        // The age must be strictly below cacheTimeoutMs: data saved at time t is served until t +
        // 59,999 ms and refetched from t + 60,000 ms.
        return if (cachedData != null && currentTime - cachedData.first < cacheTimeoutMs) {
            cachedData.second
        } else {
            null
        }
    }

    /**
     * 获取聚合点
     */
    fun getClusterAqiSite(
        mAMap: AMap, siteEntity: AqiSiteEntityDetail, clusters: MutableList<AqiSiteCluster>
    ): AqiSiteCluster? {
        val currentZoom = mAMap.cameraPosition.zoom

        // Merging only happens below zoom 11; at zoom 11 or above this returns null, so each
        // visible site becomes its own cluster.
        if (currentZoom < 11) {
            for (cluster in clusters) {
                // The threshold is 100 screen pixels converted to metres: with a scalePerPixel of
                // 20, a site within 2,000 m of a cluster's position joins it. The first match in
                // list order wins.
                if (AMapUtils.calculateLineDistance(
                        siteEntity.toLatLng(), cluster.position
                    ) < mAMap.scalePerPixel * 100
                ) {
                    return cluster
                }
            }
        }
        return null
    }

    /**
     * 获取数据列表
     */
    fun getAqiSiteData(callBack: (AqiSiteEntity?) -> Unit) {
        viewModelScope.launch {
            val cachedData = getCachedAqiSiteData()

            // Fast path that skips the lock while the cache is fresh.
            if (cachedData != null) {
                aqiSiteData.value = cachedData
                callBack(cachedData)
                return@launch
            }
            mutex.withLock { // 使用互斥锁确保同一时间只有一个协程执行内部代码块
                // 再次检查缓存
                val cachedDataNow = getCachedAqiSiteData()
                if (cachedDataNow != null) {
                    aqiSiteData.value = cachedDataNow
                    callBack(cachedDataNow)
                    return@launch
                }

                when (val result =
                    connect { RestDataSource.apiDomainService.getAqiSiteData() }) {
                    is ApiResult.Success -> {
                        // A null body is reported as null and is not cached, so the next call
                        // sends a new request.
                        result.value?.let {
                            saveAqiSiteData(it)
                            aqiSiteData.value = it
                            callBack(it)
                        } ?: run {
                            aqiSiteData.value = null
                            callBack(null)
                        }
                    }

                    is ApiResult.Failure -> {
                        // A failure also leaves the cache untouched.
                        aqiSiteData.value = null
                        callBack(null)
                    }
                }
            }
        }
    }

    private fun saveAqiSiteData(body: AqiSiteEntity) {
        cachedAqiSiteData = Pair(System.currentTimeMillis(), body)
    }


    /**
     * 计算聚合点位
     * 1.将屏幕可见区域内的点位进行聚合
     */
    fun calAqiSiteClusterList(
        mAMap: AMap,
        aqiList: List<Pair<String, AqiSiteEntityDetail>>?,
        successCallback: (MutableList<AqiSiteCluster>) -> Unit
    ) {
        viewModelScope.launch {
            val nowList = mutableListOf<AqiSiteCluster>()
            clusterMutex.withLock { withContext(Dispatchers.Default) {
                // The top cluster is taken from the previous run before clusterList is replaced
                // below.
                var topClusterLocal: AqiSiteCluster? = null
                for (cluster in clusterList) {
                    if (cluster.useTopSite) {
                        topClusterLocal = cluster
                        break
                    }
                }
                aqiList?.let {
                    // Sites outside the current visible bounds are dropped before clustering.
                    val region = mAMap.projection.visibleRegion.latLngBounds
                    val aqiListNow = mutableListOf<Pair<String, AqiSiteEntityDetail>>()
                    for (item in aqiList) {
                        item.second.let {
                            if (region.contains(LatLng(it.lat, it.lon))) {
                                aqiListNow.add(item)
                            }
                        }
                    }
                    for (item in aqiListNow) {
                        item.second.let {
                            var cluster = getClusterAqiSite(mAMap, it, nowList)
                            if (cluster == null) {
                                // A new cluster is placed at its first site, which also becomes
                                // its topSite, with useTopSite false.
                                cluster = AqiSiteCluster(it.toLatLng(), false, null, it)
                                cluster.addSiteIfAbsent(it)
                                nowList.add(cluster)
                            } else {
                                cluster.addSiteIfAbsent(it)
                            }
                            // When a site shares the location of the previous top cluster's
                            // topSite, the cluster it landed in takes over the flag and moves onto
                            // that site.
                            if (it.toLatLng() == topClusterLocal?.topSite?.toLatLng()) {
                                cluster.useTopSite = true
                                cluster.topSite = it
                                cluster.position = it.toLatLng()
                            }
                        }
                    }
                }
                // Published while clusterMutex is still held, so the next run sees this result.
                clusterList = nowList
                AppLog.logDebug(
                    "聚合计算结束==", System.currentTimeMillis()
                )
            } }
            // The callback runs on the main thread with the same list now stored in clusterList.
            withContext(Dispatchers.Main) {
                successCallback(nowList)
            }
        }
    }
}
