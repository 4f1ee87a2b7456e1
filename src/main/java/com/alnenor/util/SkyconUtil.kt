/*
 * Turns weather condition codes into drawable resource ids for app and widget icons, and into
 * localized description strings. Most lookups are exact, case-sensitive matches in a `when`, each
 * with its own fallback for null, empty or unknown codes. Time of day comes in two ways.
 * `adjustSkyconForTime` rewrites clear and partly-cloudy codes into `_DAY`/`_NIGHT` forms before
 * lookup. The three widget icon tables instead call `pickDayOrNight` for most other codes, which
 * reads the device clock. The only mutable state is `mode`, which `setMode` and `getMode` set and
 * read and which no lookup here reads.
 */
package com.alnenor.util

import android.content.Context
import android.text.TextUtils
import com.alnenor.huawei.R
import java.util.Calendar

/**
 * A Kotlin `object`, so there is a single instance per process. Every lookup below works only from
 * its arguments and the current clock.
 */
object SkyconUtil {

    /**
     * Held in memory only, so it starts at 0 each time the process starts. Whatever is written
     * last wins, because no code here guards concurrent writes.
     */
    private var mode: Int = 0

    /**
     * Adds a day or night suffix to clear and partly-cloudy codes so that the icon tables can
     * match their `_DAY`/`_NIGHT` entries. Other codes come back unchanged, for example "RAIN"
     * stays "RAIN". Callers who want night icons for these two families must pass the code through
     * here first, because the widget tables map the suffixed forms to fixed icons without checking
     * the clock.
     */
    @JvmStatic
    fun adjustSkyconForTime(skycon: String): String {
        // Parameters are read-only in Kotlin, so the code works on a local copy that it can
        // reassign.
        var sky = skycon
        // Reads the current time in the device's default time zone on each call, so the same input
        // can give different results across the 19:00 boundary.
        val cal = Calendar.getInstance()
        // Hours after 18 count as night
        val night = cal.get(Calendar.HOUR_OF_DAY) > 18

        // This is a substring test, so any code containing "CLEAR" is rebuilt from scratch. For
        // example, "CLEAR_NIGHT" passed in at 10:00 becomes "CLEAR_DAY". The CLEAR test runs
        // first, but "PARTLY_CLOUDY" does not contain "CLEAR", so the two branches never compete.
        if (sky.contains("CLEAR")) {
            sky = "CLEAR_" + if (night) "NIGHT" else "DAY"
        } else if (sky.contains("PARTLY_CLOUDY")) {
            // Worked example: "PARTLY_CLOUDY_DAY" at 21:30 gives hour 21, and 21 > 18 is true, so
            // the result is "PARTLY_CLOUDY_NIGHT". Bare "PARTLY_CLOUDY" at 18:45 gives hour 18,
            // which is not greater than 18, so the result is "PARTLY_CLOUDY_DAY".
            sky = "PARTLY_CLOUDY_" + if (night) "NIGHT" else "DAY"
        }

        // Codes that match neither branch, including null-like placeholders such as "", are
        // returned exactly as given.
        return sky
    }

    // Returns nightRes after 18:00, dayRes otherwise
    fun pickDayOrNight(nightRes: Int, dayRes: Int): Int {
        // Reads the clock again on every call. Only the hour matters: at 18:59, HOUR_OF_DAY is 18,
        // so `dayRes` is returned. From 00:00 to 18:59 the result is the day resource, and from
        // 19:00 to 23:59 it is the night resource.
        val cal = Calendar.getInstance()
        // The comparison is strict. Hours 19 through 23 give `nightRes`, and early-morning hours
        // such as 02 give `dayRes`.
        return if (cal.get(Calendar.HOUR_OF_DAY) > 18) nightRes else dayRes
    }

