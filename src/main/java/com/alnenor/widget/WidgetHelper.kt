/*
 * Supplies the home-screen widget providers with the PendingIntents, layout choices and per-widget
 * settings they need when building RemoteViews. Each public method takes one of the widget id
 * strings and maps it to a provider class, a settings key or a layout resource. Settings come
 * first from the AppStatusDao row for that key, and for some flags they fall back to the cloud
 * SharedPreferences. getLayoutId combines isShowClock, getStyle, isShowBigTextDays and the placed
 * widgets' heights from getWidgetSizeRange into one layout, which refreshLunar then fills with
 * today's lunar date. Any id not matched explicitly is treated as the big-text widget in the
 * layout, size, clock, style and class lookups.
 */
package com.alnenor.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.provider.AlarmClock
import android.text.TextUtils
import android.widget.RemoteViews
import app.AppInitializer
import com.privovel.lunar.LunarCalendar
import com.alnenor.activity.SplashActivity
import com.alnenor.extension.orZero
import com.alnenor.huawei.R
import com.alnenor.util.AppUtils
import com.alnenor.util.NotificationPermissionDialogs
import com.alnenor.utils.AdState
import com.alnenor.utils.AppLog
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import dao.AppStatusDao

/**
 * Holds no per-widget state of its own; every settings lookup goes back to the DAO or
 * SharedPreferences at call time.
 */
object WidgetHelper {
    /**
     * Same string as AppWidgetManager.ACTION_APPWIDGET_UPDATE; it is the action of both refresh
     * PendingIntents below.
     */
    const val ACTION_APPWIDGET_UPDATE = "android.appwidget.action.APPWIDGET_UPDATE"
    /**
     * Widget id strings passed to the methods here; each one selects a provider class, settings
     * keys and a layout family.
     */
    const val WIDGET_4X1_ID = "4x1widget"
    const val WIDGET_4X2_ID = "4x2widget"
    const val WIDGET_BIG_TEXT_ID = "widget_bigtext"
    const val WIDGET_2_LOCATION_ID = "widget2Location"
    /**
     * Fallback background alpha returned by getBackgroundAlpha when no usable value is stored.
     */
    const val DEFAULT_ALPHA = 166

    /**
     * Explicit broadcast to the given provider class, with the trigger_source extra marking the
     * update as click-driven. Request code 0 is shared, but PendingIntent matching compares the
     * component, so each class keeps its own PendingIntent, and FLAG_UPDATE_CURRENT refreshes its
     * extras.
     */
    fun getUpdatePendingIntent(context: Context?, clazz: Class<*>?): PendingIntent? {
        val intent = Intent(context, clazz).setAction(ACTION_APPWIDGET_UPDATE)
        intent.putExtra("trigger_source", "click")
        return PendingIntent.getBroadcast(
            context,
            0,
            intent,
            NotificationPermissionDialogs.withMutableFlag(PendingIntent.FLAG_UPDATE_CURRENT)
        )
    }

    /**
     * 获取绑定到点击事件的PendingIntent
     * @return PendingIntent
     */
    fun getWidgetClickIntent(context: Context?, widgetId: String): PendingIntent? {
        // The request code is the widget id's hash, so each widget gets a distinct PendingIntent.
        // Intents that differ only in extras would otherwise match, and FLAG_UPDATE_CURRENT would
        // overwrite one widget's widget_click value with another's.
        return PendingIntent.getActivity(
            context, widgetId.hashCode(),
            SplashActivity.newIntent(context)
                .putExtra("widget_click", widgetId),
            NotificationPermissionDialogs.withMutableFlag(PendingIntent.FLAG_UPDATE_CURRENT)
        )
    }

    /**
     * Created on first use and shared by the setting readers below; getStyle builds its own
     * instance instead.
     */
    private val appStatusDao: AppStatusDao by lazy {
        AppStatusDao()
    }

    /**
     * Opens the system calendar through a view intent on the calendar provider's content URI with
     * the time/epoch type. The new-task and clear-task flags start it in a fresh task.
     */
    fun getCalendarPendingIntent(context: Context?): PendingIntent? {
        val it = Intent(Intent.ACTION_VIEW)
        it.addCategory(Intent.CATEGORY_DEFAULT)
        it.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_TASK_ON_HOME
        val uri = Uri.parse("content://com.android.calendar/")
        it.setDataAndType(uri, "time/epoch")
        return PendingIntent.getActivity(
            context, 0, it,
            NotificationPermissionDialogs.withMutableFlag(0)
        )
    }

