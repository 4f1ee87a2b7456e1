/*
 * Refreshes the app's home-screen weather widgets. For each widget key it reads a saved location
 * string from cloud preferences, or falls back to a current or offline location. It then requests
 * weather through PluginRequestService, copies the result into a CLocation with
 * fillLocationFromWeather, and hands that to WidgetRefresher to draw. Any parse, coordinate or
 * request failure ends in showRefreshFailed, which repaints every instance of the widget's
 * provider class with failure text and click targets. The service is a lazily created singleton
 * whose creation schedules WidgetJob's refresh, and the two-location widget requests its right
 * location only after the left one succeeds.
 */
package com.alnenor.service

import analytics.HomeDataTimingTracker
import app.AppInitializer
import com.alnenor.util.AppConstants
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.text.TextUtils
import android.widget.RemoteViews
import com.alnenor.activity.SplashActivity
import com.alnenor.container.widget.WidgetJob
import com.alnenor.entity.CLocation
import com.alnenor.entity.weather.WeatherDataInfo
import com.alnenor.entity.weather.WeatherWidgetDataInfo
import com.alnenor.huawei.R
import com.alnenor.util.AppUtils
import com.alnenor.util.LocationAddressUtil
import com.alnenor.util.NotificationPermissionDialogs
import com.alnenor.util.UserManager
import com.alnenor.utils.AppLog
import com.alnenor.widget.AppWidgetBigText
import com.alnenor.widget.AppWidget_2Locaiton
import com.alnenor.widget.AppWidget_4x1
import com.alnenor.widget.AppWidget_4x2
import com.alnenor.widget.WidgetHelper
import com.alnenor.widget.WidgetLocationUtils
import com.alnenor.widget.WidgetRefresher
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The private constructor means the only instance is the one built by the companion's lazy holder,
 * so init runs at most once per process.
 */
class PluginDataService private constructor() {

    // 初始化时启动小部件任务
    init {
        // Runs on the first access through getInstance or singleInstanceLazy, not when only the
        // companion's static helpers are used.
        WidgetJob.scheduleRefresh()
    }

    /**
     * Queries the four provider classes in a fixed order and starts a refresh for each one that
     * has at least one placed instance. It returns true if any were found. The refreshes are
     * asynchronous, so true means refreshes were started, not finished. Keys such as "4x1widget"
     * double as preference prefixes, giving "4x1widget_location".
     */
    fun refreshAllWidgets(mContext: Context): Boolean {
        val appWidgetManager = AppWidgetManager.getInstance(mContext)
        val widgetIdList = mutableListOf<String>()

        // 检查并刷新 4x1 小部件
        val widgetIds4x1 = appWidgetManager.getAppWidgetIds(ComponentName(mContext, AppWidget_4x1::class.java))
        if (widgetIds4x1.isNotEmpty()) {
            widgetIdList.add("4x1widget")
            refreshWidgetByLocationKey(mContext, "4x1widget")
        }

        // 检查并刷新 4x2 小部件
        val widgetIds4x2 = appWidgetManager.getAppWidgetIds(ComponentName(mContext, AppWidget_4x2::class.java))
        if (widgetIds4x2.isNotEmpty()) {
            widgetIdList.add("4x2widget")
            refreshWidgetByLocationKey(mContext, "4x2widget")
        }

        // 检查并刷新双位置小部件
        val widgetIds2Location = appWidgetManager.getAppWidgetIds(
            ComponentName(
                mContext, AppWidget_2Locaiton::class.java
            )
        )
        if (widgetIds2Location.isNotEmpty()) {
            widgetIdList.add("widget2Location")
            // The two-location widget keeps its left location under its own key rather than
            // "<id>_location", so it does not go through refreshWidgetByLocationKey. A missing
            // value becomes an empty string.
            val locationSP = AppUtils.getCloudSp(AppInitializer.getContext()).getString(
                "widget_2location_location", ""
            )
            refresh2LocationWidget(mContext, locationSP ?: "", "widget2Location")
        }

        // 检查并刷新大文本小部件
        val widgetIdsBigText = appWidgetManager.getAppWidgetIds(
            ComponentName(
                mContext, AppWidgetBigText::class.java
            )
        )
        if (widgetIdsBigText.isNotEmpty()) {
            widgetIdList.add("widget_bigtext")
            refreshWidgetByLocationKey(mContext, "widget_bigtext")
        }

        return widgetIdList.isNotEmpty()
    }