    /**
     * Chooses the icon for the "care" widget layout. Suffixed partly-cloudy and clear codes map to
     * fixed day or night icons. Most other codes, such as RAIN, SNOW, FOG, CLOUDY and the haze
     * family, pick their variant through `pickDayOrNight` at the moment of the call.
     */
    @JvmStatic
    fun getWidgetCareIcon(skycon: String?): Int {
        // A null code returns the clear-day icon. An empty string is not caught here; it reaches
        // the `when`, matches nothing, and lands on the same icon through `else`.
        if (skycon == null) return R.drawable.widget_care_clear

        // Matching is exact and case-sensitive. "Haze" matches only in that mixed-case spelling,
        // so "HAZE" falls to `else` and shows the clear icon. Bare "CLEAR" also has no entry and
        // becomes the day clear icon at any hour. To add a code, it needs an entry here and in the
        // 4x1 and 4x2 tables to keep the three widgets in agreement.
        return when (skycon) {
            "PARTLY_CLOUDY_DAY" -> R.drawable.widget_care_partly_cloudy
            "PARTLY_CLOUDY_NIGHT" -> R.drawable.widget_care_partly_cloudy_night
            "PARTLY_CLOUDY" -> R.drawable.widget_care_partly_cloudy

            "HAIL" -> pickDayOrNight(R.drawable.widget_care_rain_night, R.drawable.widget_care_rain)

            "CLEAR_DAY" -> R.drawable.widget_care_clear
            "CLEAR_NIGHT" -> R.drawable.widget_care_clear_night

            "RAIN" -> pickDayOrNight(R.drawable.widget_care_rain_night, R.drawable.widget_care_rain)
            "LIGHT_RAIN" -> pickDayOrNight(R.drawable.widget_care_rain_night, R.drawable.widget_care_rain)
            "MODERATE_RAIN" -> pickDayOrNight(R.drawable.widget_care_rain_night, R.drawable.widget_care_rain)
            "HEAVY_RAIN" -> pickDayOrNight(R.drawable.widget_care_rain_night, R.drawable.widget_care_rain)
            "RAIN_LIGHT" -> pickDayOrNight(R.drawable.widget_care_rain_night, R.drawable.widget_care_rain)
            "RAIN_HEAVY" -> pickDayOrNight(R.drawable.widget_care_rain_night, R.drawable.widget_care_rain)

            "SNOW" -> pickDayOrNight(R.drawable.widget_care_snow_night, R.drawable.widget_care_snow)
            "LIGHT_SNOW" -> pickDayOrNight(R.drawable.widget_care_snow_night, R.drawable.widget_care_snow)
            "HEAVY_SNOW" -> pickDayOrNight(R.drawable.widget_care_snow_night, R.drawable.widget_care_snow)
            "MODERATE_SNOW" -> pickDayOrNight(R.drawable.widget_care_snow_night, R.drawable.widget_care_snow)

            "FOG" -> pickDayOrNight(R.drawable.widget_care_fog_night, R.drawable.widget_care_fog)

            "CLOUDY" -> pickDayOrNight(R.drawable.widget_care_cloudy_night, R.drawable.widget_care_cloudy)

            "Haze" -> pickDayOrNight(R.drawable.widget_care_haze_night, R.drawable.widget_care_haze)

            "LIGHT_HAZE" -> pickDayOrNight(R.drawable.widget_care_haze_night, R.drawable.widget_care_haze)
            "SAND" -> pickDayOrNight(R.drawable.widget_care_haze_night, R.drawable.widget_care_haze)
            "HEAVY_HAZE" -> pickDayOrNight(R.drawable.widget_care_haze_night, R.drawable.widget_care_haze)
            "MODERATE_HAZE" -> pickDayOrNight(R.drawable.widget_care_haze_night, R.drawable.widget_care_haze)
            "DUST" -> pickDayOrNight(R.drawable.widget_care_haze_night, R.drawable.widget_care_haze)

            "STORM_RAIN" -> pickDayOrNight(R.drawable.widget_care_rain_night, R.drawable.widget_care_rain)
            "STORM_SNOW" -> pickDayOrNight(R.drawable.widget_care_snow_night, R.drawable.widget_care_snow)

            "WIND" -> pickDayOrNight(R.drawable.widget_care_clear_night, R.drawable.widget_care_clear)
            "TORNADO" -> pickDayOrNight(R.drawable.widget_care_clear_night, R.drawable.widget_care_clear)

            "THUNDER_SHOWER" -> pickDayOrNight(R.drawable.widget_care_rain_night, R.drawable.widget_care_rain)

            "ICE_RAIN" -> pickDayOrNight(R.drawable.widget_care_rain_night, R.drawable.widget_care_rain)
            "SLEET" -> pickDayOrNight(R.drawable.widget_care_rain_night, R.drawable.widget_care_rain)

            else -> R.drawable.widget_care_clear
        }
    }

