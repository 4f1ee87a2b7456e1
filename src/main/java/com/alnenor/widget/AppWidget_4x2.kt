/*
 * Receives broadcasts for the 4x2 widget, id "4x2widget", and enabling it refreshes the widget
 * once. Each broadcast goes first to the base provider, then clicks are tracked and job broadcasts
 * inside the 30-second window are dropped. An update action with at least one placed instance
 * shows a waiting state and requests a location, which the base class turns into a data push.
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

class AppWidget_4x2 : BaseAppWidget(){
    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        PluginDataService.getInstance().refreshWidgetByLocationKey(context, "4x2widget")
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)

        if (isClickTrigger(intent)) {
            CommonEventTrack.trackDesktopWidgetClick("update", "4x2widget")
        }

        if (isJobTrigger(intent) && isRefreshTooSoon("4x2widget")) {
            AppLog.logDebug("AppWidget", "4x2widget:onReceive: last refresh is short, ignore this refresh")
            return
        }

        AppLog.logDebug("AppWidget", "4x2widget:onReceive:refresh")

        val appWidgetManager = AppWidgetManager.getInstance(context)
        // The lookup covers this provider class only, so instances of other widget classes do not
        // count.
        val ids = appWidgetManager.getAppWidgetIds(ComponentName(context, AppWidget_4x2::class.java))
        if (ids == null || ids.size == 0) {
            return
        }

        if (TextUtils.equals(intent.action, "android.appwidget.action.APPWIDGET_UPDATE")) {
            WidgetHelper.refreshLunar("4x2widget")
            val service = PluginDataService.getInstance()
            val cloudSp =  AppUtils.getCloudSp(context)
            // "4x2Widget" is the form getWidgetCategory recognises, mapping to "facts_weather",
            // the same value as its default.
            service.showRefreshWaiting(
                context,
                "4x2Widget",
                "4x2_refresh",
                WidgetHelper.getLayoutId("4x2widget") ,
                AppWidget_4x2::class.java
            )
            val savedLocation = cloudSp.getString("4x2widget_location", "") ?: ""
            requestLocation(service, "4x2widget", savedLocation )
        }
    }

}
