/*
 * Drives a route-weather screen: it keeps the start and end locations, their realtime weather and
 * a banner and life-index result in LiveData, and ranks candidate drive paths by forecast weather.
 * getAllPathWeather cancels the previous job, clears the shared pathWeatherMap and publishes a
 * base path list through prepareBottomInfo. It then runs one getWeather call per path on IO; each
 * call writes its result into the map under a lock. Once all calls finish, the main coroutine
 * scores each list item by notable-weather and alert counts, reorders and flags the items, and
 * publishes the list. selectPathIndex later toggles selection on that same list.
 */
package com.alnenor.container.solvefen.viewmodel

import com.google.gson.reflect.TypeToken
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.DrivingTracker
import app.common.UrlConfig
import app.weather.skycon.SkyConChecker
import com.amap.api.maps.model.LatLng
import com.amap.api.services.route.DrivePathV2
import com.amap.api.services.route.DriveRouteResultV2
import com.alnenor.bean.solvefen.SolveFenEntity
import com.alnenor.bean.solvefen.SolveFenLatLong
import com.alnenor.bean.solvefen.SolveFenParams
import com.alnenor.bean.solvefen.SolveFenStep
import com.alnenor.bean.lifeindex.LifeIndexEntity
import com.alnenor.entity.ActivitiesBean
import com.alnenor.entity.LocationResult
import com.alnenor.entity.weather.WeatherRealtimeInfo
import com.alnenor.extension.orZero
import com.alnenor.network.ApiClient
import com.alnenor.network.coroutines.connect
import com.alnenor.network.coroutines.getOrNull
import com.alnenor.network.coroutines.onFailure
import com.alnenor.network.coroutines.onSuccess
import com.alnenor.repo.RestDataSource
import com.alnenor.util.LocationClient
import com.alnenor.utils.AppLog
import com.alnenor.utils.GsonUtils
import drive.weather.DrivePathItem
import timeformat.TimeFormatter
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.concurrent.TimeUnit

/**
 * Holds its state across configuration changes; every coroutine runs in viewModelScope and is
 * cancelled when the ViewModel is cleared.
 */
class SolveFenViewModel : ViewModel() {

    companion object {
        /**
         * getLocationWeather posts to startLocationWeather only for this value; any other value,
         * not just DRIVE_END_LOCATION, goes to endLocationWeather.
         */
        const val DRIVE_START_LOCATION = 1
        const val DRIVE_END_LOCATION = 2
    }

    var isFromLocation = false // 是否从定位的点发起导航


    var clickEndLocation = MutableLiveData<Boolean>()

    var clickChooseTime = MutableLiveData<Boolean>()

    var bannerActivityInfo = MutableLiveData<ActivitiesBean?>()

    // 当前默认是选的起点
    var locationType = DRIVE_START_LOCATION

    // 咸阳位置信息
    val initLocation = LatLng(34.5408, 108.9236)

    var startLocationWeather = MutableLiveData<WeatherRealtimeInfo>()
    var endLocationWeather = MutableLiveData<WeatherRealtimeInfo>()


    var endLocationResult = MutableLiveData<LocationResult>()
    /**
     * Read by getAllPathWeather as the fallback route origin and as the start label in tracking
     * events.
     */
    var startLocationResult = MutableLiveData<LocationResult>()


    // 每一条路线的天气情况
    var pathWeatherLiveData = MutableLiveData<HashMap<DrivePathV2, SolveFenEntity>>()


    // 带天气的底部PathInfo 基础数据
    val bottomPathInfoLiveData = MutableLiveData<Pair<DrivePathV2, List<DrivePathItem>>>()

    // 带天气的底部PathInfo 最终数据
    val bottomPathWeatherInfoLiveData = MutableLiveData<List<DrivePathItem>>()

    var showLoading = MutableLiveData<Boolean>()

    var lifeIndexEntity = MutableLiveData<LifeIndexEntity?>()

    /**
     * Written from IO coroutines inside synchronized blocks and read on Main after awaitAll.
     * pathWeatherLiveData is given this same instance, so the clear() in the next
     * getAllPathWeather also empties what its observers hold.
     */
    private val pathWeatherMap = hashMapOf<DrivePathV2, SolveFenEntity>()
    /**
     * Cancelled at the start of each getAllPathWeather, so a slower earlier request cannot publish
     * over a newer one.
     */
    private var pathWeatherJob: Job? = null
    /**
     * One instance is given to both bottomPathInfoLiveData and bottomPathWeatherInfoLiveData, so
     * clearing, sorting or flagging it changes what both expose.
     */
    private val bottomPathInfoList = arrayListOf<DrivePathItem>()

    /**
     * Counts weather points that have at least one alert, not the total number of alerts. For
     * alert lists of sizes [2, none, 0, 1] it returns 2; a null weatherPoint gives 0.
     */
    private fun getAlertCount(entity: SolveFenEntity): Int {
        entity.weatherPoint?.let {
            var count = 0
            it.forEach { point ->
                if (point.alerts?.size.orZero() > 0) {
                    count++
                }
            }
            return count
        }
        return 0
    }

