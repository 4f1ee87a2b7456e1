/*
 * Holds the home screen's state as LiveData and drives weather loading for the selected location.
 * requestWeatherData reads `location` and drops a repeat for the same coordinate within one
 * second. It then asks ForecastDataRepo for the forecast and, for non-cached places, triggers
 * tide, earthquake and typhoon loads, plus either map-layer data or glow info depending on the map
 * zoom. ForecastDataRepo answers through onSuccess and onError, which publish weatherDataModel. On
 * a first load, cached location and weather are shown after a startup delay if no live data has
 * arrived. Lifecycle callbacks pause and resume repo polling, and further methods fetch banner,
 * bubble, activity-card, invite, trial-card and VIP data into their own LiveData or callbacks.
 */
package com.alnenor.viewmodel

import analytics.CommonEventTrack
import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.alnenor.container.globalConfigDialogManager.GlobalConfigDialogViewModel
import androidx.lifecycle.viewModelScope
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapsInitializer
import com.amap.api.maps.model.LatLng
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alnenor.util.AppConstants
import app.common.UrlConfig
import app.AppInitializer
import dao.AppStatusDao
import com.alnenor.bean.BubbleConfig
import com.alnenor.bean.LifeIndex
import com.alnenor.bean.Typhoon
import com.alnenor.bean.config.BgImage
import com.alnenor.bean.config.HomeCityBgConfig
import com.alnenor.bean.config.resolveBgImage
import com.bumptech.glide.Glide
import com.alnenor.bean.invite.NewInviteEntity
import com.alnenor.bean.lifeindex.LifeIndexEntity
import com.alnenor.bean.weather.BrineVoEntityV2
import com.alnenor.bean.weather.WeatherAlertV2
import com.alnenor.bean.weather.WeatherDataModel
import com.alnenor.container.activities.ActivitiesManager
import com.alnenor.container.firstInstallGuideToPay.FirstDayPromotionDataRepo
import com.alnenor.container.home.viewmodel.HomeTyphoonViewModel
import com.alnenor.container.maplayer.service.MapDataService
import com.alnenor.container.tide.viewmodel.TideDetailViewModel
import com.alnenor.entity.ActivityCardInfo
import com.alnenor.entity.AdInfo
import com.alnenor.entity.CLocation
import com.alnenor.entity.CityLimitEntity
import com.alnenor.entity.LifeEntranceInfo
import com.alnenor.entity.LocationResult
import com.alnenor.entity.TrialCardInfo
import com.alnenor.entity.VipInfoResp
import com.alnenor.entity.WeatherActivitiesBannerInfo
import com.alnenor.entity.history.HistoryTempEntity
import com.alnenor.entity.lifeindex.PhotoMapLjEntity
import com.alnenor.entity.weather.SunTimeEntity
import com.alnenor.entity.weather.WeatherDataInfo
import com.alnenor.extension.parseDouble
import com.alnenor.extension.orZero
import com.alnenor.network.ApiClient
import com.alnenor.network.GeoSearch
import com.alnenor.network.OrderApi
import com.alnenor.network.ResponseCallback
import com.alnenor.network.coroutines.ApiResult
import com.alnenor.network.coroutines.connect
import com.alnenor.network.retrofit.ApiService
import com.alnenor.network.retrofit.HttpResult
import com.alnenor.provider.DataProvider
import com.alnenor.repo.ForecastDataRepo
import com.alnenor.repo.HistoryWeatherRepo
import com.alnenor.repo.LocationDataRepo
import com.alnenor.repo.WeatherDataRepo
import com.alnenor.service.PluginDataService
import com.alnenor.util.BackgroundTaskExecutor
import com.alnenor.util.LocationClient
import com.alnenor.util.PreferenceStore
import com.alnenor.util.PermissionHelper
import com.alnenor.util.AppUtils
import com.alnenor.util.SystemUtil
import com.alnenor.util.TyphoonShareHelper
import com.alnenor.util.UserManager
import com.alnenor.utils.AppLog
import com.alnenor.utils.GsonUtils
import com.alnenor.utils.HandlerUtils
import com.alnenor.utils.MapUtils
import com.alnenor.utils.orDefaultLatitude
import com.alnenor.utils.orDefaultLongitude
import com.alnenor.view.MapViewWrapper
import tide.LocationUpdateSignal
import com.alnenor.viewmodel.getGlowInfo as requestGlowInfo
import java.util.Calendar
import java.util.HashMap
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.RequestBody
import org.json.JSONObject
import com.alnenor.repo.ForecastDataRepo.WeatherListener

/**
 * Registers itself as a ForecastDataRepo listener in init and unregisters in onCleared. The
 * onPause and onResume callbacks only run once an owner adds this instance as a lifecycle
 * observer.
 */
