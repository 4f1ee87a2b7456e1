/*
 * Keeps a custom weather notification up to date while the notification-bar switch is on.
 * refreshNotification replaces a single-thread scheduler that ticks every five seconds. Each tick
 * redraws the notification from the best known location, and at most every five minutes it also
 * fetches weather. That fetch uses a location no older than 30 seconds or a fresh one-shot fix.
 * Fetch results are written into the location, cached in lastLocation and drawn at once.
 * lastRefreshTime, lastLocation and scheduler are shared across these paths.
 */
package com.alnenor.business.notification

import android.content.Context
import android.widget.RemoteViews
import app.AppInitializer
import com.alnenor.util.AppConstants
import com.alnenor.entity.CLocation
import com.alnenor.huawei.R
import com.alnenor.service.PluginDataService
import com.alnenor.service.PluginRequestService
import com.alnenor.util.AppUtils
import com.alnenor.util.LocationClient
import com.alnenor.util.SkyconUtil
import com.alnenor.util.TimeTranslator
import com.alnenor.util.UserManager
import com.alnenor.util.WeatherUtil
import com.alnenor.utils.AdState
import com.alnenor.utils.AppLog
import com.alnenor.utils.ExecutorUtils
import com.alnenor.view.NotificationBarManager
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import threadpool.ThreadPools
import dao.AppStatusDao

object NotificationHelper {

    private const val TAG = "NotificationHelper"

    // 添加最后刷新时间记录，避免频繁刷新
    private var lastRefreshTime = 0L
    /**
     * Location from the latest successful weather fetch; second choice for a redraw with no
     * explicit location.
     */
    private var lastLocation: CLocation? = null
    /**
     * Only the scheduler from the latest refreshNotification call; any earlier one is shut down
     * before being replaced.
     */
    private var scheduler: ScheduledExecutorService? = null

    // 常量定义
    private object Constants {
        /**
         * Seconds; used as the fixed delay between scheduler ticks.
         */
        const val MIN_INTERVAL_FIVE_SECONDS = 5L
        /**
         * Seconds; a saved location younger than this is reused instead of locating again.
         */
        const val LOCATION_CACHE_THRESHOLD_SECONDS = 30
    }
    /**
     * 检查通知栏开关是否开启
     */
    private fun isNotificationBarEnabled(): Boolean {
        // The stored value defaults to the FLAG_ZERO string, so the bar counts as enabled only
        // when the value parses to FLAG_ONE; toInt throws on a non-numeric value.
        return AppStatusDao().getStatus(
            "notification_bar_switch",
            AppConstants.FLAG_ZERO.toString()
        ).value.toInt() == AppConstants.FLAG_ONE
    }

    /**
     * 根据位置获取设备天气数据
     */
    private fun fetchWeatherForNotification(location: CLocation, context: Context) {
        val langType = PluginRequestService.getLocaleCode(context)
        val uuid = UserManager.getInstance().uuid
        val appToken = AppConstants.APP_TOKEN
        val queryPara = location.getLonlatString()
        val deviceId = AppUtils.getDeviceId(context)

        PluginRequestService.getWeather(
            "notification",
            location,
            appToken,
            queryPara,
            langType,
            deviceId,
            uuid
        ) { currentLocation, success, cData ->
            if (success) {
                // Only a successful request is handled; a failed one is silently dropped, and a
                // successful one with no data is only logged.
                if (cData == null) {
                    AppLog.logError(TAG, " [plugin data req]  forecast response is null")
                } else {
                    AppLog.logDebug(TAG, "[plugin data req]  reponse forecast ->$cData")
                    // The weather data is copied into the location before caching, so later
                    // redraws without a location show these values.
                    PluginDataService.fillLocationFromWeather(cData, currentLocation)
                    lastLocation = currentLocation

                    // 更新通知栏视图
                    updateNotificationViews(currentLocation)
                }
            }
        }
    }


    /**
     * 更新通知栏视图
     */
    private fun updateNotificationViews(location: CLocation? = null) {
        // Fallback order: the argument, then the last fetched location, then the location client's
        // last fix.
        val targetLocation = location ?: lastLocation ?: LocationClient.getInstance().lastLocation
        val context = AppInitializer.context
        // A new RemoteViews is built on every call, so each field shown must be set again here.
        val remoteViews = RemoteViews(context.packageName, R.layout.notification)

        // A location with no skycon is treated as having no weather and takes the time-only
        // branch.
        if (targetLocation != null && !targetLocation.skycon.isNullOrEmpty()) {
            AppLog.logDebug(
                TAG, if (location != null) {
                    "refresh bar content by weather"
                } else {
                    "refresh bar content time"
                }
            )
            remoteViews.setTextViewText(
                R.id.notificationSkyCon,
                SkyconUtil.getSkyconDescription(context, targetLocation.skycon)
            )
            remoteViews.setTextViewText(
                R.id.notification_sky_temp,
                targetLocation.temperature.toString() + "° "
            )
            remoteViews.setImageViewResource(
                R.id.notificaton_skycon,
                SkyconUtil.getSkyiconDrawable(targetLocation.skycon)
            )
            remoteViews.setTextViewText(
                R.id.notification_onehour_desc,
                targetLocation.hourWeather
            )
            // Stored on NotificationBarManager so the time-only branch can still show the last
            // publish time.
            NotificationBarManager.publishTime = targetLocation.updateTime
            remoteViews.setTextViewText(
                R.id.notification_publish_time,
                TimeTranslator.getPublishTimeText(
                    context,
                    NotificationBarManager.publishTime
                )
            )
            remoteViews.setTextViewText(
                R.id.notification_pm_desc,
                targetLocation.airQuality.toString() + " " + WeatherUtil.getPmLevelText(targetLocation.airQuality)
            )
            remoteViews.setImageViewResource(
                R.id.notification_pm_icon,
                WeatherUtil.getAqiIconRes(targetLocation.airQuality)
            )

            NotificationBarManager().showCustom(context, remoteViews)
        } else {
            remoteViews.setTextViewText(
                R.id.notification_publish_time,
                TimeTranslator.getPublishTimeText(context, NotificationBarManager.publishTime)
            )

            // After showing only the publish time, refreshNotification(false) is called, which
            // replaces the running scheduler.
            NotificationBarManager().showCustom(context, remoteViews)

            // 确保调度器在运行
            refreshNotification(false)

        }
    }

