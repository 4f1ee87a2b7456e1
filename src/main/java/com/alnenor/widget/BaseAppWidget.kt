/*
 * Shared base for the home-screen widget providers. Subclasses classify triggers from the
 * "trigger_source" extra, throttle job broadcasts with isRefreshTooSoon, and call requestLocation.
 * That method schedules the periodic job, then takes a recent cached fix or starts a single locate
 * request. Either way the location reaches pushWidgetData, directly or via the listener, which
 * sends "widget2Location" to the two-location refresh and every other id to the general refresh.
 */
package com.alnenor.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import app.AppInitializer
import com.alnenor.container.widget.WidgetJob
import com.alnenor.entity.CLocation
import com.alnenor.provider.DataProvider
import com.alnenor.service.PluginDataService
import com.alnenor.util.LocationClient
import com.alnenor.utils.AppLog
import java.util.concurrent.TimeUnit

/**
 * app widget base
 */
open class BaseAppWidget : AppWidgetProvider() {

    companion object {

        var tag = "AppWidget"

        /**
         * map widget id to traking category
         * @param widgetId widget id
         */
        @JvmStatic
        fun getWidgetCategory(widgetId: String): String {
            // Unknown ids fall through to "facts_weather", including lowercase forms such as
            // "4x2widget".
            var widgetCategory = "facts_weather"
            when (widgetId) {
                "4x2Widget" -> {
                    widgetCategory = "facts_weather"
                }

                "widget_bigtext" -> {
                    widgetCategory = "facts_weather_large_font"
                }

                "widget_2location_location" -> {
                    widgetCategory = "2places_weather"
                }

                "4x1Widget" -> {
                    widgetCategory = "facts_weather_lite"
                }
            }
            return widgetCategory
        }
    }

    /**
     * Built lazily by obtainLocationListener; once set it is never replaced.
     */
    private var locationListener: LocationClient.LocationCallback? = null

    private fun obtainLocationListener(
        service: PluginDataService,
        widgetId: String,
        locationSP: String
    ): LocationClient.LocationCallback? {
        // The listener captures the first call's widgetId, service and locationSP. Later calls on
        // the same provider instance get a callback still bound to those first arguments.
        if (locationListener == null) {
            locationListener = object : LocationClient.LocationCallback {
                override fun onSuccess(location: CLocation, updated: Boolean) {
                    pushWidgetData(widgetId, service, locationSP, location.clone())
                    AppLog.logDebug("AppWidget", "$widgetId:locationSuccess")
                }

                override fun onFail() {
                    AppLog.logDebug("AppWidget", "$widgetId:locationFail")
                    // On failure the last known location is used, and it may be null;
                    // pushWidgetData is still called, so the widget refreshes without a fresh fix.
                    val clone: CLocation? = LocationClient.getInstance().lastLocation?.clone()
                    pushWidgetData(
                        widgetId,
                        service,
                        locationSP,
                        clone
                    )
                }
            }
        }
        return locationListener
    }

    /**
     * request  location
     */
    protected fun requestLocation(
        service: PluginDataService,
        widgetId: String,
         locationSP: String
    ) {
        // The periodic job is scheduled on every request, before the location is resolved.
        WidgetJob.scheduleRefresh()
        val cLocation: CLocation? = LocationClient.getInstance().lastLocation?.clone()
        // A cached fix is reused when it is under 30 seconds old. One located 12,000 ms ago
        // passes, while one located 45,000 ms ago goes to locateOnce instead.
        if (cLocation != null && System.currentTimeMillis() - cLocation.locatedTimestamp < TimeUnit.SECONDS.toMillis(30)
        ) {
            AppLog.logDebug("AppWidget", "$widgetId:getLocatingOnceFromCache")
            pushWidgetData(
                widgetId,
                service,
                locationSP,
                cLocation
            )
        } else {
            AppLog.logDebug("AppWidget", "$widgetId:开启定位")
            // The request tag is "widget:" plus the id, for example "widget:4x2widget".
            LocationClient.getInstance()
                .locateOnce(
                    obtainLocationListener(
                        service,
                        widgetId,
                        locationSP
                    ),
                    "widget:$widgetId"
                )
        }
    }

    /**
     * check if the refresh request can be responded
     * @return true if can't be responded,false if can be responded
     */
    protected fun isRefreshTooSoon(widgetID: String): Boolean {
        val lastRefreshTime: Long = DataProvider.weatherCacheProvider.getWidgetRefreshTime(widgetID)
        // A stored time of zero or less means no refresh has been recorded yet, so the current
        // time is saved and the refresh is allowed.
        if (lastRefreshTime <= 0) {
            DataProvider.weatherCacheProvider.recordWidgetRefreshTime(
                widgetID,
                System.currentTimeMillis()
            )
            return false
        }
        val currentTimeMillis = System.currentTimeMillis()
        // Say the last refresh was at 100,000 ms. At 120,000 ms the gap is 20,000 < 30,000, so
        // true is returned and the stored time is kept. At 140,000 ms the gap is 40,000, so the
        // time is updated and false is returned.
        if (currentTimeMillis - lastRefreshTime < TimeUnit.SECONDS.toMillis(30)) {
            return true
        }
        DataProvider.weatherCacheProvider.recordWidgetRefreshTime(
            widgetID,
            currentTimeMillis
        )
        return false
    }

    /**
     * update widget data
     * @param location User's location information
     */
    private fun pushWidgetData(
        widgetId: String,
        service: PluginDataService,
        locationSP: String,
        location: CLocation?
    ) {
        // The match uses "widget2Location", the id AppWidget_2Locaiton passes to requestLocation.
        if ("widget2Location" == widgetId) {
            service.refresh2LocationWidget(
                AppInitializer.getContext(),
                locationSP,
                "widget2Location",
                location
            )
        } else {
            service.refreshWidget(
                AppInitializer.getContext(),
                widgetId,
                locationSP,
                location
            )
        }
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)

        // Every update also schedules the refresh job.
        WidgetJob.scheduleRefresh()
    }

    protected fun isClickTrigger(intent: Intent?): Boolean {
        var triggerSource: String? = null
        if (null != intent) {
            triggerSource = intent.getStringExtra("trigger_source")
        }

        // A null intent or a missing extra yields false.
        return "click" == triggerSource
    }

    protected fun isJobTrigger(intent: Intent?): Boolean {
        var triggerSource: String? = null
        if (null != intent) {
            triggerSource = intent.getStringExtra("trigger_source")
        }

        return "job" == triggerSource
    }
}