class WeatherViewModel(application: Application) : AndroidViewModel(application), WeatherListener,
    DefaultLifecycleObserver {

    /**
     * Read by the showType setter and shareTyphoon; while it is null, both skip their map work.
     */
    var mapViewWrapper: MapViewWrapper? = null
    /**
     * These three are set only through setViewModel. Until then the safe calls in realRequestData
     * skip tide, earthquake and typhoon loading.
     */
    private var tideViewModel: TideDetailViewModel? = null
    private var earthquakeCardViewModel: EarthquakeCardViewModel? = null
    private var homeTyphoonViewModel: HomeTyphoonViewModel? = null
    /**
     * Parsed strategy list kept after the first fetch, so handleActivityCardVisibility can reuse
     * it without another network call.
     */
    var activityCardStrategy: List<ActivityCardInfo>? = null
    private val firstDayPromotionDataRepo by lazy { FirstDayPromotionDataRepo.instance }
    val mTrialCardInfo = MutableLiveData<TrialCardInfo>()
    val mVipInfoResp = MutableLiveData<VipInfoResp>()
    var firstShowingCard: String? = null
    private val weatherDataRepo by lazy { WeatherDataRepo.getInstance() }
    /**
     * Refers to the same LiveData that GlobalConfigDialogViewModel exposes, so both share one
     * value.
     */
    val showTargetPage = GlobalConfigDialogViewModel.targetPage
    val showCommentDialog = MutableLiveData<Boolean>()
    val showMapFeedBack = MutableLiveData<Boolean>()
    var needShowFeedBackAfterDialog: Boolean = false
    val isMapNewProgress: Boolean = true

    val titleBarIsLight: MutableLiveData<Boolean> = MutableLiveData()

    //通用天气数据
    val weatherDataModel = MutableLiveData<WeatherDataModel>()

    val titleBarAlpha = MutableLiveData<Float>()

    // titleBar背景alpha
    val titleBarBgAlpha = MutableLiveData<Float>()

    // titleBar背景色
    val titleBarBackgroundColor = MutableLiveData<Int>(Color.WHITE)

    // 当前svip icon点击事件传递
    val svipActivityClick = MutableLiveData<Boolean>()

    // 底牌变化
    val oneCardAfterUserChange = MutableLiveData<Boolean>()

    //教程提示变化
    val homeActivityTabFoldShow = MutableLiveData<Boolean>()

    //tab教程
    val homeActivityTabShow= MutableLiveData<Boolean>()

    //会员入口图片
    val svipIconResDrawable = MutableLiveData<Int>()

    //邀请码信息v2
    val newInviteEntityV2 = MutableLiveData<NewInviteEntity>()

    //底牌图片
    val oneCardIconShowResDrawable = MutableLiveData<Pair<Boolean, Int>>()

    //限时抢购提示入口
    val flashSaleButtonVisble = MutableLiveData<Int>()

    //titleBar文字颜色
    val titleBarTextColor = MutableLiveData<Int>()

    /**
     * Reset to true by every requestWeatherData call that gets past the null-location lookup.
     */
    var needToastError = true
    /**
     * toMapFragment sets homeType and homeTabType to 2. toWeatherFragment sets only homeTabType
     * back to 1.
     */
    val homeType = MutableLiveData(1)
    val homeTabType = MutableLiveData(1)
    var isAppBackToForeground = MutableLiveData(false)
    var isNlpClickGoMap = MutableLiveData(false)

    //首页地址
    val location = MutableLiveData<CLocation?>(LocationClient.getInstance().currentLocation)

    //闪屏跳转类型
    val splashType = MutableLiveData<Int>()

    //邀请好友分享条件
    val isShowInvitationalShareCard = MutableLiveData(false)

    // 上下滚动
    val contentScrollY = MutableLiveData<Int>()

    //纵向选中的卡片index
    var currentPageIndex = MutableLiveData(0)

    //广告信息
    val adInfo = MutableLiveData<List<AdInfo?>?>()

    var isInit = true

    var isActive = true

    //光影
    val glowData = MutableLiveData<Pair<String, PhotoMapLjEntity>>()

    /**
     * The setter logs every assignment. It is set to true by realAutomaticLocation,
     * showCacheLocation and the cached-weather fallback.
     */
    var needMove = false
        set(value) {
            field = value
            AppLog.d(
                "WeatherViewModel",
                "needMove set to $value"
            )
        }

    /**
     * Initialised once from homeType, so it is 1 unless homeType was changed first. The setter
     * forwards each value to the map view, and assigning 2 posts 1 to checkShowMapGuide.
     */
    var showType = homeType.value ?: 1
        set(value) {
            field = value
            mapViewWrapper?.mapView?.showType = value
            if (value == 2) {
                checkShowMapGuide.postValue(1)
            }
        }

    var locationFrom = -1
    /**
     * Becomes true when cached weather is shown. It gates showCacheLocation and the address
     * refresh in onSuccess, and its negation is reported in the first-load error event.
     */
    var showLoading = false

    var titleBarLoading = MutableLiveData<Boolean>()

    val lifeIndexOrder = MutableLiveData<Pair<String, ArrayList<LifeIndex>>>()

    //安装时间
    internal var installTime = PreferenceStore.getInstance().get("KEY_INSTALL_TIME", 0L)
    internal val lastInstallTime = SystemUtil.getLastUpdateTime(AppInitializer.getContext())

    //底部活动卡片
    val displayedActivityCard = MutableLiveData<ActivityCardInfo>()
    var showActivityCard = true

    //好友卡片
    val friendCardUrl = MutableLiveData<String>()

    //40天
    val brineVoEntityV2 = MutableLiveData<Pair<String, BrineVoEntityV2?>>()

    //地图类型
    val initMapLayerType = MutableLiveData<String>()
    val selectMapLayer = MutableLiveData<Int>()

    //重置定位时地图回中点
    val resetMapLocation = MutableLiveData<LatLng>()

    val onBackAppEvent = MutableLiveData<Int>()

    val userInfoChange = MutableLiveData<Boolean>()

    val onAddressRequest = MutableLiveData<Boolean>()

    val mainTabFakeChange = MutableLiveData<Int>();

    // 首页地址收藏
    val favoriteLocationsChange = MutableLiveData<Int>();
    val favoriteLocationsError = MutableLiveData<Int>();

    val lifeTabBubbleConfig = MutableLiveData<BubbleConfig>()
    val mapActivitiesConfig = MutableLiveData<WeatherActivitiesBannerInfo>();
    val sideActivitiesConfig = MutableLiveData<WeatherActivitiesBannerInfo>();
    val isScroll = MutableLiveData<Boolean>();

    val weatherActivitiesBannersConfig = MutableLiveData<List<LifeEntranceInfo>>();
    val checkShowMapGuide = MutableLiveData<Int>()

    var statusBarMode: Int = -1

    var titleBarHeight: Int = 0

    //当前选择的卡片
    val selectCard = MutableLiveData<String>()

    val showCardInBottom = MutableLiveData<String>()

    //是否显示AI语音播报入口按钮
    val isShowCardbtnAivoice = MutableLiveData<Boolean>()
    val becauseRewardVideoRefresh = MutableLiveData<Boolean>()
    val beforeChangTabToMapIsCurrentLocation = MutableLiveData<Boolean>()

    //历史同期天气
    val historyTempData = MutableLiveData<Pair<String, HistoryTempEntity>>()

    //数据是否正在请求中
    var isDataLoading: Pair<String, Boolean> = "" to false

    // 记录每个坐标上一次请求的时间
    private var requestCacheTime = HashMap<String, Long>()
    /**
     * Cleared only in onError. Until then, every requestWeatherData call that passes the throttle
     * schedules showCacheLocationAndWeather.
     */
    private var firstLoadData:Boolean = true // 首次进入数据是否加载

    init {
        // ForecastDataRepo is a singleton that keeps this listener until onCleared removes it.
        ForecastDataRepo.getInstance().addListener(this)
    }

    /**
     * Stores the raw activity-card strategy JSON under KEY_ACTIVITY_CARD_STRATEGY, so a failed
     * fetch can fall back to it.
     */
    val appStatusDao: AppStatusDao by lazy { AppStatusDao() }


    /**
     * Fetches the C01 config. A response with an "activities" array is parsed and stored. A
     * network error falls back to the stored JSON. A response without that array does nothing.
     */
    private fun getActivityCardStrategyInfo() {
        val url = UrlConfig.buildRequestQuery("C01", null)
        ApiClient.getAsync(url, object : ApiClient.ApiCallback() {
            override fun onSuccess(json: JSONObject?) {
                AppLog.d("activityCard", "json : $json")
                val jsonArray = json?.optJSONArray("activities")
                jsonArray?.let {
                    val msgStr = it.toString()
                    // An empty array still serialises as "[]", so it is parsed and stored as an
                    // empty list, and the displayed card becomes null.
                    if (!TextUtils.isEmpty(msgStr)) {
                        parseActivityCardStrategy(msgStr)
                    } else {
                        onFallback()
                    }
                }
            }

            override fun onError(status: String?, response: JSONObject?) {
                onFallback()
            }

            // 使用本地缓存的活动卡片策略
            fun onFallback() {
                // A missing or empty saved value leaves activityCardStrategy and the displayed
                // card unchanged.
                val activityCardStrategyJson =
                    appStatusDao.getStatus("KEY_ACTIVITY_CARD_STRATEGY")?.value ?: ""
                if (!TextUtils.isEmpty(activityCardStrategyJson)) {
                    parseActivityCardStrategy(activityCardStrategyJson)
                }
            }

            fun parseActivityCardStrategy(msgStr: String) {
                try {
                    // The raw string is saved before Gson runs. Text that later fails to parse is
                    // therefore still stored and re-read on the next fallback, and the exception
                    // is only printed.
                    appStatusDao.save("KEY_ACTIVITY_CARD_STRATEGY", msgStr)
                    val listType = object : TypeToken<List<ActivityCardInfo>>() {}.type
                    val cardStrategyList: List<ActivityCardInfo>? =
                        Gson().fromJson(msgStr, listType)
                    AppLog.d("activityCard", "cardStrategyList : $cardStrategyList")
                    activityCardStrategy = cardStrategyList
                    notifyDisplayActivityCard(cardStrategyList)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        })
    }

    /**
     * Prefers the first forecast centre point. Without any, it uses the last history point, so
     * historyPoints must be non-empty in that case, or last() throws NoSuchElementException.
     */
    private fun getLatLng(typhoon: Typhoon): LatLng {
        return if (typhoon.centerPoints.isNullOrEmpty()) {
            LatLng(
                typhoon.historyPoints.last().lat.toDouble(),
                typhoon.historyPoints.last().lng.toDouble()
            )
        } else {
            LatLng(
                typhoon.centerPoints.first().lat.toDouble(),
                typhoon.centerPoints.first().lng.toDouble()
            )
        }
    }

    /**
     * The third argument to request is always true here. The forecast callback is switched to Main
     * before realRequestDataBody runs.
     */
    private fun realRequestData(
        lonlat: String,
        location: CLocation?,
        cLocation: LocationResult,
        polling: Boolean
    ) {
        // The callback runs on Main and reads weatherDataModel at that moment; it also loads the
        // 40-day forecast of the place.
        ForecastDataRepo.getInstance().request(lonlat, polling, true) {
            viewModelScope.launch(Dispatchers.Main) {
                realRequestDataBody(this@WeatherViewModel, lonlat, cLocation)
            }
        }
        // 缓存定位点仅拉取天气
        if (cLocation.isCacheLocation) {
            // A cached location only refreshes weather; tide, earthquake and typhoon requests wait
            // for a real fix.
            return
        }

        // 获取潮汐
        tideViewModel?.getNearestPortTideInfo(cLocation.latitude, cLocation.longtitude)
        // 获取地震预警
        earthquakeCardViewModel?.getEarthquakeCardData(
            location?.latLng?.longitude.orZero(), location?.latLng?.latitude.orZero()
        )

        // 更新台风数据
        homeTyphoonViewModel?.requestTyphoonData(location?.latLng)
    }


    /**
     * Takes the first comma part as longitude and the last as latitude. Results are memoised per
     * coordinate string and day, so a hit posts immediately. A failed or null response posts
     * nothing.
     */
    internal fun requestHistoryWeatherSameDay(lonlatString: String) {
        val dealLonlat = lonlatString.split(",".toRegex())
        val lon = dealLonlat.firstOrNull().parseDouble()
        val lat = dealLonlat.lastOrNull().parseDouble()

        // The key is the Pair's text. For example, "116.4,39.9" on day 123 gives "(116.4,39.9,
        // 123)", so the next day misses and refetches.
        val cacheKey = (lonlatString to Calendar.getInstance().get(Calendar.DAY_OF_YEAR)).toString()

        ForecastDataRepo.getInstance().historyTempCache[cacheKey]?.let {
            historyTempData.postValue(lonlatString to it)
            return
        }

        viewModelScope.launch {
            when (val response =
                HistoryWeatherRepo.requestHistoryWeatherSameDay(lon = lon, lat = lat)) {
                is HttpResult.Success -> {
                    response.value?.let {
                        ForecastDataRepo.getInstance().historyTempCache[cacheKey] = it
                        historyTempData.postValue(lonlatString to it)
                    }
                }

                else -> {}
            }
        }
    }

    internal fun saveCurrentLocation(locationInfo: LocationResult?, weatherData: WeatherDataModel?) {
        // A failed response or a missing result leaves the previously cached location and weather
        // untouched.
        if (weatherData?.success == true && weatherData.result != null) {
            DataProvider.getInstance().saveCacheLocation(locationInfo, weatherData)
        }
    }

    /**
     * 更新地址信息
     *
     * @param cLocation 需要更新的地址
     */
    fun updateLocation(
        cLocation: LocationResult?,
        forceUpdate: Boolean = true,
        requestWeather: Boolean = true
    ) {
        // Skips only when the coordinates match and forceUpdate is false. forceUpdate defaults to
        // true in this overload, so default calls always overwrite. A null cLocation is compared
        // as (0,0) and then stores null.
        if (MapUtils.isSameLatLng(
                location.value?.latLng,
                LatLng(cLocation?.latitude.orZero(), cLocation?.longtitude.orZero())
            ) && !forceUpdate
        ) {
            return
        }
        location.value = cLocation?.toCLocation()
        if (requestWeather) requestWeatherData()
    }

    fun updateLocation(
        cLocation: CLocation?,
        forceUpdate: Boolean = false,
        requestWeather: Boolean = false
    ) {
        if (MapUtils.isSameLatLng(
                location.value?.latLng,
                cLocation?.latLng
            ) && !forceUpdate
        ) return
        // Clearing isFromLoop makes requestWeatherData show titleBarLoading for auto-locations and
        // request the map weather layer. requestWeather does not suppress the request itself.
        if (!requestWeather) {
            cLocation?.isFromLoop = false
        }
        location.value = cLocation
        requestWeatherData()
    }

    /**
     * 鲜花地图活动配置
     */
    fun fetchFlowerMapActivitiesConfig() {
        // Posts the same parsed config to both mapActivitiesConfig and sideActivitiesConfig. A
        // null JSON, an error or an empty activity list posts null to both. A parse exception
        // posts nothing, so observers keep their previous value.
        ApiClient.getAsync(
            UrlConfig.buildRequestQuery("A09", null),
            object : ApiClient.ApiCallback() {
                override fun onError(status: String?, response: JSONObject?) {
                    super.onError(status, response)
                    mapActivitiesConfig.postValue(null)
                    sideActivitiesConfig.postValue(null)
                }

                override fun onSuccess(json: JSONObject?) {
                    super.onSuccess(json)
                    try {
                        if (json == null) {
                            mapActivitiesConfig.postValue(null)
                            sideActivitiesConfig.postValue(null)
                            return
                        }
                        val config = GsonUtils.fromJson(
                            json.toString(),
                            WeatherActivitiesBannerInfo::class.java
                        )
                        // Only the first banner's items get the textIsShow flag. Each flag is read
                        // from the preference MapBannerPresenter writes (activity name + id),
                        // defaulting to true.
                        if (config != null && config.activities.isNotEmpty()) {
                            // Only activities[0] is touched; items of later activities keep their
                            // parsed textIsShow.
                            val pagerList = config.activities[0].items
                            if (pagerList.isNotEmpty()) {
                                pagerList.forEach {
                                    PreferenceStore.getInstance()
                                        .get(it.activity_name + it.id, true)
                                        .let { value ->
                                            it.textIsShow = value
                                        }
                                }
                            }
                            mapActivitiesConfig.postValue(config)
                            sideActivitiesConfig.postValue(config)
                        } else {
                            mapActivitiesConfig.postValue(null)
                            sideActivitiesConfig.postValue(null)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

            })
    }

    /**
     * Posts only the first bubble, and only when its id differs from the stored
     * KEY_LIFE_TAB_BUBBLE_CONFIG_ID (default -1) and its text is non-empty. With id 7 stored, a
     * first bubble with id 7 is skipped, while id 8 with text is posted. Errors post nothing.
     */
    fun fetchLifeTabBubbleConfig() {
        ApiClient.getAsync(UrlConfig.buildRequestQuery("A06", null),
            object : ApiClient.ApiCallback() {
                override fun onSuccess(json: JSONObject?) {
                    super.onSuccess(json)
                    try {
                        json?.apply {
                            val jsonArray = json.optJSONArray("activities")
                            jsonArray?.apply {
                                val str = jsonArray.toString()
                                val listType = object : TypeToken<List<BubbleConfig>>() {}.type
                                val bubbles: List<BubbleConfig>? =
                                    Gson().fromJson(str, listType)
                                if (!bubbles.isNullOrEmpty()) {
                                    val showBindPhoneConfig = PreferenceStore.getInstance()
                                        .get("KEY_LIFE_TAB_BUBBLE_CONFIG_ID", -1)
                                    if (showBindPhoneConfig != bubbles[0].id && bubbles[0].text.isNotEmpty()) {
                                        lifeTabBubbleConfig.postValue(bubbles[0])
                                    }
                                }
                            }
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            })
    }

    /**
     * Keys have the form "dayOfYear=lng,lat", such as "123=116.4,39.9", so entries never carry
     * over to the next day. Each timestamp in cardLimitDataCacheTime shares its key with an entry
     * here.
     */
    internal val cardLimitDataCache = HashMap<String, CityLimitEntity?>()
    internal val cardLimitDataCacheTime = HashMap<String, Long>() // 存储对应缓存的时间戳

    // 缓存有效时间：5分钟（单位：毫秒）
    private val cardLimitDataCacheValidityMs = 300_000L

    /**
     * A valid hit calls back synchronously on the caller's thread. Otherwise getLimitNumber runs
     * in viewModelScope with the key, the request time and any stale entry.
     */
    fun getCardLimitData(
        lng: String,
        lat: String,
        callback: (CityLimitEntity?) -> Unit,
    ) {
        val currentTime = System.currentTimeMillis()
        val cacheKey = "${
            Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
        }=$lng,$lat"

        // 1. 读取缓存和对应的缓存时间
        val cacheData = cardLimitDataCache[cacheKey]
        val cacheTime = cardLimitDataCacheTime[cacheKey] ?: 0L // 默认缓存时间为0（表示无缓存）

        // 2. 判断缓存是否有效（缓存存在 + 未过期）
        val isCacheValid =
            cacheData != null && (currentTime - cacheTime) < cardLimitDataCacheValidityMs

        if (isCacheValid) {
            callback(cacheData)
            return
        }

        viewModelScope.launch {
            getLimitNumber(lng, lat, cacheKey, currentTime, callback, cacheData)
        }
    }

    /**
     * 获取城市天气背景
     */
    suspend fun getCityWeatherBg(lat: Double, lng: Double): HomeCityBgConfig? {
        // Latitude goes before longitude. Any non-Success result, including an error, yields null.
        val result: ApiResult<HomeCityBgConfig> = connect {
            ApiService.getHomeCityBg(lat, lng)
        }
        if (result is ApiResult.Success) {
            return result.value
        }
        return null
    }

    /**
     * The city background for the current theme and screen, loaded synchronously: call it off the
     * main thread. Null without an image or when loading fails.
     */
    fun getCityBgDrawable(bgImage: BgImage?, fragment: Fragment): Drawable? {
        // requireContext sits outside the try, so an unattached fragment throws instead of
        // returning null. submit().get() blocks until Glide finishes decoding.
        val url = bgImage?.resolveBgImage(fragment.requireContext()) ?: return null
        return try {
            Glide.with(fragment).load(url).submit().get()
        } catch (e: Exception) {
            null
        }
    }

    fun getFriendCardEntry() {
        // A null result posts nothing. A result without a "url" key makes getString throw, which
        // sets the URL to null.
        OrderApi.fetchFriendCard("1", object : ResponseCallback {
            override fun onSuccess(result: JSONObject?) {
                if (result != null) {
                    try {
                        setFriendCardUrl(result.getString("url"))
                    } catch (e: Exception) {
                        setFriendCardUrl(null)
                        e.printStackTrace()
                    }
                }
            }

            override fun onFailure(msg: String?) {
                setFriendCardUrl(null)
            }

            fun setFriendCardUrl(url: String?) {
                BackgroundTaskExecutor.post {
                    friendCardUrl.value = url
                }
            }

        })
    }

    fun handleActivityCardVisibility() {
        // run returns Unit, which is non-null, so the fetch branch runs only while
        // activityCardStrategy is null.
        activityCardStrategy?.run {
            notifyDisplayActivityCard(this)
        } ?: kotlin.run {
            getActivityCardStrategyInfo()
        }
    }

    fun initCollectLocations() {
        val repo = LocationDataRepo.getInstance()
        // Avoids starting a second refresh while one is in flight.
        if (repo.getLoading()) {
            return
        }
        repo.refreshCollectLocations()
    }

    fun notifyDisplayActivityCard(activityCardStrategy: List<ActivityCardInfo>?) {
        val userManager = UserManager.getInstance()
        // Membership is read on the calling thread before the post. VIP and SVIP users get a null
        // card, and others get the first strategy entry, which is null for an empty or null list.
        val isVipOrSvip = userManager.isVip || userManager.isSvip
        val isSvip = userManager.isSvip
        BackgroundTaskExecutor.post {
            val card = if (isVipOrSvip || isSvip) null else activityCardStrategy?.firstOrNull()
            displayedActivityCard.postValue(card)
        }
    }

    /**
     * Process-wide values shared by every instance of this view model.
     */
    companion object {
        /**
         * Computed once per process, so a later write to KEY_MAP_GUIDE_SHOWN does not change it
         * until restart.
         */
        val isNeedShowMapGuide: Boolean by lazy {
            !PreferenceStore.getInstance().get("KEY_MAP_GUIDE_SHOWN", false)
        }

        var isUserTouched = false

        var notificationInfo: Map<String, String>? = null

        /**
         * Both image getters read the preference on every access and default to an empty string.
         */
        val smartAssistantLightImage: String
            get() = PreferenceStore.getInstance()
                .get("key_smart_assistant_tab_activities_image_light", "")

        val smartAssistantDarkImage: String
            get() = PreferenceStore.getInstance()
                .get("key_smart_assistant_tab_activities_image_dark", "")

        /**
         * A logged-in VIP or SVIP user gives "paid", another logged-in user "free_user", and a
         * signed-out user "visitor". fetchWeatherActivitiesConfig sends this value.
         */
        fun getUserType(): String {
            val userManager = UserManager.getInstance()
            if (userManager.isLoggedIn) {
                if (userManager.isVip || userManager.isSvip) {
                    return "paid"
                } else {
                    return "free_user"
                }

            } else {
                return "visitor"
            }
        }

        /**
         * Both tab checks need the stored flag and the Chinese or Traditional locale check to hold
         * at once.
         */
        fun isSmartAssistantTabShown(): Boolean {
            val show =
                PreferenceStore.getInstance()
                    .get("key_show_smart_assistant_tab", false)
            return show && AppUtils.isChineseOrTraditional(AppInitializer.getContext())
        }

        fun isLifeTabShown(): Boolean {
            val show =
                PreferenceStore.getInstance().get("KEY_SHOW_LIFE_TAB", false)
            return show && AppUtils.isChineseOrTraditional(AppInitializer.getContext())
        }
    }


    override fun onCleared() {
        super.onCleared()
        // Unregisters so the singleton repo stops holding and calling this cleared instance.
        ForecastDataRepo.getInstance().removeListener(this)
    }

    override fun onError(msg: String, isPolling: Boolean) {
        AppLog.e(
            "LoadingLayout",
            "[数据失败] onError() - msg=$msg, isPolling=$isPolling"
        )
        // Publishes a failure model that carries only the polling flag.
        weatherDataModel.value = WeatherDataModel(false, null, null, null, null, isPolling)
        // The first failure since creation is tracked as a load error, and later ones as hot-load
        // errors.
        if (firstLoadData) {
            CommonEventTrack.trackLoadDataError(!showLoading, msg)
            firstLoadData = false
        } else {
            CommonEventTrack.trackHotLoadDataError(msg)
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // Polling stops while the owner is paused.
        ForecastDataRepo.getInstance().disableRequests()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Page 0 is left out: there requestWeatherData decides, disabling polling for
        // auto-locations and enabling it otherwise.
        if (currentPageIndex.value != 0) {
            ForecastDataRepo.getInstance().enableRequests()
        }
    }

    override fun onSuccess(
        lonlat: String,
        alert: WeatherAlertV2?,
        weatherData: WeatherDataInfo?,
        sunTime: SunTimeEntity?,
        isPolling: Boolean
    ) {
        // While cached data is shown on page 0, the address is refreshed from LocationClient when
        // it has a valid address.
        if (showLoading) {
            if (currentPageIndex.value == 0) {
                LocationClient.getInstance().takeIf {
                    it.currentLocation?.isAddressValid() == true
                }?.run {
                    // 后台刷新addressLine
                    location.value = currentLocation
                }
            }
        }

        // Copies the realtime skycon onto the current location. For auto-locations it also copies
        // it onto lastLocation and pushes both to PluginDataService.
        LocationClient.getInstance().run {
            currentLocation?.skycon = weatherData?.result?.realtime?.skycon
            if (currentLocation?.isAutoLocation == true) {
                lastLocation?.skycon = weatherData?.result?.realtime?.skycon
                PluginDataService.applyWeatherInfo(weatherData, lastLocation)
            }
        }

        // Set last, so location observers have already run by the time weatherDataModel observers
        // see the new data.
        weatherDataModel.value = WeatherDataModel(
            true, lonlat, alert, weatherData, sunTime, isPolling
        )
    }

    /**
     * Shows the title loading state and asks for location permission when a FragmentManager is
     * given. It then marks the map to move and restarts LocationClient with a zero suspend count.
     */
    fun realAutomaticLocation(context: Context, supportFragmentManager: FragmentManager?) {
        titleBarLoading.value = true
        supportFragmentManager?.let {
            PermissionHelper.getInstance(context).ensureLocationPermission(context, it)
        }
        needMove = true
        val locationClient = LocationClient.getInstance()
        locationClient.setSuspendCount(0)
        locationClient.start(true, "realAutomaticLocation")
    }

    fun requestWeatherData() {
        val cLocation: CLocation? = location.value
        // A null location gives an empty key, so location-less requests are throttled together.
        val lonlatString: String = cLocation?.getLonlatString().orEmpty()
        needToastError = true
        val locationInfo = LocationResult.fromCLocation(cLocation)

        val currentTime = System.currentTimeMillis()
        // 获取上一次请求的时间
        val beforeCatchTime = requestCacheTime.getOrDefault(lonlatString, 0L)

        // 计算当前时间与上一次请求时间的差距
        val timeDiff = currentTime - beforeCatchTime

        // 判断是否在1秒内（1000毫秒 = 1秒）
        if (timeDiff < 1000L) {
            AppLog.d("requestOrGetWeatherData", "time is short=${cLocation?.getLonlatString()}")
            return // 直接返回，不执行后续请求逻辑
        }

        // 首次加载时先展示缓存
        if (firstLoadData) {
            showCacheLocationAndWeather()
        }

        // Manual locations always show the title spinner. Auto-locations show it only when not
        // loop-driven or when retried, and a null location shows nothing.
        if (cLocation?.isAutoLocation == false) {
            titleBarLoading.value = true
        } else if (cLocation?.isAutoLocation == true && (!cLocation.isFromLoop || cLocation.isFromRetry)) {
            titleBarLoading.value = true
        }

        // Recorded only after passing the check, so dropped calls do not extend the one-second
        // window.
        requestCacheTime[lonlatString] = System.currentTimeMillis()
        isDataLoading = lonlatString to true

        ActivitiesManager.ensureActivities(object : ApiClient.ApiCallback() {
            override fun onAdList(adList: List<AdInfo?>?) {
                adInfo.value = adList
            }
        })

        // Polling is chosen after the request is issued. An auto-location on page 0 disables it,
        // and every other case enables it.
        viewModelScope.launch(Dispatchers.Main) {
            realRequestData(lonlatString, cLocation, locationInfo, true)
            if (currentPageIndex.value == 0) {
                if (cLocation?.isAutoLocation == true) {
                    ForecastDataRepo.getInstance().disableRequests()
                } else {
                    ForecastDataRepo.getInstance().enableRequests()
                }
            } else {
                ForecastDataRepo.getInstance().enableRequests()
            }
        }

        val mapDataService = MapDataService.getInstance()
        // At zoom 17 or 18 the map service loads point data, checking the weather layer only for a
        // non-null, non-loop location. Other zooms fetch glow info, with default coordinates
        // standing in for a missing location.
        if ((mapDataService.getCurrentZoomLevel() == 18) || (mapDataService.getCurrentZoomLevel() == 17)) {
            mapDataService.requestData(
                null, location = cLocation?.latLng,
                checkWeatherLayer = cLocation != null && !cLocation.isFromLoop
            )
        } else {
            getGlowInfo(
                cLocation?.latLng?.latitude.orDefaultLatitude(),
                cLocation?.latLng?.longitude.orDefaultLongitude(),
                lonlatString
            )
        }

    }


    /**
     * 重试定位与天气请求
     *
     * @param context   context
     * @param fragmentManager fragmentManager
     * @param reason  重试原因
     */
    fun retry(
        context: Context,
        fragmentManager: FragmentManager?,
        reason: Int,
    ) {
        ActivitiesManager.ensureSmartAssistantTabSwitch()
        val repo = LocationDataRepo.getInstance()
        // The relocation and refresh branches run only while the location repo is loading.
        // Otherwise the saved locations are cleared and reloaded.
        if (repo.getLoading()) {
            val locationClient = LocationClient.getInstance()
            val isLocationAddressInvalid =
                locationClient.currentLocation?.isAddressValid() == false &&
                        currentPageIndex.value == 0
            // Reason 3, or an invalid address on page 0, triggers relocation: a live fix when the
            // client is enabled, else a reverse geo search from the last known coordinates.
            if (reason == 3 || isLocationAddressInvalid) {
                if (locationClient.isEnabled) {
                    realAutomaticLocation(context, fragmentManager)
                } else {
                    viewModelScope.launch {
                        // Without a known location or its coordinates, the coroutine ends
                        // silently.
                        val knownLocation = LocationClient.getInstance().currentLocation ?: return@launch
                        val latLng = knownLocation.latLng ?: return@launch
                        val offLineCLocation = GeoSearch.geoSearchWithTimeOut(latLng)
                        updateLocation(offLineCLocation, true)
                        LocationClient.getInstance().setCurrentLocation(offLineCLocation)
                        LocationUpdateSignal.getInstance().post(0)
                    }
                }
            } else if (reason == 2 || reason == 4) {
                // Marking the location as a retry rather than a loop makes requestWeatherData show
                // the title spinner. The update is forced, so the throttle is the only remaining
                // filter.
                locationClient.currentLocation?.apply {
                    isFromLoop = false
                    isFromRetry = true
                }
                updateLocation(locationClient.currentLocation, true)
            }
            return
        }
        repo.getLocations().clear()
        initCollectLocations()
    }


    /**
     * Must be called before weather loads, so that tide, earthquake and typhoon data are
     * requested.
     */
    fun setViewModel(
        tideViewModel: TideDetailViewModel,
        earthquakeCardViewModel: EarthquakeCardViewModel,
        homeTyphoonViewModel: HomeTyphoonViewModel
    ) {
        this.tideViewModel = tideViewModel
        this.earthquakeCardViewModel = earthquakeCardViewModel
        this.homeTyphoonViewModel = homeTyphoonViewModel
    }

    fun shareTyphoon(context: Context?, typhoon: Typhoon) {
        // Centres on the typhoon at AppConstants.flagThree plus 2 zoom, then screenshots and
        // shares once the animation finishes. A cancelled animation shares nothing, and only the
        // single-argument screenshot callback shares.
        mapViewWrapper?.mapView?.aMap?.run {
            animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    getLatLng(typhoon),
                    AppConstants.flagThree.toFloat() + 2
                ), object : AMap.CancelableCallback {
                    override fun onFinish() {
                        mapViewWrapper?.mapView?.aMap?.getMapScreenShot(
                            object : AMap.OnMapScreenShotListener {
                                override fun onMapScreenShot(bitmap: Bitmap?) {
                                    TyphoonShareHelper.share(context, typhoon, bitmap)
                                }

                                override fun onMapScreenShot(bitmap: Bitmap?, status: Int) {
                                }
                            }
                        )
                    }

                    override fun onCancel() {

                    }
                })
        }
    }

    fun showCacheLocation() {
        // Only while cached data is being shown. The cached location is flagged as a cache and
        // address-only update, then published without requesting weather.
        if (!showLoading) {
            return
        }
        DataProvider.getInstance().cachedLocation()?.let {
            it.isCacheLocation = true

            it.onlyUpdateAddress = true
            needMove = true
            AppLog.d("test_location", "use cache" + it.detail)

            location.value = it.toCLocation()
        }

    }

    fun showCacheLocationAndWeather() {
        val cTime = System.currentTimeMillis()
        val sTime = LocationClient.getInstance().getStartTime()
        // The delay is 5 s minus the time since location start, clamped to 0 to 5,000 ms. A start
        // 2 s ago gives 3,000; 7 s ago gives -2,000 → 0; a start time ahead of now gives 5,000.
        val delay = (TimeUnit.SECONDS.toMillis(5) - (cTime - sTime))
            .coerceAtMost(TimeUnit.SECONDS.toMillis(5))
            .coerceAtLeast(0L)
        AppLog.d("test_cache", "==$delay")
        HandlerUtils.postDelayedToMain({
            // Skips the fallback once live or failed weather has been published, or when no cached
            // weather exists.
            if (weatherDataModel.value == null) {
                val dataProvider = DataProvider.getInstance()
                val cachedLocation = dataProvider.cachedLocation()
                val cachedModel = dataProvider.cachedWeather()
                if (cachedModel != null) {
                    cachedLocation?.isCacheLocation = true
                    needMove = true
                    // The CLocation overload always calls requestWeatherData unless it returns
                    // early. Its requestWeather flag only decides whether isFromLoop is cleared.
                    updateLocation(cachedLocation?.toCLocation(), true)

                    val repo = LocationDataRepo.getInstance()
                    // Seeds the saved-location list only when it is empty.
                    if (repo.getLocations().isEmpty()) {
                        cachedLocation?.let { repo.initCacheLocation(it) }
                    }
                    LocationUpdateSignal.getInstance().post(1)
                    cachedModel.isFromCache = true
                    cachedModel.isPolling = true
                    // Published after updateLocation started its request, so the cached model
                    // shows until onSuccess or onError replaces it.
                    weatherDataModel.value = cachedModel
                    showLoading = true
                }

            }
        }, delay)
        // Counted from this call, not from location start. After 10 s, a model still missing or
        // still from cache is replaced by a failure model.
        HandlerUtils.postDelayedToMain({
            if (weatherDataModel.value == null || weatherDataModel.value?.isFromCache == true) {
                weatherDataModel.value = WeatherDataModel(false, isFromCache = false)
            }
        }, TimeUnit.SECONDS.toMillis(10L))

    }

    fun toMapFragment() {
        // Assigning showType also updates the map view and posts the map-guide check.
        showType = 2
        homeType.value = 2
        homeTabType.value = 2
        mainTabFakeChange.value = 1
    }

    fun toWeatherFragment() {
        showType = 1
        homeTabType.value = 1
        mainTabFakeChange.value = 0
    }

    fun clearRequestCacheTime() {
        // Lets the next requestWeatherData for any coordinate bypass the one-second throttle.
        requestCacheTime.clear()
    }

    fun fetchWeatherActivitiesConfig() {
        viewModelScope.launch(Dispatchers.Main){
            // Success publishes the items, and API or thrown errors publish null. Any other result
            // leaves the previous list in place.
            when (val response = weatherDataRepo.getWeatherBannersActivities(getUserType())) {
                is HttpResult.Success -> {
                    weatherActivitiesBannersConfig.value = response.value.items
                    AppLog.d(
                        "fetchWeatherActivitiesConfig",
                        "fetchWeatherActivitiesConfig success"
                    )
                }

                is HttpResult.ApiError -> {
                    weatherActivitiesBannersConfig.value = null
                    AppLog.e(
                        "fetchWeatherActivitiesConfig",
                        "fetchWeatherActivitiesConfig ApiError: ${response.message}+httpCode=${response.httpCode}+errorCode=${response.errorCode}"
                    )
                }

                is HttpResult.ThrowableProvider -> {
                    weatherActivitiesBannersConfig.value = null
                    AppLog.e(
                        "fetchWeatherActivitiesConfig",
                        "fetchWeatherActivitiesConfig error: ${response.throwable?.message}"
                    )
                }

                else -> {
                    AppLog.e("fetchWeatherActivitiesConfig", "fetchWeatherActivitiesConfig else")
                }
            }
        }
    }

    fun getGlowInfo(lat: Double, lng: Double, locationLonLat: String) {
        viewModelScope.launch {
            // The import alias points this at the top-level glow function. Without it, the call
            // would resolve to this member and recurse.
            requestGlowInfo(lat, lng, locationLonLat)
        }
    }

    fun getLifeIndexData(
        lng: Double,
        lat: Double,
        fields: String,
        days: Int,
        callBack: (LifeIndexEntity) -> Unit
    ) {
        // Takes lng before lat but calls the API with lat first. The callback runs only for a
        // non-null success value, and failures are silent.
        viewModelScope.launch(Dispatchers.Main) {
            val result: ApiResult<LifeIndexEntity> = connect {
                ApiService.getLifeIndex(lat, lng, fields, days)
            }
            if (result is ApiResult.Success) {
                result.value?.let(callBack)
            }
        }
    }

    fun getTrialCard(
        requestBody: RequestBody,
        onSuccess: () -> Unit,
        onError: (String?, String) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.Main) {
            // ApiError passes its error code and message. A thrown error passes a null code and
            // the throwable's message, with an empty string standing in for a missing message.
            when (val response = firstDayPromotionDataRepo.activateTrialCard(requestBody)) {
                is HttpResult.Success -> {
                    onSuccess()
                    AppLog.d("getTrialCardInfo", "getTrialCardInfo success")
                }

                is HttpResult.ApiError -> {
                    onError(response.errorCode, response.message ?: "")
                    AppLog.e(
                        "getTrialCardInfo",
                        "getTrialCardInfo ApiError: ${response.message}+httpCode=${response.httpCode}+errorCode=${response.errorCode}"
                    )
                }

                is HttpResult.ThrowableProvider -> {
                    onError(null, response.throwable?.message ?: "")
                    AppLog.e(
                        "getTrialCardInfo",
                        "getTrialCardInfo error: ${response.throwable?.message}"
                    )
                }

                else -> {}
            }
        }
    }

    fun getTrialCardInfo(
        onSuccess: (TrialCardInfo) -> Unit,
        onError: (String?, String) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.Main) {
            // Success publishes the value and calls onSuccess only when it is non-null. Failures
            // call onError first, then clear mTrialCardInfo.
            when (val response = firstDayPromotionDataRepo.getTrialCardInfo()) {
                is HttpResult.Success -> {
                    mTrialCardInfo.value = response.value
                    response.value?.let(onSuccess)
                    AppLog.d("getTrialCardInfo", "getTrialCardInfo success")
                }

                is HttpResult.ApiError -> {
                    onError(response.errorCode, response.message ?: "")
                    mTrialCardInfo.value = null
                    AppLog.e(
                        "getTrialCardInfo",
                        "getTrialCardInfo ApiError: ${response.message}+httpCode=${response.httpCode}+errorCode=${response.errorCode}"
                    )
                }

                is HttpResult.ThrowableProvider -> {
                    onError(null, response.throwable?.message ?: "")
                    mTrialCardInfo.value = null
                    AppLog.e(
                        "getTrialCardInfo",
                        "getTrialCardInfo error: ${response.throwable?.message}"
                    )
                }

                else -> {}
            }
        }
    }

    fun getVIPInfo(
        onSuccess: (VipInfoResp) -> Unit,
        onError: (String) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.Main) {
            // Same flow as getTrialCardInfo, except onError receives only the message.
            when (val response = firstDayPromotionDataRepo.getVipInfo()) {
                is HttpResult.Success -> {
                    mVipInfoResp.value = response.value
                    response.value?.let(onSuccess)
                    AppLog.d("getVIPInfo", "getTrialCardInfo success")
                }

                is HttpResult.ApiError -> {
                    onError(response.message ?: "")
                    mVipInfoResp.value = null
                    AppLog.e(
                        "getVIPInfo",
                        "ApiError: ${response.message}+httpCode=${response.httpCode}+errorCode=${response.errorCode}"
                    )
                }

                is HttpResult.ThrowableProvider -> {
                    onError(response.throwable?.message ?: "")
                    mVipInfoResp.value = null
                    AppLog.e("getVIPInfo", "error: ${response.throwable?.message}")
                }

                else -> {}
            }
        }
    }

    fun refreshLocationWeatherData(lonlat: String) {
        // Goes straight to the repo with its default arguments, bypassing the throttle, loading
        // state and the tide, earthquake and typhoon requests.
        ForecastDataRepo.getInstance().request(lonlat)
    }

    fun requestInviteStatus() {
        // Success publishes the entity and Failure publishes null. Any other result leaves the
        // previous value.
        viewModelScope.launch {
            val result: ApiResult<NewInviteEntity> = connect {
                ApiService.getInviteStatus()
            }
            if (result is ApiResult.Success) {
                newInviteEntityV2.value = result.value
            }
            if (result is ApiResult.Failure) {
                newInviteEntityV2.value = null
            }
        }
    }

    fun updateMapPrivacy() {
        // Records AMap privacy display and consent for the application context on the background
        // executor.
        BackgroundTaskExecutor.post {
            MapsInitializer.updatePrivacyShow(getApplication(), true, true)
            MapsInitializer.updatePrivacyAgree(getApplication(), true)
        }
    }
}