    /**
     * Uses the same code-to-icon table as `getWidgetCareIcon`, with the same day/night choices,
     * but returns the 4x1 widget drawables.
     */
    @JvmStatic
    fun getWidget4x1Icon(skycon: String?): Int {
        // `TextUtils.isEmpty` is true for both null and "", so both return the clear icon before
        // the `when` runs. After this line the code is known to be non-empty.
        if (TextUtils.isEmpty(skycon)) return R.drawable.widget_4x1_clear

        // The same exact, case-sensitive matching applies. For example, at 20:00 "LIGHT_SNOW"
        // gives `widget_4x1_snow_night`, and at 08:00 it gives `widget_4x1_snow`.
        return when (skycon) {
            "PARTLY_CLOUDY_DAY" -> R.drawable.widget_4x1_partly_cloudy
            "PARTLY_CLOUDY_NIGHT" -> R.drawable.widget_4x1_partly_cloudy_night
            "PARTLY_CLOUDY" -> R.drawable.widget_4x1_partly_cloudy

            "HAIL" -> pickDayOrNight(R.drawable.widget_4x1_rain_night, R.drawable.widget_4x1_rain)

            "CLEAR_DAY" -> R.drawable.widget_4x1_clear
            "CLEAR_NIGHT" -> R.drawable.widget_4x1_clear_night

            "RAIN" -> pickDayOrNight(R.drawable.widget_4x1_rain_night, R.drawable.widget_4x1_rain)
            "LIGHT_RAIN" -> pickDayOrNight(R.drawable.widget_4x1_rain_night, R.drawable.widget_4x1_rain)
            "MODERATE_RAIN" -> pickDayOrNight(R.drawable.widget_4x1_rain_night, R.drawable.widget_4x1_rain)
            "HEAVY_RAIN" -> pickDayOrNight(R.drawable.widget_4x1_rain_night, R.drawable.widget_4x1_rain)
            "RAIN_LIGHT" -> pickDayOrNight(R.drawable.widget_4x1_rain_night, R.drawable.widget_4x1_rain)
            "RAIN_HEAVY" -> pickDayOrNight(R.drawable.widget_4x1_rain_night, R.drawable.widget_4x1_rain)

            "SNOW" -> pickDayOrNight(R.drawable.widget_4x1_snow_night, R.drawable.widget_4x1_snow)
            "LIGHT_SNOW" -> pickDayOrNight(R.drawable.widget_4x1_snow_night, R.drawable.widget_4x1_snow)
            "HEAVY_SNOW" -> pickDayOrNight(R.drawable.widget_4x1_snow_night, R.drawable.widget_4x1_snow)
            "MODERATE_SNOW" -> pickDayOrNight(R.drawable.widget_4x1_snow_night, R.drawable.widget_4x1_snow)

            "FOG" -> pickDayOrNight(R.drawable.widget_4x1_fog_night, R.drawable.widget_4x1_fog)

            "CLOUDY" -> pickDayOrNight(R.drawable.widget_4x1_cloudy_night, R.drawable.widget_4x1_cloudy)

            "Haze" -> pickDayOrNight(R.drawable.widget_4x1_haze_night, R.drawable.widget_4x1_haze)

            "LIGHT_HAZE" -> pickDayOrNight(R.drawable.widget_4x1_haze_night, R.drawable.widget_4x1_haze)
            "SAND" -> pickDayOrNight(R.drawable.widget_4x1_haze_night, R.drawable.widget_4x1_haze)
            "HEAVY_HAZE" -> pickDayOrNight(R.drawable.widget_4x1_haze_night, R.drawable.widget_4x1_haze)
            "MODERATE_HAZE" -> pickDayOrNight(R.drawable.widget_4x1_haze_night, R.drawable.widget_4x1_haze)
            "DUST" -> pickDayOrNight(R.drawable.widget_4x1_haze_night, R.drawable.widget_4x1_haze)

            "STORM_RAIN" -> pickDayOrNight(R.drawable.widget_4x1_rain_night, R.drawable.widget_4x1_rain)
            "STORM_SNOW" -> pickDayOrNight(R.drawable.widget_4x1_snow_night, R.drawable.widget_4x1_snow)

            "WIND" -> pickDayOrNight(R.drawable.widget_4x1_clear_night, R.drawable.widget_4x1_clear)
            "TORNADO" -> pickDayOrNight(R.drawable.widget_4x1_clear_night, R.drawable.widget_4x1_clear)

            "THUNDER_SHOWER" -> pickDayOrNight(R.drawable.widget_4x1_rain_night, R.drawable.widget_4x1_rain)

            "ICE_RAIN" -> pickDayOrNight(R.drawable.widget_4x1_rain_night, R.drawable.widget_4x1_rain)
            "SLEET" -> pickDayOrNight(R.drawable.widget_4x1_rain_night, R.drawable.widget_4x1_rain)

            else -> R.drawable.widget_4x1_clear
        }
    }

