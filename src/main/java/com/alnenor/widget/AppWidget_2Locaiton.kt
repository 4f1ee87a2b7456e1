/*
 * Receives broadcasts for the two-location widget, which uses two ids. "widget2Location" drives
 * tracking, throttling, layout lookup and the location request, and the base class routes it to
 * the two-location refresh. "widget_2location_location" keys the waiting state and the
 * saved-location preference, and getWidgetCategory maps it to its own category.
 */
package com.alnenor.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import analytics.CommonEventTrack
import com.alnenor.service.PluginDataService
import com.alnenor.util.AppUtils
import com.alnenor.utils.AppLog

class AppWidget_2Locaiton : BaseAppWidget(){

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        PluginDataService.getInstance().refreshLocationWidget(context, "widget2Location")
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)

        if (isClickTrigger(intent)) {
            CommonEventTrack.trackDesktopWidgetClick("update", "widget2Location")
        }

        // Only job-sourced broadcasts are throttled. Clicks and system updates skip this check,
        // and their refresh time is not recorded.
        if (isJobTrigger(intent) && isRefreshTooSoon("widget2Location")) {
            AppLog.logDebug("AppWidget", "widget2Location:onReceive: last refresh is short, ignore this refresh")
            return
        }

        AppLog.logDebug("AppWidget", "widget2Location:onReceive:refresh")

        val appWidgetManager = AppWidgetManager.getInstance(context)
        val ids = appWidgetManager.getAppWidgetIds(ComponentName(context, AppWidget_2Locaiton::class.java))
        if (ids == null || ids.size == 0) {
            return
        }

        // Only the standard update action refreshes; other broadcasts that reach this point do
        // nothing further.
        if (TextUtils.equals(intent.action, "android.appwidget.action.APPWIDGET_UPDATE")) {
            WidgetHelper.refreshLunar("widget2Location")
            val service = PluginDataService.getInstance()
            val cloudSp =  AppUtils.getCloudSp(context)
            service.showRefreshWaiting(
                context,
                "widget_2location_location",
                "",
                WidgetHelper.getLayoutId("widget2Location") ,
                AppWidget_2Locaiton::class.java
            )
            // A missing preference yields an empty string.
            val savedLocation = cloudSp.getString("widget_2location_location", "") ?: ""
            requestLocation(service, "widget2Location", savedLocation )
        }
    }


}
