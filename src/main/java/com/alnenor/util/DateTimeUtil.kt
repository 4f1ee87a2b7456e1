/*
 * Mostly forwards to AppUtils for theme, language and weekday names, and reads the 12/24-hour
 * choice from the system setting. applyLanguage maps a language constant to a Locale. It writes
 * that locale into the default locale and into both the given context's and the application's
 * resources, so strings loaded through either afterwards use it.
 */
package com.alnenor.util

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.text.format.DateFormat
import com.alnenor.huawei.R
import constant.Constants
import java.util.Calendar
import java.util.Locale

/** Date labels and language settings for the older Java views and the language screen. */
object DateTimeUtil {
    @JvmStatic fun isDarkMode(context: Context): Boolean = AppUtils.isDarkMode(context)
    @JvmStatic fun getLanguage(context: Context): String = AppUtils.getCurrentLanguage(context)
    @JvmStatic fun isEnglish(context: Context): Boolean = AppUtils.isEnglish(context)
    /** English dates are written 3.15, others 3/15. */
    @JvmStatic fun useDotDateSeparator(context: Context): Boolean = AppUtils.isEnglish(context)
    /**
     * True when the system time setting is 12-hour.
     */
    @JvmStatic fun is12HourFormat(context: Context): Boolean = !DateFormat.is24HourFormat(context)
    @JvmStatic fun getPreferences(context: Context): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)

    /** "Today" for a null day, otherwise the weekday name. */
    @JvmStatic fun getDayName(calendar: Calendar?, context: Context): String =
        if (calendar == null) context.getString(R.string.today) else AppUtils.getWeekdayName(calendar, context)

    @JvmStatic fun getLaunchActivityClass(context: Context, appStatusDao: Any?): Class<out Activity> =
        AppUtils.getMainActivityClass(context, appStatusDao)

    /** Switches the process locale to the language chosen on the language screen. */
    @Suppress("DEPRECATION")
    @JvmStatic fun applyLanguage(language: Int, context: Context) {
        // Only these four constants are recognised. Any other value returns before the default
        // locale or any resources are touched.
        val locale = when (language) {
            Constants.LANGUAGE_SIMPLIFIED_CHINESE -> Locale.SIMPLIFIED_CHINESE
            Constants.LANGUAGE_TRADITIONAL_CHINESE -> Locale.TRADITIONAL_CHINESE
            Constants.LANGUAGE_ENGLISH -> Locale.ENGLISH
            Constants.LANGUAGE_JAPANESE -> Locale.JAPANESE
            else -> return
        }
        Locale.setDefault(locale)
        // The given context and the application context can hold separate Resources, so each one
        // gets the new locale. updateConfiguration is deprecated, hence the Suppress annotation.
        for (res in listOf(context.resources, context.applicationContext.resources)) {
            val config = res.configuration
            config.setLocale(locale)
            res.updateConfiguration(config, res.displayMetrics)
        }
    }
}