    /**
     * Uses the same table again, with the 4x2 widget drawables. Keep the entries in step with the
     * care and 4x1 tables.
     */
    @JvmStatic
    fun getWidget4x2Icon(skycon: String?): Int {
        // Null and "" both short-circuit to the clear icon here, just as in the 4x1 lookup.
        if (TextUtils.isEmpty(skycon)) return R.drawable.widget_4x2_clear

        // Codes with no entry, such as "CLEAR" or "HAZE", fall to `else` and give
        // `widget_4x2_clear` whatever the hour.
        return when (skycon) {
            "PARTLY_CLOUDY_DAY" -> R.drawable.widget_4x2_partly_cloudy
            "PARTLY_CLOUDY_NIGHT" -> R.drawable.widget_4x2_partly_cloudy_night
            "PARTLY_CLOUDY" -> R.drawable.widget_4x2_partly_cloudy

            "HAIL" -> pickDayOrNight(R.drawable.widget_4x2_rain_night, R.drawable.widget_4x2_rain)

            "CLEAR_DAY" -> R.drawable.widget_4x2_clear
            "CLEAR_NIGHT" -> R.drawable.widget_4x2_clear_night

            "RAIN" -> pickDayOrNight(R.drawable.widget_4x2_rain_night, R.drawable.widget_4x2_rain)
            "LIGHT_RAIN" -> pickDayOrNight(R.drawable.widget_4x2_rain_night, R.drawable.widget_4x2_rain)
            "MODERATE_RAIN" -> pickDayOrNight(R.drawable.widget_4x2_rain_night, R.drawable.widget_4x2_rain)
            "HEAVY_RAIN" -> pickDayOrNight(R.drawable.widget_4x2_rain_night, R.drawable.widget_4x2_rain)
            "RAIN_LIGHT" -> pickDayOrNight(R.drawable.widget_4x2_rain_night, R.drawable.widget_4x2_rain)
            "RAIN_HEAVY" -> pickDayOrNight(R.drawable.widget_4x2_rain_night, R.drawable.widget_4x2_rain)

            "SNOW" -> pickDayOrNight(R.drawable.widget_4x2_snow_night, R.drawable.widget_4x2_snow)
            "LIGHT_SNOW" -> pickDayOrNight(R.drawable.widget_4x2_snow_night, R.drawable.widget_4x2_snow)
            "HEAVY_SNOW" -> pickDayOrNight(R.drawable.widget_4x2_snow_night, R.drawable.widget_4x2_snow)
            "MODERATE_SNOW" -> pickDayOrNight(R.drawable.widget_4x2_snow_night, R.drawable.widget_4x2_snow)

            "FOG" -> pickDayOrNight(R.drawable.widget_4x2_fog_night, R.drawable.widget_4x2_fog)

            "CLOUDY" -> pickDayOrNight(R.drawable.widget_4x2_cloudy_night, R.drawable.widget_4x2_cloudy)

            "Haze" -> pickDayOrNight(R.drawable.widget_4x2_haze_night, R.drawable.widget_4x2_haze)

            "LIGHT_HAZE" -> pickDayOrNight(R.drawable.widget_4x2_haze_night, R.drawable.widget_4x2_haze)
            "SAND" -> pickDayOrNight(R.drawable.widget_4x2_haze_night, R.drawable.widget_4x2_haze)
            "HEAVY_HAZE" -> pickDayOrNight(R.drawable.widget_4x2_haze_night, R.drawable.widget_4x2_haze)
            "MODERATE_HAZE" -> pickDayOrNight(R.drawable.widget_4x2_haze_night, R.drawable.widget_4x2_haze)
            "DUST" -> pickDayOrNight(R.drawable.widget_4x2_haze_night, R.drawable.widget_4x2_haze)

            "STORM_RAIN" -> pickDayOrNight(R.drawable.widget_4x2_rain_night, R.drawable.widget_4x2_rain)
            "STORM_SNOW" -> pickDayOrNight(R.drawable.widget_4x2_snow_night, R.drawable.widget_4x2_snow)

            "WIND" -> pickDayOrNight(R.drawable.widget_4x2_clear_night, R.drawable.widget_4x2_clear)
            "TORNADO" -> pickDayOrNight(R.drawable.widget_4x2_clear_night, R.drawable.widget_4x2_clear)

            "THUNDER_SHOWER" -> pickDayOrNight(R.drawable.widget_4x2_rain_night, R.drawable.widget_4x2_rain)

            "ICE_RAIN" -> pickDayOrNight(R.drawable.widget_4x2_rain_night, R.drawable.widget_4x2_rain)
            "SLEET" -> pickDayOrNight(R.drawable.widget_4x2_rain_night, R.drawable.widget_4x2_rain)

            else -> R.drawable.widget_4x2_clear
        }
    }

