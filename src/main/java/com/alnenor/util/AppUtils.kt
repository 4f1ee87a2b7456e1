/*
 * Static helpers, callable from Java through @JvmStatic. Theme checks read the configuration's
 * night-mode bits, and every locale helper reads the first locale of the given context. Identity
 * comes from the system ANDROID_ID, a UUID kept in the private "alnenor" preferences file, the
 * oaid field and UserManager. Version and intent lookups use AppInitializer's context. Many
 * methods are aliases, so changing a behaviour means changing the method they call.
 */
package com.alnenor.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.preference.PreferenceManager
import android.provider.Settings
import app.AppInitializer
import com.alnenor.activity.WeatherActivity
import com.alnenor.huawei.R
import com.alnenor.utils.FileUtils
import java.io.File
import java.util.Calendar
import java.util.Locale
import java.util.UUID

/** App-wide helpers: theme mode, language and region, device and app identity, shared prefs. */
object AppUtils {
    /**
     * This private preferences file holds the device UUID and whatever else callers keep through
     * getCloudSp.
     */
    private const val CLOUD_SP = "alnenor"
    private const val KEY_DEVICE_UUID = "device_uuid"

    /** OAID reported by the MSA SDK once it answers; null until then. */
    @JvmStatic @get:JvmName("oaidValue") var oaid: String? = null

    /**
     * Only the night bits of uiMode are compared, so an undefined or "no" night mode counts as
     * light.
     */
    @JvmStatic fun isDarkMode(context: Context): Boolean =
        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

    @JvmStatic fun isNightMode(context: Context): Boolean = isDarkMode(context)

    /**
     * Picks the device-default alert dialog style that matches the current night mode.
     */
    @JvmStatic fun getAlertDialogTheme(context: Context): Int =
        if (isDarkMode(context)) android.R.style.Theme_DeviceDefault_Dialog_Alert
        else android.R.style.Theme_DeviceDefault_Light_Dialog_Alert

    @JvmStatic fun getDialogTheme(context: Context): Int = getAlertDialogTheme(context)

    @JvmStatic fun getCloudSp(context: Context): SharedPreferences =
        context.getSharedPreferences(CLOUD_SP, Context.MODE_PRIVATE)

    @JvmStatic fun getSharedPreferences(context: Context): SharedPreferences = getCloudSp(context)