    /**
     * 创建小部件点击意图
     * 点击小部件后跳转到应用主界面并带上widget标记
     */
    private fun createClickIntent(context: Context, widgetId: String): PendingIntent {
        // Using widgetId.hashCode() as the request code keeps PendingIntents for different widget
        // keys from replacing each other, because Android treats PendingIntents with an equal
        // request code and equal intent as the same one. The "widget_click" extra carries the key
        // to SplashActivity.
        return PendingIntent.getActivity(
            context, widgetId.hashCode(  // 使用widgetId的hashCode作为请求码
            ), SplashActivity.createIntent(context)
                .putExtra("widget_click", widgetId),
            NotificationPermissionDialogs.withMutableFlag(0)
        )
    }


    /**
     * Entry point for a given two-location widget id. Unlike refreshAllWidgets, it reads
     * preferences through the caller's context.
     */
    fun refreshLocationWidget(context: Context, widgetId: String) {
        val locationSP = AppUtils.getCloudSp(context).getString(
            "widget_2location_location", ""
        )
        refresh2LocationWidget(context, locationSP ?: "", widgetId)
    }

    /**
     * 刷新双位置小部件
     * 左边位置使用定位数据刷新
     * @param offlineData 离线数据（可选）
     */
    fun refresh2LocationWidget(
        context: Context, locationSP: String, widgetId: String, offlineData: CLocation? = null
    ) {
        // parseLocation yields the coordinates as first and the CLocation as second. Null means
        // neither the saved string nor offlineData gave a usable location.
        val locationPair = WidgetLocationUtils.parseLocation(locationSP, offlineData)
        if (locationPair == null) {
            showRefreshFailed(AppInitializer.getContext(), widgetId)
            return
        }

        val lonLat = locationPair.first
        val cLocation = locationPair.second

        // The "left" prefix keeps this request distinct from the "right" request made in
        // refreshRightLocation. On success the widget is first drawn with the left location alone,
        // and then the right side is fetched. A failure on either side paints the failure view for
        // the whole widget.
        PluginRequestService.getWeather("left$widgetId", cLocation, lonLat) { loc, success, widgetData ->
            if (success && widgetData != null) {
                fillLocationFromWeather(widgetData, loc)
                WidgetRefresher.refreshWidgetByLocalData(context, loc, null)
                // 刷新右侧位置
                refreshRightLocation(context, loc, widgetId)
            } else {
                showRefreshFailed(AppInitializer.getContext(), widgetId)
            }
        }
    }