    /**
     * Gives the in-app icon without reading the clock. Day or night is shown only where the code
     * itself carries `_DAY`/`_NIGHT`, as with the clear and partly-cloudy codes. Unlike the widget
     * tables, it separates intensity levels, for example LIGHT_RAIN, MODERATE_RAIN and STORM_RAIN
     * each get their own drawable.
     */
    @JvmStatic
    fun getSkyiconDrawable(skycon: String?): Int {
        // Null and unknown codes share the same fallback, the partly-cloudy icon. An empty string
        // reaches the `when` and ends up there through `else`.
        return if (skycon != null) {
            // Bare "CLEAR" has an entry here and shows the sunshine icon, the same as "CLEAR_DAY".
            // "TORNADO" also maps to sunshine, and "ICE_RAIN" maps to the normal rain icon.
            when (skycon) {
                "PARTLY_CLOUDY" -> R.drawable.skyicon_partly_cloud
                "PARTLY_CLOUDY_DAY" -> R.drawable.skyicon_partly_cloud
                "PARTLY_CLOUDY_NIGHT" -> R.drawable.skyicon_partly_cloud_night
                "CLEAR_DAY" -> R.drawable.skyicon_sunshine
                "CLEAR_NIGHT" -> R.drawable.skyicon_sunshine_night
                "LIGHT_HAZE" -> R.drawable.skyicon_haze_light
                "HEAVY_HAZE" -> R.drawable.skyicon_haze_heavy
                "MODERATE_HAZE" -> R.drawable.skyicon_haze
                "Haze" -> R.drawable.skyicon_haze
                "RAIN_HEAVY" -> R.drawable.skyicon_rain_normal
                "RAIN_LIGHT" -> R.drawable.skyicon_rain_light
                "HEAVY_RAIN" -> R.drawable.skyicon_rain_normal
                "RAIN" -> R.drawable.skyicon_rain_normal
                "MODERATE_RAIN" -> R.drawable.skyicon_rain_middle
                "STORM_RAIN" -> R.drawable.skyicon_storm_rain
                "LIGHT_RAIN" -> R.drawable.skyicon_rain_light
                "LIGHT_SNOW" -> R.drawable.skyicon_snow_light
                "MODERATE_SNOW" -> R.drawable.skyicon_snow_middle
                "HEAVY_SNOW" -> R.drawable.skyicon_snow
                "STORM_SNOW" -> R.drawable.skyicon_heavy_snow
                "SNOW" -> R.drawable.skyicon_snow
                "WIND" -> R.drawable.sky_icon_big_wind
                "THUNDER_SHOWER" -> R.drawable.skyicon_lightning
                "CLEAR" -> R.drawable.skyicon_sunshine
                "SLEET" -> R.drawable.skyicon_sleet
                "TORNADO" -> R.drawable.skyicon_sunshine
                "ICE_RAIN" -> R.drawable.skyicon_rain_normal
                "FOG" -> R.drawable.skyicon_fog
                "DUST" -> R.drawable.skyicon_sand
                "HAIL" -> R.drawable.skyicon_hail
                "SAND" -> R.drawable.skyicon_sand
                "CLOUDY" -> R.drawable.skyicon_cloud
                else -> R.drawable.skyicon_partly_cloud
            }
        } else R.drawable.skyicon_partly_cloud
    }