    /**
     * 获取layout id
     */
    fun getLayoutId(widget_id: String, isForceUpdate: Boolean = false): Int {
        // Clock, style and days flags are read fresh from storage on every call.
        val isShowClock = isShowClock(widget_id)
        val isDark = getStyle(widget_id).second
        val isBigTextShowDay = isShowBigTextDays()
        // heightRange is the smallest min height and maxHeightRange the largest max height across
        // all placed instances, because getWidgetSizeRange returns (max, min).
        val heightRange = getWidgetSizeRange(widget_id).second
        val maxHeightRange = getWidgetSizeRange(widget_id).first
        // A layout is short only when the smallest min height is at most 148, no instance reports
        // a max height above 150, and isForceUpdate is false. Example: one 4x2 widget with min 110
        // and max 140 is short, but a second copy with max 200 moves the whole class to the tall
        // layouts. With no placed instance the min stays Int.MAX_VALUE, so nothing is short.
        val isHeightShort = (heightRange <= 148 && !isForceUpdate) &&
                !((maxHeightRange > 0 && maxHeightRange > 150))
        // Same rule for the 4x1 widget with the lower limits 74 and 75: a 4x1 with min 70 and max
        // 75 is short, while max 76 is not.
        val is4x1HeightShort = (heightRange <= 74 && !isForceUpdate) &&
                !((maxHeightRange > 0 && maxHeightRange > 75))
        // Clock, dark style and shortness pick one of eight layouts; for example, clock shown,
        // dark style and short height give the dark_short clock layout. Any style other than dark,
        // including a missing one, uses the light variants.
        return when (widget_id) {
            WIDGET_4X1_ID -> {
                if (isShowClock && isDark && is4x1HeightShort) R.layout.widget_x1_layout_dark_short1 else if (isShowClock && isDark && !is4x1HeightShort) R.layout.widget4x1_layout_darktext else if (isShowClock && !isDark && is4x1HeightShort) R.layout.widget_x1_layout_short1 else if (isShowClock && !isDark && !is4x1HeightShort) R.layout.widget4x1_layout else if (!isShowClock && isDark && is4x1HeightShort) R.layout.widget_x1_notime_layout_dark_short else if (!isShowClock && isDark && !is4x1HeightShort) R.layout.widget_x1_notime_layout_dark else if (is4x1HeightShort) R.layout.widget_x1_notime_layout_short else R.layout.widget_x1_notime_layout
            }
            WIDGET_4X2_ID -> {
                if (isShowClock && isDark && isHeightShort) R.layout.widget4x2_layout_dark_short else if (isShowClock && isDark && !isHeightShort) R.layout.widget4x2_layout_dark else if (isShowClock && !isDark && isHeightShort) R.layout.widget4x2_layout_short else if (isShowClock && !isDark && !isHeightShort) R.layout.widget4x2_layout else if (!isShowClock && isDark && isHeightShort) R.layout.widgetx2_notime_layout_dark_short else if (!isShowClock && isDark && !isHeightShort) R.layout.widgetx2_notime_layout_dark else if (isHeightShort) R.layout.widgetx2_notime_layout_short else R.layout.widgetx2_notime_layout
            }
            WIDGET_2_LOCATION_ID -> {
                if (isShowClock && isDark && isHeightShort) R.layout.widgetx2_2locaitin_layout_dark_short else if (isShowClock && isDark && !isHeightShort) R.layout.widgetx2_2locaitin_layout_dark else if (isShowClock && !isDark && isHeightShort) R.layout.widgetx2_2locaitin_layout_short else if (isShowClock && !isDark && !isHeightShort) R.layout.widgetx2_2locaitin_layout else if (!isShowClock && isDark && isHeightShort) R.layout.widgetx2_2locaitin_notime_layout_dark_short else if (!isShowClock && isDark && !isHeightShort) R.layout.widgetx2_2locaitin_notime_layout_dark else if (isHeightShort) R.layout.widgetx2_2locaitin_notime_layout_short else R.layout.widgetx2_2locaitin_notime_layout
            }
            else -> {
                // Only this branch also uses isBigTextShowDay, doubling the choice to sixteen
                // layouts; the 3day variants are chosen when that flag is on.
                if (isShowClock && isBigTextShowDay && isDark && isHeightShort) R.layout.widgetx2_bigtext_3day_layout_dark_short else if (isShowClock && isBigTextShowDay && isDark && !isHeightShort) R.layout.widgetx2_bigtext_3day_layout_dark else if (isShowClock && isBigTextShowDay && !isDark && isHeightShort) R.layout.widgetx2_bigtext_3day_layout_short else if (isShowClock && isBigTextShowDay && !isDark && !isHeightShort) R.layout.widgetx2_bigtext_3day_layout else if (isShowClock && !isBigTextShowDay && isDark && isHeightShort) R.layout.widgetx2_bigtext_layout_dark_short else if (isShowClock && !isBigTextShowDay && isDark && !isHeightShort) R.layout.widgetx2_bigtext_layout_dark else if (isShowClock && !isBigTextShowDay && !isDark && isHeightShort) R.layout.widgetx2_bigtext_layout_short else if (isShowClock && !isBigTextShowDay && !isDark && !isHeightShort) R.layout.widgetx2_bigtext_layout else if (!isShowClock && isBigTextShowDay && isDark && isHeightShort) R.layout.widgetx2_bigtext_3day_notime_layout_dark_short else if (!isShowClock && isBigTextShowDay && isDark && !isHeightShort) R.layout.widgetx2_bigtext_3day_notime_layout_dark else if (!isShowClock && isBigTextShowDay && !isDark && isHeightShort) R.layout.widgetx2_bigtext_3day_notime_layout_short else if (!isShowClock && isBigTextShowDay && !isDark && !isHeightShort) R.layout.widgetx2_bigtext_3day_notime_layout else if (!isShowClock && !isBigTextShowDay && isDark && isHeightShort) R.layout.widgetx2_bigtext_notime_layout_dark_short else if (!isShowClock && !isBigTextShowDay && isDark && !isHeightShort) R.layout.widgetx2_bigtext_notime_layout_dark else if (!isShowClock && !isBigTextShowDay && !isDark && isHeightShort) R.layout.widgetx2_bigtext_notime_layout_short else R.layout.widgetx2_bigtext_notime_layout
            }
        }
    }