    /**
     * Counts points whose sky condition SkyConChecker marks as notable and logs each one.
     */
    private fun getBadWeatherCount(entity: SolveFenEntity): Int {
        var count = 0
        entity.weatherPoint?.let {
            val badList = it.filter { skc ->
                SkyConChecker.isNotableSkyCon(skc.skyConCode)
            }
            badList.forEach { e ->
                AppLog.logError(
                    "【不利天气】第 $count 个",
                    "${e.time}=${GsonUtils.toJson(e.admins)}=${e.skyConCode}"
                )
                count++
            }
        } ?: return Int.MAX_VALUE
        return count
    }


    /**
     * Turns the path into request params: the origin plus, for each step, its distance, its
     * duration truncated to Int and its polyline. Returns null when the request fails.
     */
    private suspend fun getWeather(
        drivePath: DrivePathV2,
        startTime: Long,
        latLngStart: LatLng
    ): SolveFenEntity? {
        val start = SolveFenLatLong(latLngStart.latitude, latLngStart.longitude)
        val stepList = drivePath.steps.map {
            SolveFenStep(it.stepDistance, it.costDetail.duration.toInt(), it.polyline.map { p ->
                SolveFenLatLong(p.latitude, p.longitude)
            })
        }
        val params = SolveFenParams(startTime, start, stepList)

        val result = connect {
            RestDataSource.starPluckerApiService.getSolveFen(params)
        }

        result.onSuccess {
            it?.apply {
                weatherPoint
            }
        }.onFailure {
            it.throwable
        }
        val movie = result.getOrNull()


        // Throws CancellationException if the job was cancelled while the request ran, so a
        // superseded response is not stored in the map for the new request.
        coroutineContext.ensureActive()
        movie?.let {
            synchronized(pathWeatherMap) {
                pathWeatherMap[drivePath] = it
            }
        }
        return movie
    }

    /**
     * Builds one item per path and marks only selectPath as selected. It publishes the list right
     * away, before any weather arrives, ordered by timestamp.
     */
    private fun prepareBottomInfo(routeResult: DriveRouteResultV2, selectPath: DrivePathV2) {
        // 准备来底部数据源
        bottomPathInfoList.clear()
        routeResult.paths.forEach {
            bottomPathInfoList.add(
                DrivePathItem(
                    it.cost.duration.toLong(),
                    it.distance,
                    selectPath == it,
                    361,
                    path = it
                )
            )
        }
        if (bottomPathInfoList.size > 1) {
            bottomPathInfoList.sortWith(compareBy<DrivePathItem> { it.timestamp })
        }
        bottomPathInfoLiveData.value = Pair(selectPath, bottomPathInfoList)
    }

    /**
     * Fetches realtime weather for one endpoint. Failures and null results post nothing, so the
     * previous value stays.
     */
    fun getLocationWeather(locationString: String, locationType: Int) {
        viewModelScope.launch {
            val result = connect {
                RestDataSource.normalWeatherService.getRealtimeWeather(
                    latLng = locationString
                )
            }
            result.onSuccess {
                it?.result?.realtime?.let {
                    if (locationType == DRIVE_START_LOCATION) {
                        startLocationWeather.postValue(it)
                    } else {
                        endLocationWeather.postValue(it)
                    }
                }
            }.onFailure {
            }
        }
    }

