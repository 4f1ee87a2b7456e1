/*
 * Builds RemoteViews for four home-screen weather widget providers from a CLocation already in
 * memory, then pushes them through AppWidgetManager. Each refresh method reads per-widget settings
 * from WidgetHelper under a fixed key: clock shown, the style pair, background alpha and layout
 * id. It then inflates that layout, attaches click intents, and fills weather, air-quality and
 * address views. Next it picks the logo state from the location and from DataProvider's shared
 * request-failure flag, and updates every instance of the matching provider class. Nothing is kept
 * between calls, and hourFor12Clock is the one helper shared by the hourly strip.
 */
package com.alnenor.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.RemoteViews
import com.alnenor.entity.CLocation
import com.alnenor.huawei.R
import com.alnenor.provider.DataProvider
import com.alnenor.util.AppUtils
import com.alnenor.util.SkyconUtil
import com.alnenor.util.SystemUtil
import com.alnenor.util.TimeTranslator
import com.alnenor.util.WeatherUtil
import com.alnenor.utils.AppLog
import converter.ChineseConverter
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Has no fields. Every call builds its own RemoteViews and returns nothing. Its only effects are
 * the widget update and the log lines.
 */
internal object WidgetRefresher {

    /**
     * Renders the two-location widget. mainLocation fills the main area, and carePlace, when
     * given, fills a second care panel; with carePlace null that panel is hidden and the no-care
     * layout shown instead. Every setting is read under the widget2Location key.
     */
    fun refreshWidgetByLocalData(
        context: Context, mainLocation: CLocation?, carePlace: CLocation?
    ) {
        // Without a main location nothing is built or pushed, so placed instances keep whatever
        // they last showed.
        if (mainLocation == null) {
            return
        }
        try {
            // isShowClock changes both wiring and content. With a clock, the time and weekday
            // views open alarms and calendar and the lunar date is filled. Without it, today's max
            // and min fill temp_max and temp_min instead.
            val isShowClock = WidgetHelper.isShowClock("widget2Location")
            // getStyle returns a pair. first is the style name that chooses backgrounds below, and
            // second is read again later to pick dark or light logo drawables.
            val style = WidgetHelper.getStyle("widget2Location")
            val widgetStyle = style.first
            val backgroundAlpha = WidgetHelper.getBackgroundAlpha("widget2Location")

            // The layout is chosen from the stored settings, so the same set of view ids below is
            // applied to whichever layout this returns.
            val widgetId = WidgetHelper.getLayoutId("widget2Location")
            val remoteViews = RemoteViews(context.packageName, widgetId)
            if (isShowClock) {
                remoteViews.setOnClickPendingIntent(
                    R.id.widget_time, WidgetHelper.getAlarmsPendingIntent(context)
                )
                remoteViews.setOnClickPendingIntent(
                    R.id.widget_weekday, WidgetHelper.getCalendarPendingIntent(context)
                )
            }

            // Content filling has its own try. An exception here is printed, and the method still
            // goes on to the logo and the update, pushing only what was set before the failure.
            try {
                remoteViews.setOnClickPendingIntent(
                    R.id.widget_background, WidgetHelper.getWidgetClickIntent(
                        context, "widget2Location"
                    )
                )
                // The refresh button gets the update intent that WidgetHelper builds for the
                // AppWidget_2Locaiton provider class.
                remoteViews.setOnClickPendingIntent(
                    R.id.refresh_button, WidgetHelper.getUpdatePendingIntent(
                        context, AppWidget_2Locaiton::class.java
                    )
                )
                // updateTime is formatted according to the device's 12- or 24-hour setting. The
                // updated string is appended directly, with no separator added here.
                val is24HourFormat = SystemUtil.is24HourFormat(context)
                remoteViews.setTextViewText(
                    R.id.widget_publish_time,
                    TimeTranslator.getTimeText(
                        mainLocation.updateTime, is24HourFormat
                    ) + context.getString(R.string.updated)
                )
                // setAlpha is invoked by name on the background view. A zero alpha also gives
                // air_layout the transparent colour, so a fully clear widget has no tinted panel
                // behind the air-quality row; any other value gives it the translucent drawable.
                remoteViews.setInt(R.id.widget_background, "setAlpha", backgroundAlpha)
                if (backgroundAlpha == 0) {
                    remoteViews.setInt(
                        R.id.air_layout, "setBackgroundResource", R.color.Transparent
                    )
                } else {
                    remoteViews.setInt(
                        R.id.air_layout, "setBackgroundResource", R.drawable.widget_transparent10_bg
                    )
                }
                // All weather content hangs on skycon. With skycon null, the icon, temperature,
                // description, air quality, care-panel figures and care background alpha keep
                // their layout defaults, while the address and panel visibility below are still
                // set.
                if (mainLocation.skycon != null) {
                    when {
                        // An empty style name gives a condition-specific image chosen from skycon,
                        // and the light style gives widget_dark_bg. Any other style name keeps the
                        // background defined in the layout.
                        TextUtils.isEmpty(widgetStyle) -> {
                            remoteViews.setImageViewResource(
                                R.id.widget_background,
                                SkyconUtil.getWidget4x2Icon(mainLocation.skycon ?: "")
                            )
                        }
                        TextUtils.equals(widgetStyle, "light") -> {
                            remoteViews.setImageViewResource(
                                R.id.widget_background, R.drawable.widget_dark_bg
                            )
                        }
                    }
                    remoteViews.setImageViewResource(
                        R.id.widget_skycon,
                        SkyconUtil.getWidgetSkyiconDrawable(mainLocation.skycon)
                    )
                    // The text is the temperature's toString plus a degree sign, so 23 becomes
                    // 23°. No rounding or unit handling happens here.
                    remoteViews.setTextViewText(
                        R.id.widget_temperature, mainLocation.temperature.toString() + "°"
                    )
                    if (!isShowClock) {
                        val daily = mainLocation.daily
                        // getOrNull(0) makes a null or empty daily list skip these two views,
                        // leaving their layout text.
                        daily?.getOrNull(0)?.let {
                            remoteViews.setTextViewText(R.id.temp_max, it.max)
                            remoteViews.setTextViewText(R.id.temp_min, it.min)
                        }
                    } else {
                        remoteViews.setTextViewText(R.id.lunar, WidgetHelper.getLunarDateText())
                    }

                    // Care content is filled only when carePlace exists. Its background image
                    // follows carePlace.skycon only for the empty style name; for other styles the
                    // layout drawable stays.
                    if (carePlace != null) {
                        if (TextUtils.isEmpty(widgetStyle)) {
                            remoteViews.setImageViewResource(
                                R.id.widget_care_layout_bg,
                                SkyconUtil.getWidgetCareIcon(carePlace.skycon ?: "")
                            )
                        }
                        // The care panel mirrors the main figures: temperature with a degree sign,
                        // then icon and description from carePlace.skycon, then today's range from
                        // its first daily entry, which is skipped when absent.
                        remoteViews.setTextViewText(
                            R.id.widget_temperature2, carePlace.temperature.toString() + "°"
                        )
                        remoteViews.setImageViewResource(
                            R.id.widget_skycon2,
                            SkyconUtil.getWidgetSkyiconDrawable(carePlace.skycon)
                        )
                        remoteViews.setTextViewText(
                            R.id.widget_weather2,
                            SkyconUtil.getSkyconDescription(context, carePlace.skycon)
                        )
                        carePlace.daily?.getOrNull(0)?.let {
                            remoteViews.setTextViewText(R.id.temp_max2, it.max)
                            remoteViews.setTextViewText(R.id.temp_min2, it.min)
                        }
                    }
                    // The care background always follows the same alpha as the main background,
                    // even when carePlace is null and the panel is about to be hidden.
                    remoteViews.setInt(
                        R.id.widget_care_layout_bg, "setAlpha", backgroundAlpha
                    )
                    remoteViews.setTextViewText(
                        R.id.widget_weather,
                        SkyconUtil.getSkyconDescription(context, mainLocation.skycon)
                    )
                    remoteViews.setTextViewText(
                        R.id.widget_oneHour_weather, mainLocation.hourWeather
                    )
                    // The text is the raw air-quality value, a space, then the level label
                    // WeatherUtil gives for it; for example, 56 becomes 56 followed by that label.
                    // The icon below is chosen from the same value.
                    remoteViews.setTextViewText(
                        R.id.widget_pm_desc,
                        mainLocation.airQuality.toString() + " " + WeatherUtil.getPmLevelText(
                            mainLocation.airQuality
                        )
                    )
                    remoteViews.setImageViewResource(
                        R.id.widget_pm_icon, WeatherUtil.getAqiIconRes(mainLocation.airQuality)
                    )
                }
                remoteViews.setTextViewText(R.id.widget_address, mainLocation.address)
                // Address and panel visibility are set whether or not skycon exists. Afterwards
                // exactly one of no_care_layout and care_layout is visible, the other GONE so it
                // takes no space.
                if (carePlace != null) {
                    remoteViews.setTextViewText(R.id.widget_address2, carePlace.address)
                    remoteViews.setInt(R.id.no_care_layout, "setVisibility", View.GONE)
                    remoteViews.setInt(R.id.care_layout, "setVisibility", View.VISIBLE)
                } else {
                    remoteViews.setInt(R.id.no_care_layout, "setVisibility", View.VISIBLE)
                    remoteViews.setInt(R.id.care_layout, "setVisibility", View.GONE)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The second element of the style pair selects the dark or light variant of each logo
            // drawable.
            val isDarkStyle2 = WidgetHelper.getStyle("widget2Location").second
            // Precedence works like this: caiyunModel shows the model logo, else a failed request
            // reported by DataProvider shows the error logo, else the logo is made INVISIBLE,
            // which keeps its space in the layout.
            when {
                mainLocation.caiyunModel -> {
                    remoteViews.setViewVisibility(R.id.caiyunModelLogo, View.VISIBLE)
                    remoteViews.setImageViewResource(
                        R.id.caiyunModelLogo,
                        if (isDarkStyle2) R.drawable.widget_model_logo_dark else R.drawable.widget_model_logo
                    )
                }
                DataProvider.getInstance().isRequestFailed() -> {
                    remoteViews.setImageViewResource(
                        R.id.caiyunModelLogo, if (isDarkStyle2) R.drawable.icon_widget_logo_dark_error else R.drawable.icon_widget_logo_error
                    )
                    remoteViews.setViewVisibility(R.id.caiyunModelLogo, View.VISIBLE)
                }
                else -> {
                    remoteViews.setViewVisibility(R.id.caiyunModelLogo, View.INVISIBLE)
                }
            }
            // Every placed instance of the provider gets this one RemoteViews. updateAppWidget
            // replaces each instance's views fully, so a view not set in this call shows its
            // layout default rather than an older value. An empty id array updates nothing.
            val widgetManager = AppWidgetManager.getInstance(context)
            val ids =
                widgetManager.getAppWidgetIds(ComponentName(context, AppWidget_2Locaiton::class.java))
            widgetManager.updateAppWidget(ids, remoteViews)
        } catch (e: Exception) {
            // The error is logged under the PluginDataService tag and swallowed. No update is
            // pushed, so the widgets keep their previous content.
            AppLog.logDebug("PluginDataService", "refreshWidgetByLocalData error=" + e.message)
            e.printStackTrace()
        }
    }

    /**
     * Renders the single-row widget for cLocation under the 4x1widget key. It has no null guard
     * and no separate content try, so any exception after the start log skips the update entirely.
     * It is the only method here that blanks max and min when today's daily entry is missing.
     */
    fun refresh4x1Widget(context: Context, cLocation: CLocation) {
        AppLog.logDebug("AppWidget", "4x1widget:refresh4x1Widget start")
        try {
            // isDarkStyle, the pair's second element, decides the background whenever the style
            // name is not empty.
            val style = WidgetHelper.getStyle("4x1widget")
            val isDarkStyle = style.second
            val widgetStyle = style.first
            val isShowClock = WidgetHelper.isShowClock("4x1widget")
            val widgetId = WidgetHelper.getLayoutId("4x1widget")
            AppLog.logDebug(
                "AppWidget", "4x1widget:refresh4x1Widget getWidgetLayout " + widgetId
            )
            val backgroundAlpha = WidgetHelper.getBackgroundAlpha("4x1widget")
            val remoteViews = RemoteViews(context.packageName, widgetId)
            // With a clock, the time view opens alarms and the weekday view opens the calendar.
            // The background click and refresh button are wired in every case, even when skycon is
            // null.
            if (isShowClock) {
                remoteViews.setOnClickPendingIntent(
                    R.id.widget_time, WidgetHelper.getAlarmsPendingIntent(context)
                )
                remoteViews.setOnClickPendingIntent(
                    R.id.widget_weekday, WidgetHelper.getCalendarPendingIntent(context)
                )
            }

            remoteViews.setOnClickPendingIntent(
                R.id.widget_background, WidgetHelper.getWidgetClickIntent(
                    context, "4x1widget"
                )
            )
            remoteViews.setOnClickPendingIntent(
                R.id.refresh_button, WidgetHelper.getUpdatePendingIntent(
                    context, AppWidget_4x1::class.java
                )
            )

            // As in the two-location widget, every weather field depends on skycon being non-null.
            // Here the background alpha is also applied only in that case, so a null skycon leaves
            // the layout's own alpha.
            if (cLocation.skycon != null) {
                when {
                    // An empty style name gives a condition-based background from the 4x1 image
                    // set. A non-dark style gets widget_dark_bg, and a dark style keeps the layout
                    // default.
                    TextUtils.isEmpty(widgetStyle) -> {
                        remoteViews.setImageViewResource(
                            R.id.widget_background,
                            SkyconUtil.getWidget4x1Icon(cLocation.skycon ?: "")
                        )
                    }
                    !isDarkStyle -> {
                        remoteViews.setImageViewResource(
                            R.id.widget_background, R.drawable.widget_dark_bg
                        )
                    }
                }
                remoteViews.setInt(R.id.widget_background, "setAlpha", backgroundAlpha)
                val weather =
                    SkyconUtil.getSkyconDescription(context, cLocation.skycon)
                remoteViews.setImageViewResource(
                    R.id.widget_skycon,
                    SkyconUtil.getWidgetSkyiconDrawable(cLocation.skycon)
                )
                remoteViews.setTextViewText(
                    R.id.widget_temperature, cLocation.temperature.toString() + "°"
                )
                remoteViews.setTextViewText(
                    R.id.widget_weather, weather
                )
                remoteViews.setTextViewText(
                    R.id.widget_oneHour_weather, cLocation.hourWeather
                )
                remoteViews.setTextViewText(
                    R.id.widget_pm_desc,
                    cLocation.airQuality.toString() + " " + WeatherUtil.getPmLevelText(
                        cLocation.airQuality
                    )
                )
                remoteViews.setImageViewResource(
                    R.id.widget_pm_icon, WeatherUtil.getAqiIconRes(cLocation.airQuality)
                )
                // Without a clock the row shows today's range. A missing first daily entry clears
                // both views to empty text rather than leaving the layout text.
                if (!isShowClock) {
                    val daily = cLocation.daily
                    val day = daily?.getOrNull(0)
                    if (day != null) {
                        remoteViews.setTextViewText(R.id.temp_max, day.max)
                        remoteViews.setTextViewText(R.id.temp_min, day.min)
                    } else {
                        remoteViews.setTextViewText(R.id.temp_max, "")
                        remoteViews.setTextViewText(R.id.temp_min, "")
                    }
                } else {
                    // With a clock, the time and air panels both follow the background alpha: zero
                    // makes them transparent, and any other value gives the translucent drawable.
                    // Without a clock, neither panel's background is set in this widget.
                    if (backgroundAlpha == 0) {
                        remoteViews.setInt(
                            R.id.time_layout, "setBackgroundResource", R.color.Transparent
                        )
                        remoteViews.setInt(
                            R.id.air_layout, "setBackgroundResource", R.color.Transparent
                        )
                    } else {
                        remoteViews.setInt(
                            R.id.time_layout,
                            "setBackgroundResource",
                            R.drawable.widget_transparent10_bg
                        )
                        remoteViews.setInt(
                            R.id.air_layout,
                            "setBackgroundResource",
                            R.drawable.widget_transparent10_bg
                        )
                    }
                    remoteViews.setTextViewText(R.id.lunar, WidgetHelper.getLunarDateText())
                }
            }


            // The address is set even when skycon is null, so the place name always reaches the
            // widget.
            val address = cLocation.address
            // When AppUtils.isOverseasChinese is true and the address is not empty, it is passed
            // through ChineseConverter. An IOException from the converter falls back to the raw
            // address; any other exception reaches the outer catch and skips the whole update.
            if (AppUtils.isOverseasChinese(context) && !TextUtils.isEmpty(address)) {
                try {
                    remoteViews.setTextViewText(R.id.widget_address, ChineseConverter.getInstance().convert(address))
                } catch (e: IOException) {
                    e.printStackTrace()
                    remoteViews.setTextViewText(R.id.widget_address, address)
                }
            } else {
                remoteViews.setTextViewText(R.id.widget_address, address)
            }

            // The logo block follows the same precedence as the two-location widget. The dark flag
            // is re-read from the 4x1widget style pair.
            val isDarkStyle2 = WidgetHelper.getStyle("4x1widget").second
            when {
                cLocation.caiyunModel -> {
                    remoteViews.setViewVisibility(R.id.caiyunModelLogo, View.VISIBLE)
                    remoteViews.setImageViewResource(
                        R.id.caiyunModelLogo,
                        if (isDarkStyle2) R.drawable.widget_model_logo_dark else R.drawable.widget_model_logo
                    )
                }
                DataProvider.getInstance().isRequestFailed() -> {
                    remoteViews.setImageViewResource(
                        R.id.caiyunModelLogo, if (isDarkStyle2) R.drawable.icon_widget_logo_dark_error else R.drawable.icon_widget_logo_error
                    )
                    remoteViews.setViewVisibility(R.id.caiyunModelLogo, View.VISIBLE)
                }
                else -> {
                    remoteViews.setViewVisibility(R.id.caiyunModelLogo, View.INVISIBLE)
                }
            }

            // The logged ids.size shows how many placed instances receive these views; with zero,
            // the update call changes nothing.
            val widgetManager = AppWidgetManager.getInstance(context)
            val ids =
                widgetManager.getAppWidgetIds(ComponentName(context, AppWidget_4x1::class.java))
            AppLog.logDebug(
                "AppWidget",
                "4x1widget:refresh4x1Widget appWidgetIds size=" + ids.size
            )
            widgetManager.updateAppWidget(ids, remoteViews)
            AppLog.logDebug("AppWidget", "4x1widget:refresh4x1Widget end")
        } catch (e: Exception) {
            // The failure is logged and swallowed, and no update is pushed for this refresh.
            AppLog.logDebug("AppWidget", "4x1widget:refresh4x1Widget error=" + e.message)
            e.printStackTrace()
        }
    }

    /**
     * Renders the larger widget under the 4x2widget key. Besides current conditions, it fills a
     * strip of five slots, time2 to time6, with either daily forecasts or the next hourly entries.
     * Wind and humidity appear only when the clock is off; with the clock, the lunar date takes
     * their place.
     */
    fun refresh4x2Widget(context: Context, cLocation: CLocation) {
        AppLog.logDebug("AppWidget", "4x2widget:refresh4x2Widget start")
        try {
            val isShowClock = WidgetHelper.isShowClock("4x2widget")
            val widgetId = WidgetHelper.getLayoutId("4x2widget")
            AppLog.logDebug(
                "AppWidget", "4x2widget:refresh4x2Widget getWidgetLayout " + widgetId
            )
            // isShowDays picks what fills slots 2 to 6. When it is on, the slots get daily entries
            // 0 to 4. When it is off, they get hourly entries 0 to 4.
            val isShowDays = WidgetHelper.isShowDays("4x2widget")

            val style4x2 = WidgetHelper.getStyle("4x2widget")
            val widgetStyle = style4x2.first
            val isDarkStyle = style4x2.second
            val backgroundAlpha = WidgetHelper.getBackgroundAlpha("4x2widget")

            val remoteViews = RemoteViews(context.packageName, widgetId)
            // Both branches attach the same background click intent. The clock adds the alarm and
            // calendar intents on the time and weekday views.
            if (isShowClock) {
                remoteViews.setOnClickPendingIntent(
                    R.id.widget_background, WidgetHelper.getWidgetClickIntent(
                        context, "4x2widget"
                    )
                )
                remoteViews.setOnClickPendingIntent(
                    R.id.widget_time, WidgetHelper.getAlarmsPendingIntent(context)
                )
                remoteViews.setOnClickPendingIntent(
                    R.id.widget_weekday, WidgetHelper.getCalendarPendingIntent(context)
                )
            } else {
                remoteViews.setOnClickPendingIntent(
                    R.id.widget_background, WidgetHelper.getWidgetClickIntent(
                        context, "4x2widget"
                    )
                )
            }
            remoteViews.setOnClickPendingIntent(
                R.id.refresh_button, WidgetHelper.getUpdatePendingIntent(
                    context, AppWidget_4x2::class.java
                )
            )
            // skycon gates all weather content here, including the whole forecast strip. A null
            // skycon leaves every slot, the publish time and the air row at their layout defaults.
            if (cLocation.skycon != null) {
                when {
                    TextUtils.isEmpty(widgetStyle) -> {
                        remoteViews.setImageViewResource(
                            R.id.widget_background,
                            SkyconUtil.getWidget4x2Icon(cLocation.skycon ?: "")
                        )
                    }
                    // When the style name is not empty, a non-dark style gets widget_dark_bg and a
                    // dark style keeps the layout background.
                    !isDarkStyle -> {
                        remoteViews.setImageViewResource(
                            R.id.widget_background, R.drawable.widget_dark_bg
                        )
                    }
                }

                // This widget applies the alpha through setImageAlpha. As elsewhere, a zero value
                // also clears the air-quality panel background.
                remoteViews.setInt(R.id.widget_background, "setImageAlpha", backgroundAlpha)
                if (backgroundAlpha == 0) {
                    remoteViews.setInt(
                        R.id.air_layout, "setBackgroundResource", R.color.Transparent
                    )
                } else {
                    remoteViews.setInt(
                        R.id.air_layout, "setBackgroundResource", R.drawable.widget_transparent10_bg
                    )
                }
                val weather =
                    SkyconUtil.getSkyconDescription(context, cLocation.skycon)
                remoteViews.setImageViewResource(
                    R.id.widget_skycon,
                    SkyconUtil.getWidgetSkyiconDrawable(cLocation.skycon)
                )
                // In this widget the degree sign is followed by a space, so 23 becomes 23° with a
                // trailing blank.
                remoteViews.setTextViewText(
                    R.id.widget_temperature, cLocation.temperature.toString() + "° "
                )
                remoteViews.setTextViewText(
                    R.id.widget_weather, weather
                )
                remoteViews.setTextViewText(
                    R.id.widget_oneHour_weather, cLocation.hourWeather
                )
                // is24HourFormat feeds the publish time here, and it also chooses the Calendar
                // field used for the hourly slot labels below.
                val is24HourFormat = SystemUtil.is24HourFormat(context)
                remoteViews.setTextViewText(
                    R.id.widget_publish_time,
                    TimeTranslator.getTimeText(
                        cLocation.updateTime, is24HourFormat
                    ) + context.getString(R.string.updated)
                )
                remoteViews.setTextViewText(
                    R.id.widget_pm_desc,
                    cLocation.airQuality.toString() + " " + WeatherUtil.getPmLevelText(
                        cLocation.airQuality
                    )
                )
                remoteViews.setImageViewResource(
                    R.id.widget_pm_icon, WeatherUtil.getAqiIconRes(cLocation.airQuality)
                )

                if (!isShowClock) {
                    // This sets widget_weather again with the same description already set above,
                    // so the shown text does not change.
                    remoteViews.setTextViewText(R.id.widget_weather, weather)
                    // The text is the direction name, a space, then the first string from
                    // windLevelTexts. Indexing [0] throws if that array is empty, and only the
                    // outer catch would stop it, skipping the whole update.
                    remoteViews.setTextViewText(
                        R.id.wind,
                        WeatherUtil.windDirectionName(
                            context, cLocation.windDirection.toDouble()
                        ) + " " + WeatherUtil.windLevelTexts(context, cLocation.windSpeed)[0]
                    )
                    // The text is the humidity label, a space, the value as given, then a percent
                    // sign. No scaling is applied here.
                    remoteViews.setTextViewText(
                        R.id.humidity,
                        context.getString(R.string.humidity) + " " + cLocation.humidity + "%"
                    )
                } else {
                    remoteViews.setTextViewText(R.id.lunar, WidgetHelper.getLunarDateText())
                }
                if (isShowDays) {
                    try {
                        // Sunday comes first so that DAY_OF_WEEK minus one indexes the array.
                        // Calendar reports Sunday as 1 and Saturday as 7, so a Wednesday gives 4
                        // and picks week_wed at index 3.
                        val weeks = arrayOf(
                            context.getString(R.string.week_sun),
                            context.getString(R.string.week_mon),
                            context.getString(R.string.week_tue),
                            context.getString(R.string.week_wed),
                            context.getString(R.string.week_thur),
                            context.getString(R.string.week_fri),
                            context.getString(R.string.week_sat)
                        )
                        // calendar starts at the current time. That is why today's day of month is
                        // read from it before any parse below reassigns its time.
                        val calendar = Calendar.getInstance()
                        remoteViews.setTextViewText(R.id.widget_time2, context.getString(R.string.today))
                        remoteViews.setTextViewText(
                            R.id.widget_time2_day, " " + calendar[Calendar.DAY_OF_MONTH]
                        )

                        // Slot 2 is labelled as today from the device clock, not from date,
                        // so it shows the device's date whatever day daily[0] holds.
                        cLocation.daily?.getOrNull(0)?.let {
                            remoteViews.setTextViewText(
                                R.id.widget_temperature_time2, it.min
                            )
                            remoteViews.setTextViewText(
                                R.id.widget_temperature2_time2, " " + it.max
                            )
                            remoteViews.setImageViewResource(
                                R.id.widget_skycon_time2,
                                SkyconUtil.getSkyiconDrawable(
                                    it.dailySkyCon
                                )
                            )
                        }

                        // Parsing and calendar both use the device's default time zone. A
                        // yyyy-MM-dd string therefore becomes local midnight and reads back as the
                        // same calendar day.
                        val sf = SimpleDateFormat("yyyy-MM-dd")
                        cLocation.daily?.getOrNull(1)?.let {
                            // parse reads only the leading yyyy-MM-dd and ignores any trailing
                            // text. A null or unparseable date throws into the Throwable
                            // catch below, so this slot and every later day slot keep their layout
                            // defaults.
                            calendar.time = sf.parse(it.date)
                            // Slot 3 takes daily[1]. Its weekday and day number come from the
                            // parsed date, and min and max go in separate views, with max prefixed
                            // by a space.
                            remoteViews.setTextViewText(
                                R.id.widget_time3, weeks[calendar[Calendar.DAY_OF_WEEK] - 1]
                            )
                            remoteViews.setTextViewText(
                                R.id.widget_time3_day, " " + calendar[Calendar.DAY_OF_MONTH]
                            )
                            remoteViews.setTextViewText(
                                R.id.widget_temperature_time3, it.min
                            )
                            remoteViews.setTextViewText(
                                R.id.widget_temperature2_time3, " " + it.max
                            )
                            remoteViews.setImageViewResource(
                                R.id.widget_skycon_time3,
                                SkyconUtil.getSkyiconDrawable(
                                    it.dailySkyCon
                                )
                            )
                        }

                        // Slots 4 to 6 repeat the slot-3 pattern for daily entries 2, 3 and 4.
                        // With a shorter list, getOrNull returns null for the missing indexes and
                        // those slots keep their layout defaults.
                        cLocation.daily?.getOrNull(2)?.let {
                            calendar.time = sf.parse(it.date)
                            remoteViews.setTextViewText(
                                R.id.widget_time4, weeks[calendar[Calendar.DAY_OF_WEEK] - 1]
                            )
                            remoteViews.setTextViewText(
                                R.id.widget_time4_day, " " + calendar[Calendar.DAY_OF_MONTH]
                            )
                            remoteViews.setTextViewText(
                                R.id.widget_temperature_time4, it.min
                            )
                            remoteViews.setTextViewText(
                                R.id.widget_temperature2_time4, " " + it.max
                            )
                            remoteViews.setImageViewResource(
                                R.id.widget_skycon_time4,
                                SkyconUtil.getSkyiconDrawable(
                                    it.dailySkyCon
                                )
                            )
                        }
                        cLocation.daily?.getOrNull(3)?.let {
                            calendar.time = sf.parse(it.date)
                            remoteViews.setTextViewText(
                                R.id.widget_time5, weeks[calendar[Calendar.DAY_OF_WEEK] - 1]
                            )
                            remoteViews.setTextViewText(
                                R.id.widget_time5_day, " " + calendar[Calendar.DAY_OF_MONTH]
                            )
                            remoteViews.setTextViewText(
                                R.id.widget_temperature_time5, it.min
                            )
                            remoteViews.setTextViewText(
                                R.id.widget_temperature2_time5, " " + it.max
                            )
                            remoteViews.setImageViewResource(
                                R.id.widget_skycon_time5,
                                SkyconUtil.getSkyiconDrawable(
                                    it.dailySkyCon
                                )
                            )
                        }
                        cLocation.daily?.getOrNull(4)?.let {
                            calendar.time = sf.parse(it.date)
                            remoteViews.setTextViewText(
                                R.id.widget_time6, weeks[calendar[Calendar.DAY_OF_WEEK] - 1]
                            )
                            remoteViews.setTextViewText(
                                R.id.widget_time6_day, " " + calendar[Calendar.DAY_OF_MONTH]
                            )
                            remoteViews.setTextViewText(
                                R.id.widget_temperature_time6, it.min
                            )
                            remoteViews.setTextViewText(
                                R.id.widget_temperature2_time6, " " + it.max
                            )
                            remoteViews.setImageViewResource(
                                R.id.widget_skycon_time6,
                                SkyconUtil.getSkyiconDrawable(
                                    it.dailySkyCon
                                )
                            )
                        }
                    } catch (e: Throwable) {
                        // Catching Throwable confines any strip failure, a bad date included, to
                        // the strip itself. Current conditions stay set, and the address, logo and
                        // update still run.
                        e.printStackTrace()
                    }
                } else {
                    try {
                        // Hourly dates must hold a date, a literal T, an hour and a minute. A
                        // string without the T fails to parse, and the catch below ends the strip
                        // at that slot.
                        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm")
                        val cal = Calendar.getInstance()
                        // mark is HOUR_OF_DAY on a 24-hour device and HOUR otherwise. A 15:00
                        // entry therefore reads 15 or 3, and a 00:00 or 12:00 entry on a 12-hour
                        // device reads 0, which hourFor12Clock turns into 12.
                        val mark = if (is24HourFormat) {
                            Calendar.HOUR_OF_DAY
                        } else {
                            Calendar.HOUR
                        }
                        // Hourly slots reuse the daily views. The label is the hour plus the 时
                        // suffix, the day view and second temperature view are set to empty text,
                        // and the entry's single temperature goes in the first temperature view.
                        cLocation.hourlies?.getOrNull(0)?.let {
                            cal.time = sdf.parse(it.date)
                            remoteViews.setTextViewText(
                                R.id.widget_time2, hourFor12Clock(cal, mark).toString() + "时"
                            )
                            remoteViews.setTextViewText(R.id.widget_time2_day, "")
                            remoteViews.setTextViewText(
                                R.id.widget_temperature_time2, it.temperature
                            )
                            remoteViews.setImageViewResource(
                                R.id.widget_skycon_time2,
                                SkyconUtil.getSkyiconDrawable(it.skycon)
                            )
                            remoteViews.setTextViewText(R.id.widget_temperature2_time2, "")
                        }

                        // Slots 3 to 6 follow the same pattern for hourly entries 1 to 4. If there
                        // are fewer entries, the remaining slots are left untouched.
                        cLocation.hourlies?.getOrNull(1)?.let {
                            cal.time = sdf.parse(it.date)
                            remoteViews.setTextViewText(
                                R.id.widget_time3, hourFor12Clock(cal, mark).toString() + "时"
                            )
                            remoteViews.setTextViewText(R.id.widget_time3_day, "")
                            remoteViews.setTextViewText(
                                R.id.widget_temperature_time3, it.temperature
                            )
                            remoteViews.setTextViewText(R.id.widget_temperature2_time3, "")
                            remoteViews.setImageViewResource(
                                R.id.widget_skycon_time3,
                                SkyconUtil.getSkyiconDrawable(it.skycon)
                            )
                        }

                        cLocation.hourlies?.getOrNull(2)?.let {
                            cal.time = sdf.parse(it.date)
                            remoteViews.setTextViewText(
                                R.id.widget_time4, hourFor12Clock(cal, mark).toString() + "时"
                            )
                            remoteViews.setTextViewText(R.id.widget_time4_day, "")
                            remoteViews.setTextViewText(
                                R.id.widget_temperature_time4, it.temperature
                            )
                            remoteViews.setTextViewText(R.id.widget_temperature2_time4, "")
                            remoteViews.setImageViewResource(
                                R.id.widget_skycon_time4,
                                SkyconUtil.getSkyiconDrawable(it.skycon)
                            )
                        }

                        cLocation.hourlies?.getOrNull(3)?.let {
                            cal.time = sdf.parse(it.date)
                            remoteViews.setTextViewText(
                                R.id.widget_time5, hourFor12Clock(cal, mark).toString() + "时"
                            )
                            remoteViews.setTextViewText(R.id.widget_time5_day, "")
                            remoteViews.setTextViewText(
                                R.id.widget_temperature_time5, it.temperature
                            )
                            remoteViews.setTextViewText(R.id.widget_temperature2_time5, "")
                            remoteViews.setImageViewResource(
                                R.id.widget_skycon_time5,
                                SkyconUtil.getSkyiconDrawable(it.skycon)
                            )
                        }

                        cLocation.hourlies?.getOrNull(4)?.let {
                            cal.time = sdf.parse(it.date)
                            remoteViews.setTextViewText(
                                R.id.widget_time6, hourFor12Clock(cal, mark).toString() + "时"
                            )
                            remoteViews.setTextViewText(R.id.widget_time6_day, "")
                            remoteViews.setTextViewText(
                                R.id.widget_temperature_time6, it.temperature
                            )
                            remoteViews.setTextViewText(R.id.widget_temperature2_time6, "")
                            remoteViews.setImageViewResource(
                                R.id.widget_skycon_time6,
                                SkyconUtil.getSkyiconDrawable(it.skycon)
                            )
                        }
                    } catch (e: Throwable) {
                        // As with the daily strip, a failure here is printed and the rest of the
                        // widget still updates.
                        e.printStackTrace()
                    }
                }
            }

            // Conversion works as in the 4x1 widget. An IOException falls back to the raw text,
            // and other exceptions skip the update.
            val address = cLocation.address
            if (AppUtils.isOverseasChinese(context) && !TextUtils.isEmpty(address)) {
                try {
                    remoteViews.setTextViewText(R.id.widget_address, ChineseConverter.getInstance().convert(address))
                } catch (e: IOException) {
                    e.printStackTrace()
                    remoteViews.setTextViewText(R.id.widget_address, address)
                }
            } else {
                remoteViews.setTextViewText(R.id.widget_address, address)
            }
            when {
                // Precedence matches the other widgets. The dark flag comes from isDarkStyle, read
                // at the start, not from a second getStyle call.
                cLocation.caiyunModel -> {
                    remoteViews.setViewVisibility(R.id.caiyunModelLogo, View.VISIBLE)
                    remoteViews.setImageViewResource(
                        R.id.caiyunModelLogo,
                        if (isDarkStyle) R.drawable.widget_model_logo_dark else R.drawable.widget_model_logo
                    )
                }
                DataProvider.getInstance().isRequestFailed() -> {
                    remoteViews.setImageViewResource(
                        R.id.caiyunModelLogo, if (isDarkStyle) R.drawable.icon_widget_logo_dark_error else R.drawable.icon_widget_logo_error
                    )
                    remoteViews.setViewVisibility(R.id.caiyunModelLogo, View.VISIBLE)
                }
                else -> {
                    remoteViews.setViewVisibility(R.id.caiyunModelLogo, View.INVISIBLE)
                }
            }

            // The same views go to every AppWidget_4x2 instance. Because the update replaces them
            // fully, strip slots left unfilled in this call revert to their layout defaults.
            val widgetManager = AppWidgetManager.getInstance(context)
            val ids =
                widgetManager.getAppWidgetIds(ComponentName(context, AppWidget_4x2::class.java))
            AppLog.logDebug(
                "AppWidget", "4x2widget:refresh4x2Widget appWidgetIds size=" + ids.size
            )
            widgetManager.updateAppWidget(ids, remoteViews)
            AppLog.logDebug("AppWidget", "4x2widget:refresh4x2Widget end")
        } catch (e: Exception) {
            // The failure is logged and swallowed, and instances keep their previous views.
            AppLog.logDebug("AppWidget", "4x2widget:refresh4x2Widget error=" + e.message)
            e.printStackTrace()
        }
    }

    // On a 12-hour clock, hour 0 is shown as 12.
    fun hourFor12Clock(
        calendar: Calendar, mark: Int
    ): Int {
        // Only the HOUR field is remapped. With HOUR_OF_DAY the value passes straight through, so
        // midnight stays 0 on 24-hour devices, while noon and midnight, which both give 0 from
        // Calendar.HOUR, become 12.
        return if (mark == Calendar.HOUR && calendar[mark] == 0) {
            12
        } else {
            calendar[mark]
        }
    }

    /**
     * Renders the big-text widget under the widget_bigtext key. Current conditions are built as in
     * refresh4x2Widget, but the forecast strip has three daily slots, time2 to time4, and no
     * hourly alternative: with the days setting off, those slots keep their layout defaults.
     */
    fun refreshBigTextWidget(context: Context, cLocation: CLocation) {
        AppLog.logDebug(
            "AppWidget", "widget_bigtext:refreshBigTextWidget start"
        )
        try {
            val isShowClock = WidgetHelper.isShowClock("widget_bigtext")
            // The days flag comes from a dedicated WidgetHelper getter, not from isShowDays with
            // this widget's key.
            val showDays = WidgetHelper.isShowBigTextDays()

            val style4x2 = WidgetHelper.getStyle("widget_bigtext")
            val widgetStyle = style4x2.first
            val isDarkStyle = style4x2.second
            val backgroundAlpha = WidgetHelper.getBackgroundAlpha("widget_bigtext")

            val widgetId = WidgetHelper.getLayoutId("widget_bigtext")
            AppLog.logDebug(
                "AppWidget",
                "widget_bigtext:refreshBigTextWidget getWidgetLayout " + widgetId
            )

            val remoteViews = RemoteViews(context.packageName, widgetId)
            // The clock adds alarm and calendar intents. The background click and the refresh
            // intent for AppWidgetBigText are attached in every case.
            if (isShowClock) {
                remoteViews.setOnClickPendingIntent(
                    R.id.widget_time, WidgetHelper.getAlarmsPendingIntent(context)
                )
                remoteViews.setOnClickPendingIntent(
                    R.id.widget_weekday, WidgetHelper.getCalendarPendingIntent(context)
                )
            }

            remoteViews.setOnClickPendingIntent(
                R.id.widget_background, WidgetHelper.getWidgetClickIntent(
                    context, "widget_bigtext"
                )
            )
            remoteViews.setOnClickPendingIntent(
                R.id.refresh_button, WidgetHelper.getUpdatePendingIntent(
                    context, AppWidgetBigText::class.java
                )
            )
            // skycon gates every weather field and the forecast strip, as in the 4x2 widget. The
            // address and logo below are still set when skycon is null.
            if (cLocation.skycon != null) {
                when {
                    TextUtils.isEmpty(widgetStyle) -> {
                        remoteViews.setImageViewResource(
                            R.id.widget_background,
                            SkyconUtil.getWidget4x2Icon(cLocation.skycon ?: "")
                        )
                    }
                    // When the style name is not empty, a non-dark style gets widget_dark_bg and a
                    // dark style keeps the layout background.
                    !isDarkStyle -> {
                        remoteViews.setImageViewResource(
                            R.id.widget_background, R.drawable.widget_dark_bg
                        )
                    }
                }

                // The alpha goes through setImageAlpha, and a zero value also gives air_layout the
                // transparent colour.
                remoteViews.setInt(R.id.widget_background, "setImageAlpha", backgroundAlpha)
                if (backgroundAlpha == 0) {
                    remoteViews.setInt(
                        R.id.air_layout, "setBackgroundResource", R.color.Transparent
                    )
                } else {
                    remoteViews.setInt(
                        R.id.air_layout, "setBackgroundResource", R.drawable.widget_transparent10_bg
                    )
                }
                val weather =
                    SkyconUtil.getSkyconDescription(context, cLocation.skycon)
                remoteViews.setImageViewResource(
                    R.id.widget_skycon,
                    SkyconUtil.getWidgetSkyiconDrawable(cLocation.skycon)
                )
                // The degree sign is followed by a space here too, so 23 becomes 23° with a
                // trailing blank.
                remoteViews.setTextViewText(
                    R.id.widget_temperature, cLocation.temperature.toString() + "° "
                )
                remoteViews.setTextViewText(R.id.widget_weather, weather)
                remoteViews.setTextViewText(
                    R.id.widget_oneHour_weather, cLocation.hourWeather
                )
                val is24HourFormat = SystemUtil.is24HourFormat(context)
                remoteViews.setTextViewText(
                    R.id.widget_publish_time,
                    TimeTranslator.getTimeText(
                        cLocation.updateTime, is24HourFormat
                    ) + context.getString(R.string.updated)
                )
                remoteViews.setTextViewText(
                    R.id.widget_pm_desc,
                    cLocation.airQuality.toString() + " " + WeatherUtil.getPmLevelText(
                        cLocation.airQuality
                    )
                )
                remoteViews.setImageViewResource(
                    R.id.widget_pm_icon, WeatherUtil.getAqiIconRes(cLocation.airQuality)
                )
                // This sets widget_weather a second time with the same description, so the text is
                // unchanged.
                remoteViews.setTextViewText(R.id.widget_weather, weather)

                // Wind and humidity are built exactly as in the 4x2 widget, including the [0]
                // index into windLevelTexts. With the clock shown, the lunar date fills its view
                // instead.
                if (!isShowClock) {
                    remoteViews.setTextViewText(
                        R.id.wind,
                        WeatherUtil.windDirectionName(
                            context, cLocation.windDirection.toDouble()
                        ) + " " + WeatherUtil.windLevelTexts(context, cLocation.windSpeed)[0]
                    )
                    remoteViews.setTextViewText(
                        R.id.humidity,
                        context.getString(R.string.humidity) + " " + cLocation.humidity + "%"
                    )
                } else {
                    remoteViews.setTextViewText(R.id.lunar, WidgetHelper.getLunarDateText())
                }
                if (showDays) {
                    try {
                        val week = arrayOf(
                            context.getString(R.string.week_sun),
                            context.getString(R.string.week_mon),
                            context.getString(R.string.week_tue),
                            context.getString(R.string.week_wed),
                            context.getString(R.string.week_thur),
                            context.getString(R.string.week_fri),
                            context.getString(R.string.week_sat)
                        )
                        // c keeps the current time only until the first parse. The today slot here
                        // gets just a label and no day number, so nothing reads c before it is
                        // reassigned.
                        val c = Calendar.getInstance()
                        remoteViews.setTextViewText(R.id.widget_time2, context.getString(R.string.today))

                        // Today's range reads as min with a tilde, then max in its own view, so 18
                        // and 26 show as 18~ and 26 side by side.
                        cLocation.daily?.getOrNull(0)?.let {
                            remoteViews.setTextViewText(
                                R.id.widget_temperature_time2, it.min + "~"
                            )
                            remoteViews.setTextViewText(
                                R.id.widget_temperature2_time2, it.max
                            )
                            remoteViews.setImageViewResource(
                                R.id.widget_skycon_time2,
                                SkyconUtil.getSkyiconDrawable(
                                    it.dailySkyCon
                                )
                            )
                        }

                        // Parsed dates supply only the weekday label here. Unlike the 4x2 strip,
                        // there is no day-of-month view.
                        val sf = SimpleDateFormat("yyyy-MM-dd")
                        cLocation.daily?.getOrNull(1)?.let {
                            c.time = sf.parse(it.date)
                            remoteViews.setTextViewText(
                                R.id.widget_time3, week[c[Calendar.DAY_OF_WEEK] - 1]
                            )
                            remoteViews.setTextViewText(
                                R.id.widget_temperature_time3, it.min + "~"
                            )
                            remoteViews.setTextViewText(
                                R.id.widget_temperature2_time3, it.max
                            )
                            remoteViews.setImageViewResource(
                                R.id.widget_skycon_time3,
                                SkyconUtil.getSkyiconDrawable(
                                    it.dailySkyCon
                                )
                            )
                        }
                        // Only daily entries 1 and 2 follow today, so the strip shows at most
                        // three days. Missing entries leave their slots at layout defaults.
                        cLocation.daily?.getOrNull(2)?.let {
                            c.time = sf.parse(it.date)
                            remoteViews.setTextViewText(
                                R.id.widget_time4, week[c[Calendar.DAY_OF_WEEK] - 1]
                            )
                            remoteViews.setTextViewText(
                                R.id.widget_temperature_time4, it.min + "~"
                            )
                            remoteViews.setTextViewText(
                                R.id.widget_temperature2_time4, it.max
                            )
                            remoteViews.setImageViewResource(
                                R.id.widget_skycon_time4,
                                SkyconUtil.getSkyiconDrawable(
                                    it.dailySkyCon
                                )
                            )
                        }
                    } catch (e: Throwable) {
                        // Any failure in the strip is printed. The address, logo and update still
                        // run.
                        e.printStackTrace()
                    }
                }
            }

            // Conversion works as in the other widgets: an IOException keeps the raw address, and
            // other exceptions skip the update.
            val address = cLocation.address
            if (AppUtils.isOverseasChinese(context) && !TextUtils.isEmpty(address)) {
                try {
                    remoteViews.setTextViewText(R.id.widget_address, ChineseConverter.getInstance().convert(address))
                } catch (e: IOException) {
                    e.printStackTrace()
                    remoteViews.setTextViewText(R.id.widget_address, address)
                }
            } else {
                remoteViews.setTextViewText(R.id.widget_address, address)
            }

            // The logo follows the usual precedence, with the dark flag re-read from the
            // widget_bigtext style pair.
            val isDarkStyle2 = WidgetHelper.getStyle("widget_bigtext").second
            when {
                cLocation.caiyunModel -> {
                    remoteViews.setViewVisibility(R.id.caiyunModelLogo, View.VISIBLE)
                    remoteViews.setImageViewResource(
                        R.id.caiyunModelLogo,
                        if (isDarkStyle2) R.drawable.widget_model_logo_dark else R.drawable.widget_model_logo
                    )
                }
                DataProvider.getInstance().isRequestFailed() -> {
                    remoteViews.setImageViewResource(
                        R.id.caiyunModelLogo, if (isDarkStyle2) R.drawable.icon_widget_logo_dark_error else R.drawable.icon_widget_logo_error
                    )
                    remoteViews.setViewVisibility(R.id.caiyunModelLogo, View.VISIBLE)
                }
                else -> {
                    remoteViews.setViewVisibility(R.id.caiyunModelLogo, View.INVISIBLE)
                }
            }
            // Every AppWidgetBigText instance receives these views. The logged count shows how
            // many were placed, and zero means no update happens.
            val widgetManager = AppWidgetManager.getInstance(context)
            val ids =
                widgetManager.getAppWidgetIds(ComponentName(context, AppWidgetBigText::class.java))
            AppLog.logDebug(
                "AppWidget",
                "widget_bigtext:refreshBigTextWidget appWidgetIds size=" + ids.size
            )
            widgetManager.updateAppWidget(ids, remoteViews)
            AppLog.logDebug("AppWidget", "widget_bigtext:refreshBigTextWidget end")
        } catch (e: Exception) {
            // The error is logged and swallowed, and instances keep their previous content.
            AppLog.logDebug(
                "AppWidget", "widget_bigtext:refreshBigTextWidget error=" + e.message
            )
            e.printStackTrace()
        }
    }

}
