/*
 * Handles broadcasts for the large-font widget under the id "widget_bigtext". Enabling it
 * refreshes the widget at once. An update broadcast shows a waiting state and then asks the base
 * class for a location, whose result pushes the data. Click triggers are tracked, and job triggers
 * within 30 seconds of the last recorded refresh are dropped.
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

class AppWidgetBigText : BaseAppWidget(){

    /**
     * This one id keys the tracking event, the refresh throttle, the layout lookup and the saved
     * location preference "widget_bigtext_location". It also matches the large-font case in
     * getWidgetCategory.
     */
    private val WIDGET_ID = "widget_bigtext"

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        PluginDataService.getInstance().refreshWidgetByLocationKey(
            context,
            WIDGET_ID
        )
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)

        if (isClickTrigger(intent)) {
            CommonEventTrack.trackDesktopWidgetClick("update", WIDGET_ID)
        }

        if (isJobTrigger(intent) && isRefreshTooSoon(WIDGET_ID)) {
            AppLog.logDebug("AppWidget", "$WIDGET_ID:onReceive: last refresh is short, ignore this refresh")
            return
        }

        AppLog.logDebug("AppWidget", "$WIDGET_ID:onReceive:refresh")

        val appWidgetManager = AppWidgetManager.getInstance(context)
        val ids = appWidgetManager.getAppWidgetIds(ComponentName(context, AppWidgetBigText::class.java))
        // If no instances of this provider are placed, there is nothing to draw, so processing
        // stops before any refresh work.
        if (ids == null || ids.size == 0) 
        {
            return
        }

        if (TextUtils.equals(intent.action, "android.appwidget.action.APPWIDGET_UPDATE")) {
            WidgetHelper.refreshLunar(WIDGET_ID)
            val service = PluginDataService.getInstance()
            val cloudSp =  AppUtils.getCloudSp(context)
            val layout = WidgetHelper.getLayoutId(WIDGET_ID)
            AppLog.logDebug("AppWidget", "$WIDGET_ID:getWidgetLayout $layout")
            service.showRefreshWaiting(
                context,
                WIDGET_ID,
                "bigtext_refresh",
                layout ,
                AppWidgetBigText::class.java
            )
            // An empty string is passed when no location has been saved.
            requestLocation(
                service,
                WIDGET_ID,
                cloudSp.getString(WIDGET_ID+"_location", "") ?: ""
            )
        }
    }

}