    @JvmStatic fun getDefaultSharedPreference(context: Context): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)

    /** A random id made on first use and kept in the app's prefs. */
    @JvmStatic fun getUUID(context: Context): String {
        val sp = getCloudSp(context)
        // On the first call no id is stored, so a random UUID is made and written asynchronously
        // with apply(). Later calls return the stored value until the app's data is cleared.
        return sp.getString(KEY_DEVICE_UUID, null) ?: UUID.randomUUID().toString().also {
            sp.edit().putString(KEY_DEVICE_UUID, it).apply()
        }
    }

    /**
     * Prefers the system ANDROID_ID. A null or empty value falls back to the UUID from getUUID.
     */
    @JvmStatic fun getDeviceId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            ?.takeIf { it.isNotEmpty() } ?: getUUID(context)

    /**
     * Returns an empty string until oaid has been set.
     */
    @JvmStatic fun getOaid(): String = oaid ?: ""

    @JvmStatic fun getUserId(): String? = UserManager.getInstance().getUuid()

    @JvmStatic fun getToken(): String? = UserManager.getInstance().token

    @JvmStatic fun getVersionName(): String = getAppVersionName()

    @JvmStatic fun getAppVersionName(): String {
        val context = AppInitializer.getContext()
        return try {
            // versionName may be null, and a missing package throws NameNotFoundException. Both
            // cases give an empty string.
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }

    /**
     * Reads locales[0], the first preferred locale in this context's configuration.
     * Configuration.locales needs API 24.
     */
    private fun locale(context: Context): Locale = context.resources.configuration.locales[0]

    @JvmStatic fun getLanguageCode(context: Context): String = locale(context).language
    @JvmStatic fun getCurrentLanguage(context: Context): String = locale(context).language
    @JvmStatic fun getCountryCode(context: Context): String = locale(context).country
    @JvmStatic fun getCurrentCountry(context: Context): String = locale(context).country
    @JvmStatic fun getLocaleTag(context: Context): String = locale(context).toLanguageTag()

    /** Language for API requests: zh_CN, zh_TW (any Chinese outside the mainland), en_US, or the bare code. */
    @JvmStatic fun getLangRequestValue(context: Context): String {
        // Examples: zh-CN gives zh_CN; zh-HK and a bare zh with no country both give zh_TW; en-GB
        // gives en_US; ja-JP gives ja.
        val lang = locale(context).language
        return when (lang) {
            "zh" -> if (locale(context).country == "CN") "zh_CN" else "zh_TW"
            "en" -> "en_US"
            else -> lang
        }
    }

    @JvmStatic fun getApiLocale(): String = getLangRequestValue(AppInitializer.getContext())

    @JvmStatic fun isEnglish(context: Context): Boolean = locale(context).language == "en"
    @JvmStatic fun isJapanese(context: Context): Boolean = locale(context).language == "ja"
    @JvmStatic fun isChineseOrTraditional(context: Context): Boolean = locale(context).language == "zh"
    /**
     * True only for zh locales that isOverseasChinese rejects. So zh-SG, or zh with no country or
     * script, counts as mainland Chinese here.
     */
    @JvmStatic fun isChineseLanguage(context: Context): Boolean =
        isChineseOrTraditional(context) && !isOverseasChinese(context)
    /** Chinese in a region other than the mainland (traditional script, TW/HK/MO). */
    @JvmStatic fun isOverseasChinese(context: Context): Boolean {
        val l = locale(context)
        // Either a TW, HK or MO region or an explicit Hant script is enough. So zh-Hant-SG and
        // zh-HK both count as overseas.
        return l.language == "zh" && (l.country in setOf("TW", "HK", "MO") || l.script == "Hant")
    }

    @JvmStatic fun getTimeZoneOffset(): String = TimeZoneUtils.getOffset()

    @JvmStatic fun getWeekdayName(calendar: Calendar, context: Context): String {
        val ids = intArrayOf(
            R.string.week_sun, R.string.week_mon, R.string.week_tue, R.string.week_wed,
            R.string.week_thur, R.string.week_fri, R.string.week_sat
        )
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), and the array starts with Sunday. For
        // example, Wednesday is 4, which picks ids[3].
        return context.getString(ids[calendar.get(Calendar.DAY_OF_WEEK) - 1])
    }

    /**
     * Ignores both arguments and always returns WeatherActivity.
     */
    @JvmStatic fun getMainActivityClass(context: Context, appStatusDao: Any?): Class<out Activity> =
        WeatherActivity::class.java

    /**
     * A null result means no installed activity resolves the intent.
     */
    @JvmStatic fun isIntentResolvable(intent: Intent): Boolean =
        intent.resolveActivity(AppInitializer.getContext().packageManager) != null

    /**
     * Compares manufacturer or brand with HUAWEI, ignoring case. The context is not used.
     */
    @JvmStatic fun isHuaWeiProduct(context: Context?): Boolean =
        Build.MANUFACTURER.equals("HUAWEI", true) || Build.BRAND.equals("HUAWEI", true)

    /** The temperature unit in use: 0 Celsius, 1 Fahrenheit. */
    @JvmStatic fun getTemperatureUnit(context: Context): Int = AppInitializer.temperatureUnit

    @JvmStatic fun maskPhone(phone: String?): String = com.alnenor.utils.maskPhone(phone)

    @JvmStatic fun deleteRecursively(file: File): Boolean = FileUtils.deleteRecursively(file)
}

/**
 * Kotlin receiver form of AppUtils.getCloudSp, returning the same preferences file.
 */
fun Context.getCloudSp(): SharedPreferences = AppUtils.getCloudSp(this)