    /**
     * Posts only the first entry of the "activities" array. A missing array posts nothing, and a
     * parse exception is caught and printed.
     */
    fun getActivityBanner() {
        ApiClient.getAsync(
            UrlConfig.buildRequestQuery("F08", null),
            object : ApiClient.ApiCallback() {
                override fun onSuccess(json: JSONObject?) {
                    super.onSuccess(json)
                    json?.let {
                        try {
                            val array = json.optJSONArray("activities")
                            if (array != null) {
                                val list = GsonUtils.fromJsonSafeType<List<ActivitiesBean?>>(
                                    array.toString(),
                                    object : TypeToken<List<ActivitiesBean?>?>() {}.type
                                )
                                bannerActivityInfo.postValue(list?.firstOrNull())
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        )
    }

    /**
     * Call order matters: cancel the old job, clear the map, then rebuild the base list before
     * launching. startTime is in milliseconds and is converted to seconds for the request.
     */
    fun getAllPathWeather(
        routeResult: DriveRouteResultV2,
        selectPath: DrivePathV2,
        startTime: Long
    ) {
        pathWeatherJob?.cancel()
        synchronized(pathWeatherMap) {
            pathWeatherMap.clear()
        }
        prepareBottomInfo(routeResult, selectPath)
        pathWeatherJob = viewModelScope.launch(Dispatchers.Main) {
            val async = arrayListOf<Deferred<SolveFenEntity?>>()
            routeResult.paths.forEach { dp ->
                async.add(
                    async(Dispatchers.IO) {
                        val tempLatLng = LatLng(
                            startLocationResult.value?.latitude.orZero(),
                            startLocationResult.value?.longtitude.orZero()
                        )

                        // Prefers the device's last known location as the origin and falls back to
                        // the chosen start location.
                        val latLng = LocationClient.getInstance().lastLocation?.latLng ?: tempLatLng
                        getWeather(
                            dp,
                            TimeUnit.MILLISECONDS.toSeconds(startTime),
                            latLng
                        )
                    }
                )
            }

            val result = async.awaitAll()
            val empty = result.filter {
                it == null
            }
            // Tracks a failure when every request returned null. With no paths at all, 0 == 0, so
            // it is tracked too.
            if (empty.size == result.size) {
                DrivingTracker.trackWeatherFail(
                    startLocationResult.value?.location ?: "",
                    endLocationResult.value?.location ?: "",
                    TimeFormatter.format(routeResult.paths.minByOrNull {
                        it.distance
                    }?.distance.orZero())
                )
            }
            // Reading without the lock is possible here because awaitAll has already ended every
            // writer.
            if(pathWeatherMap.isNotEmpty()) {
                DrivingTracker.trackWeatherDataShow(
                    startLocationResult.value?.location ?: "",
                    endLocationResult.value?.location ?: "",
                    TimeFormatter.format(routeResult.paths.minByOrNull {
                        it.distance
                    }?.distance.orZero()),
                    routeResult.paths.size
                )
            }


            pathWeatherLiveData.value = pathWeatherMap
            // Only items whose path received weather are rescored: startIndex holds the
            // notable-weather count and endIndex the alert count. Items without weather keep their
            // prepareBottomInfo values.
            bottomPathInfoList.forEach {
                it.path?.let { path ->
                    pathWeatherMap[path]?.let { entity ->
                        it.isExpanded = true
                        it.isSelected = false
                        it.startIndex = getBadWeatherCount(entity)
                        it.endIndex = getAlertCount(entity)
                        it.isHighlighted = false
                        it.isVisible = false
                    }
                }
            }


            // Picks the fastest path among those tied for the fewest notable-weather points,
            // highlights it, and places it first ahead of the rest ordered by timestamp. For
            // startIndex [2,0,0] with timestamps [100,300,200], it picks 200 and the order becomes
            // [200,100,300].
            if (bottomPathInfoList.size > 1) {
                if (bottomPathInfoList.size > 1) {
                    bottomPathInfoList.sortWith(compareBy<DrivePathItem> { it.startIndex })
                }
                // After sorting, the first item has the lowest count and takeWhile always keeps
                // it, so first is never null and the list keeps its size for the index-1 access
                // below.
                val least = bottomPathInfoList.first().startIndex
                val leastList = bottomPathInfoList.takeWhile {
                    it.startIndex == least
                }
                val first = leastList.minByOrNull {
                    it.timestamp
                }

                first?.isHighlighted = true
                first?.let { bottomPathInfoList.remove(it) }

                if (bottomPathInfoList.size > 1) {
                    bottomPathInfoList.sortWith(compareBy<DrivePathItem> { it.timestamp })
                }


                first?.let { bottomPathInfoList.add(0, it) }

                // In the example the item at index 1 has timestamp 100 < 200, so it becomes
                // visible; otherwise the highlighted first item does.
                if (bottomPathInfoList[1].timestamp < bottomPathInfoList[0].timestamp) {
                    bottomPathInfoList[1].isVisible = true
                } else {
                    first?.isVisible = true
                }
            } else {
                // With a single path there is nothing to compare, so it is just selected and
                // enabled, with no highlight.
                bottomPathInfoList.firstOrNull()?.apply {
                    isHighlighted = false
                    isVisible = false
                    isEnabled = true
                    isSelected = true
                }
            }


            // 选中第一条线路
            bottomPathInfoList.firstOrNull()?.isSelected = true
            // Publishes the reordered list; observers of bottomPathInfoLiveData see the same
            // instance.
            bottomPathWeatherInfoLiveData.value = bottomPathInfoList

        }
    }


    /**
     * 当前选择的
     */
    fun selectPathIndex(selectPathV2: DrivePathV2) {
        // Selects only the item whose path equals the argument. Both LiveData usually hold the
        // same list, so this runs over the same items twice.
        bottomPathInfoLiveData.value?.second?.forEach {
            it.isSelected = selectPathV2 == it.path
        }
        bottomPathWeatherInfoLiveData.value?.forEach {
            it.isSelected = selectPathV2 == it.path
        }
        val solveFenEntity = pathWeatherMap[selectPathV2]
        solveFenEntity?.let {
            getBadWeatherCount(it)
        }
    }


    /**
     * Default field code sent with the life-index request.
     */
    private val DRIVE_IDNEX_FIELD = "21"

    /**
     * Posts null on failure so observers can clear an earlier life-index result.
     */
    fun getLifeIndexData(
        latitude: Double,
        longitude: Double,
        fields: String = DRIVE_IDNEX_FIELD,
        days: Int
    ){
        viewModelScope.launch (Dispatchers.Main){
            val result = connect {
                RestDataSource.starPluckerApiService.getLifeIndex(
                    latitude,
                    longitude,
                    fields,
                    days
                )
            }
            result.onSuccess {
                lifeIndexEntity.postValue(it)
            }.onFailure {
                lifeIndexEntity.postValue(null)
            }
        }
    }

}