    /**
     * Repaints every instance of the provider class mapped from widgetId, so one failing key marks
     * all placed copies of that widget as failed. The text views get failure strings, and the
     * lunar date is set only for layouts that show a clock. The background (open app) and the
     * refresh button (update intent from WidgetHelper) both get click handlers so the user can
     * retry.
     */
    fun showRefreshFailed(context: Context, widgetId: String) {
        AppLog.logDebug("AppWidget", "$widgetId:refreshFail start")
        val widgetLayout = WidgetHelper.getLayoutId(widgetId)
        AppLog.logDebug("AppWidget", "$widgetId:refreshFail getWidgetLayout $widgetLayout")
        val widgetClass = WidgetHelper.getWidgetClass(widgetId)
        val isShowClock = WidgetHelper.isShowClock(widgetId)
        val appWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(
            ComponentName(context, widgetClass)
        )
        AppLog.logDebug("AppWidget", "$widgetId:refreshFail appWidgetIds size=${appWidgetIds.size}")
        val updateView = RemoteViews(context.packageName, widgetLayout).apply {
            setTextViewText(
                R.id.widget_oneHour_weather,
                context.resources.getText(R.string.refreshWidgetFailTip)
            )
            setTextViewText(
                R.id.widget_publish_time, context.resources.getText(R.string.refreshWidgetFail)
            )
            if (isShowClock) {
                setTextViewText(R.id.lunar, WidgetHelper.getLunarDateText())
            }
            setImageViewResource(R.id.refresh_button, R.drawable.widget_refresh)
            setOnClickPendingIntent(
                R.id.widget_background, createClickIntent(context, widgetId)  // 点击打开应用
            )
            setOnClickPendingIntent(R.id.refresh_button, WidgetHelper.getWidgetUpdatePendingIntent(context))
        }

        AppWidgetManager.getInstance(context).updateAppWidget(appWidgetIds, updateView)
        AppLog.logDebug("AppWidget", "$widgetId:refreshFail end")
    }

    /**
     * 刷新右侧位置小部件
     * 使用指定的经纬度数据刷新
     */
    private fun refreshRightLocation(context: Context, location: CLocation?, widgetId: String) {
        // The second saved location acts only as a gate here. If it is empty or missing, the
        // widget stays as drawn with the left location alone, and no failure view is shown.
        val rightLocationSP = AppUtils.getCloudSp(AppInitializer.getContext()).getString(
            "widget_2location_location2", ""
        )
        if (TextUtils.isEmpty(rightLocationSP)) {
            return
        }

        // The coordinates and CLocation actually sent come from
        // WidgetLocationUtils.readSavedLocation, not from the string read above.
        val locationPair = WidgetLocationUtils.readSavedLocation()
        if (locationPair == null) {
            showRefreshFailed(AppInitializer.getContext(), widgetId)
            return
        }

        val lonLat = locationPair.first
        val cLocation = locationPair.second

        PluginRequestService.getWeather("right$widgetId", cLocation, lonLat) { loc, success, widgetData ->
            if (success && widgetData != null) {
                fillLocationFromWeather(widgetData, loc)
                // Passes the earlier left location together with the new right one, so the widget
                // is redrawn showing both sides.
                WidgetRefresher.refreshWidgetByLocalData(context, location, loc)
            } else {
                showRefreshFailed(AppInitializer.getContext(), widgetId)
            }
        }
    }

    /**
     * 显示刷新等待状态
     * 在小部件刷新过程中显示等待提示
     */
    fun showRefreshWaiting(
        context: Context,
        widgetId: String,
        lunarDateText: String?,
        widgetLayout: Int,
        widgetClass: Class<*>
    ) {
        // The caller supplies the layout and provider class, whereas showRefreshFailed derives
        // them from widgetId. Only the two status texts and the open-app click on the background
        // are set on this view.
        AppLog.logDebug("AppWidget", "$widgetId:refreshWaiting")
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val appWidgetIds = appWidgetManager.getAppWidgetIds(
            ComponentName(
                context, widgetClass
            )
        )
        val updateView = RemoteViews(context.packageName, widgetLayout)
        updateView.setTextViewText(
            R.id.widget_oneHour_weather, context.resources.getText(R.string.refreshWidgetTip)
        )
        updateView.setTextViewText(
            R.id.widget_publish_time, context.resources.getText(R.string.getWidgetDataTip)
        )
        updateView.setOnClickPendingIntent(
            R.id.widget_background, createClickIntent(context, widgetId)  // 点击打开应用
        )
        appWidgetManager.updateAppWidget(appWidgetIds, updateView)
    }