    /**
     * 获取widget的大小范围
     */
    public fun getWidgetSizeRange(widget_id: String): Pair<Int, Int> {
        // Same id-to-class mapping as getWidgetClass.
        val widgetClass = when (widget_id) {
            WIDGET_4X1_ID -> {
                AppWidget_4x1::class.java
            }
            WIDGET_4X2_ID -> {
                AppWidget_4x2::class.java
            }
            WIDGET_2_LOCATION_ID -> {
                AppWidget_2Locaiton::class.java
            }
            else -> AppWidgetBigText::class.java

        }
        // Starts at the extreme values so the first instance replaces them; with no placed
        // instances the returned pair is (Int.MIN_VALUE, Int.MAX_VALUE).
        var maxHeight: Int = Int.MIN_VALUE
        var minHeight = Int.MAX_VALUE
        var minWidth = Int.MAX_VALUE
        var maxWidth = Int.MIN_VALUE
        val appWidgetManager = AppWidgetManager.getInstance(AdState.getAppContext())
        // All instances of the class are folded together, so the result describes the range over
        // every placed copy, not one widget.
        val appWidgetIds: IntArray = appWidgetManager.getAppWidgetIds(
            ComponentName(
                AdState.getAppContext(), widgetClass
            )
        )
        for (appWidgetId in appWidgetIds) {
            val bundle: Bundle? = appWidgetManager.getAppWidgetOptions(appWidgetId)
            // Sizes come from the options bundle the host reports for each instance; the nullable
            // result goes through orZero.
            val minHeightPreWidget = bundle?.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT)
                .orZero()
            val maxHeightPreWidget = bundle?.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT)
                .orZero()
            val minWidthPreWidget = bundle?.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH)
                .orZero()
            val maxWidthPreWidget = bundle?.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH)
                .orZero()
            // Keeps the smallest minimum and the largest maximum; e.g. min heights 120 and 90 with
            // max heights 160 and 200 give min 90 and max 200.
            minHeight = minHeightPreWidget.coerceAtMost(minHeight)
            maxHeight = maxHeightPreWidget.coerceAtLeast(maxHeight)
            minWidth = minWidthPreWidget.coerceAtMost(minWidth)
            maxWidth = maxWidthPreWidget.coerceAtLeast(maxWidth)
        }
        AppLog.logDebug(
            "getWidgetMinHeight",
            "max " + maxHeight + " , min " + minHeight + " ," + "minWidth " + minWidth + "," + "maxWidth " + maxWidth
        )
        // Order is (max height, min height); widths are only logged, not returned.
        return Pair(maxHeight, minHeight)
    }

    /**
     * 获取背景透明度
     * @return Int
     */
    fun getBackgroundAlpha(widget_id: String): Int {
        // Each widget has its own alpha key; the 4x1, 4x2, big-text and two-location ids are
        // matched explicitly.
        val key = when (widget_id) {
            WIDGET_4X1_ID -> {
                "widget_x1_background_alpha"
            }
            WIDGET_4X2_ID -> {
                "widget_x2_background_alpha"
            }
            WIDGET_BIG_TEXT_ID -> {
                "widget_bigtext_background_alpha"
            }
            WIDGET_2_LOCATION_ID -> {
                "widget_2locaiton_background_alpha"
            }
            else -> {
                ""
            }
        }
        val status = appStatusDao.getStatus(key)
        // A missing row, a null value or a non-numeric value such as "abc" (its
        // NumberFormatException is caught) all yield DEFAULT_ALPHA; a numeric value is returned as
        // stored.
        return try {
            status?.value?.toInt() ?: DEFAULT_ALPHA
        } catch (e: Throwable) {
            DEFAULT_ALPHA
        }
    }

    /**
     * 是否显示天数
     */
    fun isShowBigTextDays(): Boolean {
        // Only an existing row whose value is exactly "1" counts as on. Unlike isShowDays there is
        // no SharedPreferences fallback, so a missing row means off.
        val isShowDaysKey = "widget_bigtext_days"
        val value = appStatusDao.getStatus(isShowDaysKey)
        return value != null && TextUtils.equals(value.value, "1")
    }

    fun isShowDays(widget_id: String): Boolean {
        // Only the 4x2 and big-text ids have a days key.
        val key: String = when (widget_id) {
            WIDGET_4X2_ID -> {
                "widget_x2_days"
            }
            WIDGET_BIG_TEXT_ID -> {
                "widget_bigtext_days"
            }
            else -> {
                ""
            }
        }
        // The DAO row wins when present; otherwise the cloud SharedPreferences boolean under the
        // same key decides, defaulting to false.
        val value = appStatusDao.getStatus(key)
        return if (value == null) {
            sharedPreferences.getBoolean(key, false)
        } else {
            TextUtils.equals(value.value, "1")
        }
    }

    /**
     * Lazily fetched cloud preferences used by isShowDays; isShowClock looks them up again on each
     * call.
     */
    private val sharedPreferences: SharedPreferences by lazy {
        AppUtils.getCloudSp(AppInitializer.getContext())
    }

    /**
     * 是否显示时钟
     */
    fun isShowClock(widget_id: String): Boolean {
        val sharedPreferences = AppUtils.getCloudSp(AppInitializer.getContext())
        // Each id reads its own clock key from the DAO first: "1" means shown and any other stored
        // value means hidden. With no row, the preference under the same key decides, defaulting
        // to shown. Ids other than 4x1, 4x2 and two-location use the big-text key.
        return when (widget_id) {
            WIDGET_4X1_ID -> {
                val value = appStatusDao.getStatus("widget_x1_clock")
                if (value == null) {
                    sharedPreferences.getBoolean("widget_x1_clock", true)
                } else {
                    TextUtils.equals(value.value, "1")
                }
            }
            WIDGET_4X2_ID -> {
                val value = appStatusDao.getStatus("widget_x2_clock")
                if (value == null) {
                    sharedPreferences.getBoolean("widget_x2_clock", true)
                } else {
                    TextUtils.equals(value.value, "1")
                }
            }
            WIDGET_2_LOCATION_ID -> {
                val value = appStatusDao.getStatus("widget_2locaiton_clock")
                if (value == null) {
                    sharedPreferences.getBoolean("widget_2locaiton_clock", true)
                } else {
                    TextUtils.equals(value.value, "1")
                }
            }
            else -> {
                val value = appStatusDao.getStatus("widget_bigtext_clock")
                if (value == null) {
                    sharedPreferences.getBoolean("widget_bigtext_clock", true)
                } else {
                    TextUtils.equals(value.value, "1")
                }
            }
        }
    }

    /**
     * 获取简介的阴历日期
     */
    fun getLunarDateText(): String {
        // Builds the month text, the 月 character, then the day text for the current time; any
        // failure, including one from LunarCalendar, returns an empty string.
        try {
            val calendar = LunarCalendar(Date(System.currentTimeMillis()))
            return "${calendar.lunarMonthText()}月${calendar.lunarDayText()}"
        } catch (e: Throwable) {
            e.printStackTrace()
            return ""
        }
    }


    /**
     * 刷新阴历时间
     */
    fun refreshLunar(widget_id: String) {
        // The layout is resolved on the calling thread with isForceUpdate false, so the normal
        // height and style rules pick the layout whose lunar view is updated.
        val layoutId = getLayoutId(widget_id)
        val widgetLayout = RemoteViews(AppInitializer.getContext().packageName, layoutId)
        // Storage reads and the lunar computation run on the IO dispatcher, and no update is sent
        // when the clock is hidden for this widget.
        CoroutineScope(Dispatchers.IO).launch {
            if (isShowClock(widget_id)) {
                try {
                    val calendar = LunarCalendar(Date(System.currentTimeMillis()))
                    val dateText = "${calendar.lunarMonthText()}月${calendar.lunarDayText()}"
                    // The RemoteViews is filled and pushed on the main dispatcher; errors thrown
                    // here are also caught by the surrounding try.
                    withContext(Dispatchers.Main) {
                        widgetLayout.setTextViewText(R.id.lunar, dateText)
                        val manager = AppWidgetManager.getInstance(AppInitializer.getContext())
                        val ids =
                            manager.getAppWidgetIds(
                                ComponentName(
                                    AppInitializer.getContext(),
                                    getWidgetClass(widget_id)
                                )
                            )
                        // The lunar text is merged into every placed instance of this widget
                        // class; a full update would replace the weather a refresh already drew.
                        manager.partiallyUpdateAppWidget(ids, widgetLayout)
                    }
                } catch (e: Throwable) {
                    // Failures are only printed; no partial update is sent, so the widget keeps
                    // its previous lunar text.
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * 获取widget样式
     */
    fun getStyle(widget_id: String): Pair<String, Boolean> {
        // A fresh DAO per call rather than the shared lazy one.
        val appStatusDao = AppStatusDao()
        // Returns the stored style string together with a flag that is true only for exactly
        // "dark". A missing row and any other string, such as "light", both count as not dark.
        return when (widget_id) {
            WIDGET_4X1_ID -> {
                val value = appStatusDao.getStatus("widget_x1_style_type")?.value ?: ""
                value to TextUtils.equals(value, "dark")
            }
            WIDGET_4X2_ID -> {
                val value = appStatusDao.getStatus("widget_x2_style_type")?.value ?: ""
                value to TextUtils.equals(value, "dark")
            }
            WIDGET_2_LOCATION_ID -> {
                val value = appStatusDao.getStatus("widget_2locaiton_style_type")?.value ?: ""
                value to TextUtils.equals(value, "dark")
            }
            else -> {
                val value = appStatusDao.getStatus("widget_bigtext_style_type")?.value ?: ""
                value to TextUtils.equals(value, "dark")
            }
        }
    }

    /**
     * 是否是白天模式
     */
    fun isLightStyle(widget_id: String): Boolean {
        // Only exactly "light" counts as light, so a missing style makes both this and the dark
        // flag false.
        return getStyle(widget_id).first == "light"
    }

    /**
     * 获取widget类
     */
    fun getWidgetClass(widget_id: String): Class<*> {
        // Ids other than 4x1, 4x2 and two-location, including the big-text id, map to
        // AppWidgetBigText.
        val clazz = when (widget_id) {
            WIDGET_4X1_ID -> {
                AppWidget_4x1::class.java
            }
            WIDGET_4X2_ID -> {
                AppWidget_4x2::class.java
            }
            WIDGET_2_LOCATION_ID -> {
                AppWidget_2Locaiton::class.java
            }
            else -> AppWidgetBigText::class.java
        }
        return clazz
    }

    /**
     * 点击刷新
     */
    fun getWidgetUpdatePendingIntent(context: Context?): PendingIntent? {
        // Implicit update broadcast limited to this app's package, with no component and no
        // extras, so every receiver in the package that declares the action gets it. The
        // PendingIntent is immutable and uses request code 0.
        val it = Intent(ACTION_APPWIDGET_UPDATE)
        it.setPackage(context?.packageName)
        return PendingIntent.getBroadcast(
            context,
            0,
            it,
            PendingIntent.FLAG_IMMUTABLE
        )
    }

    fun getAlarmsPendingIntent(context: Context): PendingIntent {
        // Opens the clock app's alarm list through the standard AlarmClock action.
        val intent = Intent(AlarmClock.ACTION_SHOW_ALARMS)
        val pendingIntent = PendingIntent.getActivity(
            context, 0,
            intent, NotificationPermissionDialogs.withMutableFlag(0)
        )
        return pendingIntent
    }

}