    /**
     * Mirrors `getSkyiconDrawable` with `_widget` drawables, but with a different fallback and a
     * few differing entries. STORM_RAIN and SLEET both use the normal rain widget icon here
     * instead of separate storm and sleet icons.
     */
    @JvmStatic
    fun getWidgetSkyiconDrawable(skycon: String?): Int {
        // Null and unmatched codes, including "" and bare "CLEAR", all return the sunshine widget
        // icon, not partly cloudy as in the non-widget lookup.
        return if (skycon != null) {
            // This is also exact, case-sensitive matching, so "Haze" matches but "HAZE" falls
            // through to sunshine.
            when (skycon) {
                "PARTLY_CLOUDY" -> R.drawable.skyicon_partly_cloud_widget
                "PARTLY_CLOUDY_DAY" -> R.drawable.skyicon_partly_cloud_widget
                "PARTLY_CLOUDY_NIGHT" -> R.drawable.skyicon_partly_cloud_night_widget
                "CLEAR_DAY" -> R.drawable.skyicon_sunshine_widget
                "CLEAR_NIGHT" -> R.drawable.skyicon_sunshine_night_widget
                "LIGHT_HAZE" -> R.drawable.skyicon_haze_light_widget
                "HEAVY_HAZE" -> R.drawable.skyicon_haze_heavy_widget
                "MODERATE_HAZE" -> R.drawable.skyicon_haze_widget
                "Haze" -> R.drawable.skyicon_haze_widget
                "RAIN_HEAVY" -> R.drawable.skyicon_rain_normal_widget
                "RAIN_LIGHT" -> R.drawable.skyicon_rain_light_widget
                "HEAVY_RAIN" -> R.drawable.skyicon_rain_normal_widget
                "RAIN" -> R.drawable.skyicon_rain_normal_widget
                "MODERATE_RAIN" -> R.drawable.skyicon_rain_middle_widget
                "STORM_RAIN" -> R.drawable.skyicon_rain_normal_widget
                "LIGHT_RAIN" -> R.drawable.skyicon_rain_light_widget
                "LIGHT_SNOW" -> R.drawable.skyicon_snow_light_widget
                "MODERATE_SNOW" -> R.drawable.skyicon_snow_middle_widget
                "HEAVY_SNOW" -> R.drawable.skyicon_snow_widget
                "STORM_SNOW" -> R.drawable.skyicon_heavy_snow_widget
                "SNOW" -> R.drawable.skyicon_snow_widget
                "WIND" -> R.drawable.sky_icon_big_wind_widget
                "THUNDER_SHOWER" -> R.drawable.skyicon_lightning_widget
                "SLEET" -> R.drawable.skyicon_rain_normal_widget
                "TORNADO" -> R.drawable.skyicon_sunshine_widget
                "ICE_RAIN" -> R.drawable.skyicon_rain_normal_widget
                "FOG" -> R.drawable.skyicon_fog_widget
                "DUST" -> R.drawable.skyicon_sand_widget
                "HAIL" -> R.drawable.skyicon_hail_widget
                "SAND" -> R.drawable.skyicon_sand_widget
                "CLOUDY" -> R.drawable.skyicon_cloud_widget
                else -> R.drawable.skyicon_sunshine_widget
            }
        } else R.drawable.skyicon_sunshine_widget
    }