    /**
     * 根据位置键刷新小部件
     * 从SharedPreferences读取指定小部件的位置信息并刷新
     */
    fun refreshWidgetByLocationKey(context: Context, widgetId: String) {
        // The preference key is "<widgetId>_location", e.g. "4x2widget_location". The fetch itself
        // runs in a launched coroutine after this returns, so this try covers only reading
        // preferences and starting that coroutine.
        try {
            val cloudSp = AppUtils.getCloudSp(context)
            val locationSP = cloudSp.getString(String.format("%s_location", widgetId), "")
            refreshWidgetForSpLocation(widgetId, locationSP ?: "")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 根据本地数据刷新小部件
     * 根据小部件ID选择对应的刷新方法
     */
    fun refreshWidgetByLocalData(
        context: Context, widgetId: String, location: CLocation?
    ) {
        AppLog.logDebug("AppWidget", "$widgetId:refreshWidgetByLocalData start")
        // A null location leaves nothing to draw, so the method returns without showing the
        // failure view.
        if (location == null) {
            AppLog.logDebug("AppWidget", "$widgetId:refreshWidgetByLocalData location is null")
            return
        }
        AppLog.logDebug(
            "AppWidget", "$widgetId:refreshWidgetByLocalData location address=${location.address}"
        )
        // Matching ignores case. Any key other than the two grid sizes, including "widget_bigtext"
        // and any unrecognised key, falls through to the big-text refresher.
        when {
            widgetId.equals("4x1widget", ignoreCase = true) -> {
                AppLog.logDebug(
                    "AppWidget", "$widgetId:refreshWidgetByLocalData call refresh4x1Widget"
                )
                WidgetRefresher.refresh4x1Widget(context, location)
            }

            widgetId.equals("4x2widget", ignoreCase = true) -> {
                AppLog.logDebug(
                    "AppWidget", "$widgetId:refreshWidgetByLocalData call refresh4x2Widget"
                )
                WidgetRefresher.refresh4x2Widget(context, location)
            }

            else -> {
                AppLog.logDebug(
                    "AppWidget", "$widgetId:refreshWidgetByLocalData call refreshBigTextWidget"
                )
                WidgetRefresher.refreshBigTextWidget(context, location)
            }
        }
        AppLog.logDebug("AppWidget", "$widgetId:refreshWidgetByLocalData end")
    }

    /**
     * 刷新小部件
     * 获取天气数据并刷新小部件显示
     * @param offlineData 离线数据（可选）
     */
    fun refreshWidget(context: Context, widgetId: String, locationSP: String, offlineData: CLocation? = null) {
        // Launches on a new IO-scoped coroutine tied to no lifecycle, so the call returns at once
        // and the outcome arrives through the request callback.
        CoroutineScope(Dispatchers.IO).launch {

            var cLocation: CLocation?
            var lonLatStr: String

            // An empty saved string means the caller's offlineData is used, with its coordinate
            // string built by LocationAddressUtil.
            if (TextUtils.isEmpty(locationSP)) {
                cLocation = offlineData
                lonLatStr = LocationAddressUtil.toLatLngString(cLocation)
            } else {
                // The saved format is "<address>,lonLat:<coordinates>". For example,
                // "Haidian,lonLat:116.3,39.9" splits into ["Haidian", "116.3,39.9"].
                // "Haidian,lonLat:" gives ["Haidian", ""]; the trailing empty part is dropped,
                // leaving size 1, which takes the failure branch.
                val lastLocationArray = locationSP.split(",lonLat:".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                if (lastLocationArray.size < 2) {
                    // 解析位置失败时记录日志并显示失败页面
                    AppLog.logDebug(
                        "AppWidget", "$widgetId:parseLocationSPFail locationSP=$locationSP"
                    )
                    showRefreshFailed(AppInitializer.getContext(), widgetId)
                    return@launch
                }
                // The address part is passed as both arguments of setFromGeoReverse.
                cLocation = CLocation().apply {
                    setFromGeoReverse(lastLocationArray[0], lastLocationArray[0])
                }
                lonLatStr = lastLocationArray[1]
            }

            // "-1,-1" is rejected as a coordinate value, and so is a null CLocation, which happens
            // when offlineData was absent.
            if (lonLatStr == "-1,-1" || cLocation == null) {
                // 经纬度检查失败时记录日志并显示失败页面
                AppLog.logDebug(
                    "AppWidget", "$widgetId:checkLonLatFail lonLatStr=$lonLatStr"
                )

                showRefreshFailed(AppInitializer.getContext(), widgetId)
                return@launch
            } else {

                // Maps the language code as follows: "zh" becomes "zh_CN" when the country code
                // contains "CN" and "zh_TW" otherwise, "en" becomes "en_US", and any other code
                // passes through unchanged.
                var lang: String? = AppUtils.getLanguageCode(context)
                if ("zh".equals(lang, ignoreCase = true)) {

                    val country: String = AppUtils.getCountryCode(context)
                    lang =
                        lang + "_" + (if (country.contains("CN")) "CN" else "TW")
                } else if ("en".equals(lang, ignoreCase = true)) {
                    lang = "en_US"
                }
                val sign = AppUtils.getDeviceId(context)
                // In the callback, a false result and null data both end in the failure view. Only
                // a success with data fills the returned location and draws it through
                // refreshWidgetByLocalData.
                PluginRequestService.getWeather(widgetId,
                    cLocation,
                    "Y2FpeXVuIGFuZHJpb2QgYXBp",
                    lonLatStr,
                    lang!!,
                    sign,
                    "") { location, result, data ->
                    // 天气数据请求完成，检查结果和数据
                    if (!result) {
                        // API请求失败时记录日志并显示失败页面
                        AppLog.logDebug("AppWidget", "$widgetId:getWeatherApiFail result=$result")
                        showRefreshFailed(AppInitializer.getContext(), widgetId)
                    } else if (data == null) {
                        // 天气数据为空时记录日志并显示失败页面
                        AppLog.logDebug(
                            "AppWidget",
                            "$widgetId:getWeatherDataFail weatherWidgetDataInfo is null"
                        )
                        showRefreshFailed(AppInitializer.getContext(), widgetId)
                    } else {
                        // 数据请求成功，填充位置数据并刷新小部件
                        fillLocationFromWeather(data, location)
                        refreshWidgetByLocalData(
                            AppInitializer.getContext(), widgetId, location
                        )
                    }

                }
            }
        }
    }

    /**
     * 根据位置信息刷新小部件
     * 解析保存的位置字符串并刷新小部件
     */
    private fun refreshWidgetForSpLocation(widgetId: String, locationSP: String) {
        // Location lookup and string parsing run on IO. The validity check and the request start
        // switch to Main below.
        CoroutineScope(Dispatchers.IO).launch {
            val cLocation: CLocation?
            val lonLatStr: String
            // With no saved string, the location and its coordinate string are taken from
            // PluginRequestService.
            if (TextUtils.isEmpty(locationSP)) {
                val locationSingle = PluginRequestService
                cLocation = locationSingle.getLocation()
                lonLatStr = locationSingle.getLatLngString()
            } else {
                // Same "<address>,lonLat:<coordinates>" split as in refreshWidget, with trailing
                // empty parts dropped before the size check.
                val list = locationSP.split(",lonLat:".toRegex()).dropLastWhile { it.isEmpty() }
                if (list.size < 2) {
                    showRefreshFailed(AppInitializer.getContext(), widgetId)
                    return@launch
                }
                cLocation = CLocation().apply {
                    setFromGeoReverse(list[0], list[0])
                }
                lonLatStr = list[1]
            }

            withContext(Dispatchers.Main) {
                // An empty coordinate string, the "-1,-1" value or a null location each end in the
                // failure view.
                if (lonLatStr.isEmpty() || lonLatStr == "-1,-1" || cLocation == null) {
                    showRefreshFailed(AppInitializer.getContext(), widgetId)
                } else {

                    // Unlike refreshWidget, this path takes the locale from PluginRequestService,
                    // sends both the device id and the user uuid, and uses the API id from
                    // AppConstants.
                    val context = AppInitializer.getContext()
                    val user = UserManager.getInstance()
                    val lang = PluginRequestService.getLocaleCode(context)
                    val sign = user.getUuid()
                    val deviceId = AppUtils.getDeviceId(context)
                    PluginRequestService.getWeather(widgetId,
                        cLocation,
                        AppConstants.encodedApiId,
                        lonLatStr,
                        lang,
                        deviceId,
                        sign) { location, result, data ->
                        // 天气数据请求完成，检查结果和数据
                        if (!result) {
                            // API请求失败时显示失败页面
                            showRefreshFailed(context, widgetId)
                        } else if (data == null) {
                            // 天气数据为空时显示失败页面
                            showRefreshFailed(context, widgetId)
                        } else {
                            // 数据请求成功，填充位置数据
                            fillLocationFromWeather(data, location)

                            // Records a tracking step only when the address parsed from
                            // preferences contains the "未知" marker text. The step logs the address
                            // that came back with the weather response.
                            if (cLocation.address != null && cLocation.address!!.contains("未知")) {
                                HomeDataTimingTracker.recordStep(
                                    "test_location_7_" + widgetId,
                                    "",
                                    "",
                                    location?.address ?: ""
                                )
                            }

                            // 刷新小部件
                            refreshWidgetByLocalData(
                                context, widgetId, location
                            )
                        }
                    }
                }
            }
        }
    }

    companion object {

        /**
         * SYNCHRONIZED lazy makes concurrent first calls share a single instance, so the
         * scheduleRefresh call in init runs once.
         */
        private val singleInstance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PluginDataService() }

        /**
         * 获取PluginDataService单例实例
         */
        @JvmStatic
        fun getInstance(): PluginDataService = singleInstance

        /**
         * Property form of getInstance; both return the same lazily created instance.
         */
        val singleInstanceLazy: PluginDataService get() = singleInstance

        /**
         * 将天气数据信息应用到CLocation对象
         * 创建天气小部件数据信息并填充到CLocation
         */
        fun applyWeatherInfo(weatherInfo: WeatherDataInfo?, location: CLocation?) {
            // A null weatherInfo yields null widget data, which fillLocationFromWeather treats as
            // a no-op.
            fillLocationFromWeather(weatherInfo?.buildWidgetData(), location)
        }

        /**
         * 从天气数据填充CLocation对象
         * 将天气数据中的各项信息填充到CLocation对象的相应字段中
         */
        fun fillLocationFromWeather(weatherData: WeatherWidgetDataInfo?, location: CLocation?) {
            // Does nothing if either argument is null, so the location keeps its previous values.
            if (location == null || weatherData == null) {
                return
            }
            // 设置小时级天气描述
            location.hourWeather = weatherData.forecastKeypoint
            // 设置更新时间（根据是否从缓存获取）
            if (weatherData.fromCache) {
                // Cached data keeps its stored cacheTime, so updateTime reflects when that data
                // was produced. Fresh data is stamped with the current time in milliseconds.
                location.updateTime = weatherData.cacheTime
            } else {
                location.updateTime = System.currentTimeMillis()
            }
            // 设置各项天气指标
            location.humidity = weatherData.humidity
            location.temperature = weatherData.temperature
            location.skycon = weatherData.skycon
            location.airQuality = weatherData.aqi
            location.daily = weatherData.daily
            location.hourlies = weatherData.hourly
            location.windDirection = weatherData.windDirection
            location.windSpeed = weatherData.windSpeed
            location.caiyunModel = weatherData.caiyunModel
        }
    }
}
