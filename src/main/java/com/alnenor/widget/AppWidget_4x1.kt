/*
 * Drives the compact single-row widget under the id "4x1widget". Enabling it refreshes the widget
 * at once, and an update broadcast shows a waiting state keyed "4x1Widget" before requesting a
 * location through the base class. The whole receive path sits in a try block, so any throwable is
 * printed instead of escaping the receiver.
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

class AppWidget_4x1 : BaseAppWidget(){

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        PluginDataService.getInstance().refreshWidgetByLocationKey(context, "4x1widget")
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        // The try block covers tracking, throttling, the instance lookup and the refresh request;
        // super.onReceive above stays outside it.
        try {
            if (isClickTrigger(intent)) {
                CommonEventTrack.trackDesktopWidgetClick("update", "4x1widget")
            }

            if (isJobTrigger(intent) && isRefreshTooSoon("4x1widget")) {
                AppLog.logDebug("AppWidget", "4x1widget:onReceive: last refresh is short, ignore this refresh")
                return
            }

            AppLog.logDebug("AppWidget", "4x1widget:onReceive:refresh")

            val appWidgetManager = AppWidgetManager.getInstance(context)
            val ids = appWidgetManager.getAppWidgetIds(ComponentName(context, AppWidget_4x1::class.java))
            if (ids == null || ids.size == 0) return

            if (TextUtils.equals(intent.action, "android.appwidget.action.APPWIDGET_UPDATE")) {
                WidgetHelper.refreshLunar("4x1widget")
                val service = PluginDataService.getInstance()
                val cloudSp =  AppUtils.getCloudSp(context)
                // The capitalized "4x1Widget" is the spelling getWidgetCategory matches, giving
                // "facts_weather_lite"; the lowercase id would fall to the default.
                service.showRefreshWaiting(
                    context,
                    "4x1Widget",
                    "4x1_refresh",
                    WidgetHelper.getLayoutId("4x1widget") ,
                    AppWidget_4x1::class.java
                )
                // The saved location is read under "4x1widget_location" and is empty when unset.
                val savedLocation = cloudSp.getString("4x1widget_location", "") ?: ""
                requestLocation(service, "4x1widget", savedLocation )
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Adds no behaviour beyond the base implementation.
     */
    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
    }
}