    /**
     * A more forgiving lookup. It ignores surrounding whitespace and letter case but knows only
     * eight codes, so codes such as LIGHT_RAIN or PARTLY_CLOUDY_NIGHT fall back to the
     * partly-cloudy day icon.
     */
    @JvmStatic
    fun getSkyiconDrawableTrimmed(skycon: String?): Int {
        // Null is handled before trimming, because `trim` is called on a non-null receiver below.
        if (skycon == null) {
            return R.drawable.skyicon_partly_cloud
        }
        // `run` is an inline function, so each `return` inside it leaves
        // `getSkyiconDrawableTrimmed` itself, not just the lambda.
        run {
            // Strips leading and trailing characters whose code is at most a space, which covers
            // spaces, tabs and newlines. For example, " cloudy\n" becomes "cloudy" and then
            // matches CLOUDY.
            val skycon_trimmed = skycon.trim { it <= ' ' }

            if (skycon_trimmed.equals("CLEAR_DAY", ignoreCase = true)) {
                return R.drawable.skyicon_sunshine
            }

            if (skycon_trimmed.equals("CLEAR_NIGHT", ignoreCase = true)) {
                return R.drawable.skyicon_sunshine_night
            }

            if (skycon_trimmed.equals("CLOUDY", ignoreCase = true)) {
                return R.drawable.skyicon_cloud
            }

            if (skycon_trimmed.equals("RAIN_LIGHT", ignoreCase = true)) {
                return R.drawable.skyicon_rain_light
            }

            if (skycon_trimmed.equals("RAIN_HEAVY", ignoreCase = true)) {
                return R.drawable.skyicon_rain_normal
            }

            if (skycon_trimmed.equals("SNOW", ignoreCase = true)) {
                return R.drawable.skyicon_snow
            }

            // FOG gives the haze icon in this lookup, while `getSkyiconDrawable` gives
            // `skyicon_fog` for the same code.
            if (skycon_trimmed.equals("FOG", ignoreCase = true)) {
                return R.drawable.skyicon_haze
            }

            // Because case is ignored, this single test covers "HAZE", "Haze" and "haze". The
            // exact-match tables above accept only "Haze".
            if (skycon_trimmed.equals("HAZE", ignoreCase = true)) {
                return R.drawable.skyicon_haze
            }
        }

        // Reached for any non-null code outside the eight above. For example, "  rain_light " is
        // trimmed to "rain_light" and returned at the RAIN_LIGHT test, but "LIGHT_RAIN" arrives
        // here and gets the partly-cloudy icon.
        return R.drawable.skyicon_partly_cloud
    }