    /**
     * 根据位置缓存或主动获取位置
     */
    private fun refreshNotificationFromLocation(context: Context) {
        val lastLocation = LocationClient.getInstance().lastLocation
        val curSavedLocation = lastLocation?.clone()

        // Example: a fix taken 20 s ago gives 20000 < 30000 ms, so it is reused; one taken 45 s
        // ago triggers a fresh fix.
        if (curSavedLocation != null && System.currentTimeMillis() - curSavedLocation.locatedTimestamp < java.util.concurrent.TimeUnit.SECONDS.toMillis(Constants.LOCATION_CACHE_THRESHOLD_SECONDS.toLong())) {
            // 使用缓存位置
            fetchWeatherForNotification(curSavedLocation, context)
            AppLog.logDebug(TAG, "refresh notification by cache")
        } else {
            // 主动请求位置
            val locationListener = OnceLocationListener(context)
            // Results arrive through OnceLocationListener, which fetches weather for the new fix.
            LocationClient.getInstance().locateOnce(locationListener, TAG)
        }
    }

    /**
     * 主动获取位置监听器
     */
    private class OnceLocationListener(private val context: Context) :
        LocationClient.LocationCallback {
        /**
         * The location is cloned before the fetch, so filling in weather does not change the
         * object the location client passed in.
         */
        override fun onSuccess(location: CLocation, isNewLocation: Boolean) {
            val curLocation = location.clone()
            // 使用当前位置信息
            AppLog.logDebug(TAG, "refresh notification by once location")
            fetchWeatherForNotification(curLocation, context)
        }

        /**
         * On failure nothing is fetched; the next allowed refresh tries again.
         */
        override fun onFail() {
            // 定位失败时不做处理
        }
    }

    /**
     * The switch check and scheduler setup run on the IO dispatcher; if the bar is off, the
     * current scheduler is left as it is.
     */
    fun refreshNotification(forceRequest: Boolean) {
        CoroutineScope(Dispatchers.IO).launch {
            // 检测通知栏开关
            if (!isNotificationBarEnabled()) {
                return@launch
            }
            // Minimum gap between location-based weather fetches; redraws still happen on every
            // tick.
            val refreshIntervalMs =
                java.util.concurrent.TimeUnit.MINUTES.toMillis(5L)
            val longInterval =
                java.util.concurrent.TimeUnit.SECONDS.toMillis(Constants.MIN_INTERVAL_FIVE_SECONDS)
            // 清除之前的任务
            if (forceRequest) {
                // Resetting to zero makes the first tick pass the five-minute gate.
                lastRefreshTime = 0L  // 强制刷新标志
            }

            // Locks the object so concurrent calls cannot interleave shutting down and creating
            // the scheduler.
            synchronized(NotificationHelper) {
            ExecutorUtils.shutdownExecutorAsync(scheduler)

            try {
                scheduler = ThreadPools.newOptimizedScheduledThreadPool(
                    1,
                    "\u200bcom.alnenor.business.notification.NotificationHelper\$refreshNotification\$1"
                )
                // The first tick runs after 5000 ms, then there are 5000 ms between ticks.
                scheduler?.scheduleWithFixedDelay({
                    CoroutineScope(Dispatchers.IO).launch {
                        if (isNotificationBarEnabled()) {
                            withContext(Dispatchers.Main) {
                                // Example: with the last fetch at 12:00:00, a tick at 12:04:00
                                // only redraws, while one after 12:05:00 also fetches.
                                if ((System.currentTimeMillis() - lastRefreshTime) > refreshIntervalMs) {
                                    lastRefreshTime = System.currentTimeMillis()
                                    refreshNotificationFromLocation(AdState.appContext)
                                }
                                // This runs on every tick, with no explicit location.
                                updateNotificationViews()
                            }
                        }
                    }
                }, 5000, longInterval, TimeUnit.MILLISECONDS
                )
            } catch (t: Throwable) {
                // A failure while creating or scheduling is only printed.
                t.printStackTrace()
            }
            }
        }
    }
}