    /**
     * Gives a localized label from the app's string resources for the given context. Several codes
     * share one label; for example, ICE_RAIN, SLEET and RAIN all use `R.string.rain`, and every
     * haze variant uses `R.string.haze`.
     */
    @JvmStatic
    fun getSkyconDescription(context: Context, skycon: String?): String {
        // Null and "" skip the lookup and go straight to the final fallback.
        if (skycon != null && !TextUtils.isEmpty(skycon)) {
            // The `when` is used as a statement with no `else`. A code that matches no case drops
            // out of the block and returns the clear-day text below.
            when (skycon) {
                "PARTLY_CLOUDY" -> return context.resources.getString(R.string.partly_cloudy)
                "PARTLY_CLOUDY_DAY" -> return context.resources.getString(R.string.partly_cloudy)
                "PARTLY_CLOUDY_NIGHT" -> return context.resources.getString(R.string.partly_cloudy)
                "TORNADO" -> return context.resources.getString(R.string.wind)
                "ICE_RAIN" -> return context.resources.getString(R.string.rain)
                "FOG" -> return context.resources.getString(R.string.fog)
                "DUST" -> return context.resources.getString(R.string.dust)
                "HAIL" -> return context.resources.getString(R.string.hail)
                "SAND" -> return context.resources.getString(R.string.sand)
                "CLEAR_DAY" -> return context.resources.getString(R.string.clear_day)
                "CLEAR_NIGHT" -> return context.resources.getString(R.string.clear_night)
                "STORM_RAIN" -> return context.resources.getString(R.string.hourly_level_6)
                "STORM_SNOW" -> return context.resources.getString(R.string.blizzard_snow)
                "HEAVY_RAIN" -> return context.resources.getString(R.string.rain_heavy)
                "THUNDER_SHOWER" -> return context.resources.getString(R.string.thunder_rain)
                "CLOUDY" -> return context.resources.getString(R.string.cloudy)
                "Haze" -> return context.resources.getString(R.string.haze)
                "RAIN" -> return context.resources.getString(R.string.rain)
                "WIND" -> return context.resources.getString(R.string.wind)
                "SLEET" -> return context.resources.getString(R.string.rain)
                "LIGHT_HAZE" -> return context.resources.getString(R.string.haze)
                "HEAVY_HAZE" -> return context.resources.getString(R.string.haze)
                "MODERATE_HAZE" -> return context.resources.getString(R.string.haze)
                "MODERATE_RAIN" -> return context.resources.getString(R.string.hourly_level_4)
                "LIGHT_RAIN" -> return context.resources.getString(R.string.rain_light)
                "LIGHT_SNOW" -> return context.resources.getString(R.string.light_snow)
                "MODERATE_SNOW" -> return context.resources.getString(R.string.moderate_snow)
                "HEAVY_SNOW" -> return context.resources.getString(R.string.heavy_snow)
                "SNOW" -> return context.resources.getString(R.string.snow)
                "RAIN_HEAVY" -> return context.resources.getString(R.string.rain_heavy)
                "RAIN_LIGHT" -> return context.resources.getString(R.string.rain_light)
            }
        }

        // This is the shared fallback for null, empty and unknown codes such as "CLEAR" or "HAZE".
        // It gives the clear-day text even at night.
        return context.resources.getString(R.string.clear_day)
    }

    /**
     * Overwrites the shared `mode` value for the whole process. No range check is applied, so any
     * Int is kept as given.
     */
    fun setMode(mode: Int) {
        this.mode = mode
    }

    fun getMode(): Int {
        return mode
    }
}
