/*
 * Turns a weather condition, given as three byte codes, into an icon resource and a localized
 * label, and builds the nested list of conditions offered for feedback. The two lookups join the
 * codes into the same decimal key and list the same nineteen keys. A code added to one table
 * therefore needs a matching entry in the other, and a leaf in buildFeedbackList if users should
 * be able to pick it. Each picker leaf's icon is the daytime icon that getWeatherIcon returns for
 * its key. Nothing is cached: the clock is read on each icon lookup and labels are resolved
 * through ResourceHelper on each call.
 */
package com.alnenor.repo

import android.content.Context
import com.alnenor.entity.FeedbackWeather
import com.alnenor.huawei.R
import app.resource.ResourceHelper
import java.util.Calendar

/**
 * Holds no fields, so every result depends only on the arguments, the current hour and the
 * resources ResourceHelper resolves against, and the methods need no call order.
 */
object FeedbackWeatherRepo {

    /**
     * Returns a drawable id for the condition. The three codes are printed as signed decimals and
     * concatenated, so weatherId 3, contentType 1, contentSubType 2 gives "312" and the
     * rain_middle icon, while a negative byte adds its minus sign and matches no key. Only the
     * clear, less-cloudy and partly-cloudy keys have night variants. They are chosen when the hour
     * in the device's default time zone is 19 to 23, so at 02:00 the day icon is still returned.
     */
    fun getWeatherIcon(weatherId: Byte, contentType: Byte, contentSubType: Byte): Int {
        // Night icons are used after 18:59
        val isEvening = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) > 18

        // Because the parts are joined without a separator, a key can come from more than one
        // split: "6720" is reached by 6/7/20 but also by 6/72/0 and 67/2/0, while each
        // three-character key has only one split. Any key not listed falls back to the daytime
        // sunshine icon even in the evening, so at 20:00 an unknown code such as 9/9/9 gets the
        // day sunshine icon while 0/0/0 itself gets the night one.
        return when ("${weatherId}${contentType}${contentSubType}") {
            "000" -> if (isEvening) R.drawable.skyicon_sunshine_night else R.drawable.skyicon_sunshine
            "201" -> if (isEvening) R.drawable.skyicon_less_cloudy_night else R.drawable.skyicon_less_cloudy
            "202" -> if (isEvening) R.drawable.skyicon_partly_cloud_night else R.drawable.skyicon_partly_cloud
            "203" -> R.drawable.skyicon_cloud
            "311" -> R.drawable.skyicon_rain_light
            "312" -> R.drawable.skyicon_rain_middle
            "313" -> R.drawable.skyicon_rain_normal
            "321" -> R.drawable.skyicon_sleet

            "421" -> R.drawable.skyicon_snow_light
            "422" -> R.drawable.skyicon_snow_middle
            "423" -> R.drawable.skyicon_snow

            "345" -> R.drawable.skyicon_lightning
            "346" -> R.drawable.skyicon_thunderstorms
            "355" -> R.drawable.skyicon_hail

            "535" -> R.drawable.skyicon_fog
            "561" -> R.drawable.skyicon_haze_feedback
            "563" -> R.drawable.skyicon_sand

            "675" -> R.drawable.skyicon_gale
            "6720" -> R.drawable.skyicon_tornado
            else -> R.drawable.skyicon_sunshine
        }
    }

    /**
     * Returns the localized label for the condition, built from the same key as getWeatherIcon, so
     * the two stay in step only while their key lists match. Unlisted keys, including any with a
     * negative byte, return the clear-day label, the same text as a real "000". The picker leaves
     * in buildFeedbackList label the three rain levels with other string resources (rain_light,
     * hourly_level_4, rain_heavy) than this method uses for the same keys (light_rain,
     * normal_rain, heavy_rain), so one condition can read differently in the picker and here.
     */
    fun describeWeather(weatherId: Byte, contentType: Byte, contentSubType: Byte): String {
        // Each arm resolves its string only when it matches, so a call makes a single resource
        // lookup. For example, 2/0/3 joins to "203" and returns the cloudy label, and 5/6/1 gives
        // "561" and the str_haze label. The "6720" key has the same multiple splits as in
        // getWeatherIcon.
        return when ("${weatherId}${contentType}${contentSubType}") {
            "000" -> ResourceHelper.getString(R.string.clear_day)
            "201" -> ResourceHelper.getString(R.string.less_cloudy)
            "202" -> ResourceHelper.getString(R.string.partly_cloudy)
            "203" -> ResourceHelper.getString(R.string.cloudy)
            "311" -> ResourceHelper.getString(R.string.light_rain)
            "312" -> ResourceHelper.getString(R.string.normal_rain)
            "313" -> ResourceHelper.getString(R.string.heavy_rain)
            "321" -> ResourceHelper.getString(R.string.sleet)

            "421" -> ResourceHelper.getString(R.string.light_snow)
            "422" -> ResourceHelper.getString(R.string.moderate_snow)
            "423" -> ResourceHelper.getString(R.string.heavy_snow)

            "345" -> ResourceHelper.getString(R.string.lightning)
            "346" -> ResourceHelper.getString(R.string.thunderstorms)
            "355" -> ResourceHelper.getString(R.string.hail)

            "535" -> ResourceHelper.getString(R.string.fog)
            "561" -> ResourceHelper.getString(R.string.str_haze)
            "563" -> ResourceHelper.getString(R.string.sandstorm)

            "675" -> ResourceHelper.getString(R.string.gale)
            "6720" -> ResourceHelper.getString(R.string.tornado)
            else -> ResourceHelper.getString(R.string.clear_day)
        }
    }

    /**
     * The list has two levels: the first entry is a leaf, and the others are groups whose subTypes
     * hold the selectable codes. Group entries carry 0/0/0, the same codes as the clear-day leaf,
     * so only subTypes tells a group apart. Each leaf's trackTag is "group/leaf", e.g. the rain
     * group's light-rain leaf gets the rain label, a slash, then the rain_light label. Labels are
     * fetched on every call.
     */
    fun buildFeedbackList(context: Context): List<FeedbackWeather> {
        // Leaf codes are not grouped by mainInfoCode: sleet sits under snow with mainInfoCode 3, and the
        // last group mixes 3 and 6. A leaf's codes, joined as in getWeatherIcon, form its lookup
        // key, e.g. thunderstorms 3/4/6 gives "346" and tornado 6/7/20 gives "6720".
        return listOf(
            FeedbackWeather(
                name = ResourceHelper.getString(R.string.clear_day),
                iconResId = R.drawable.skyicon_sunshine,
                mainInfoCode = 0,
                subInfoCode = 0,
                subInfoLevel = 0,
                trackTag = ResourceHelper.getString(R.string.clear_day)
            ),
            FeedbackWeather(
                name = ResourceHelper.getString(R.string.cloud),
                iconResId = R.drawable.skyicon_partly_cloud,
                mainInfoCode = 0,
                subInfoCode = 0,
                subInfoLevel = 0,
                subTypes = arrayListOf(
                    FeedbackWeather(
                        name = ResourceHelper.getString(R.string.less_cloudy),
                        iconResId = R.drawable.skyicon_less_cloudy,
                        mainInfoCode = 2,
                        subInfoCode = 0,
                        subInfoLevel = 1,
                        trackTag = "${ResourceHelper.getString(R.string.cloud)}/${ResourceHelper.getString(R.string.less_cloudy)}"
                    ),
                    FeedbackWeather(
                        name = ResourceHelper.getString(R.string.partly_cloudy),
                        iconResId = R.drawable.skyicon_partly_cloud,
                        mainInfoCode = 2,
                        subInfoCode = 0,
                        subInfoLevel = 2,
                        trackTag = "${ResourceHelper.getString(R.string.cloud)}/${ResourceHelper.getString(R.string.partly_cloudy)}"
                    ),
                    FeedbackWeather(
                        name = ResourceHelper.getString(R.string.cloudy),
                        iconResId = R.drawable.skyicon_cloud,
                        mainInfoCode = 2,
                        subInfoCode = 0,
                        subInfoLevel = 3,
                        trackTag = "${ResourceHelper.getString(R.string.cloud)}/${ResourceHelper.getString(R.string.cloudy)}"
                    )
                ),
                trackTag = ResourceHelper.getString(R.string.cloud)
            ),
            FeedbackWeather(
                name = ResourceHelper.getString(R.string.rain),
                iconResId = R.drawable.skyicon_rain_normal,
                mainInfoCode = 0,
                subInfoCode = 0,
                subInfoLevel = 0,
                subTypes = arrayListOf(
                    FeedbackWeather(
                        name = ResourceHelper.getString(R.string.rain_light),
                        iconResId = R.drawable.skyicon_rain_light,
                        mainInfoCode = 3,
                        subInfoCode = 1,
                        subInfoLevel = 1,
                        trackTag = "${ResourceHelper.getString(R.string.rain)}/${ResourceHelper.getString(R.string.rain_light)}"
                    ),
                    FeedbackWeather(
                        name = ResourceHelper.getString(R.string.hourly_level_4),
                        iconResId = R.drawable.skyicon_rain_middle,
                        mainInfoCode = 3,
                        subInfoCode = 1,
                        subInfoLevel = 2,
                        trackTag = "${ResourceHelper.getString(R.string.rain)}/${ResourceHelper.getString(R.string.hourly_level_4)}"
                    ),
                    FeedbackWeather(
                        name = ResourceHelper.getString(R.string.rain_heavy),
                        iconResId = R.drawable.skyicon_rain_normal,
                        mainInfoCode = 3,
                        subInfoCode = 1,
                        subInfoLevel = 3,
                        trackTag = "${ResourceHelper.getString(R.string.rain)}/${ResourceHelper.getString(R.string.rain_heavy)}"
                    )
                ),
                trackTag = ResourceHelper.getString(R.string.rain)
            ),
            FeedbackWeather(
                name = ResourceHelper.getString(R.string.snow),
                iconResId = R.drawable.skyicon_snow,
                mainInfoCode = 0,
                subInfoCode = 0,
                subInfoLevel = 0,
                subTypes = arrayListOf(
                    FeedbackWeather(
                        name = ResourceHelper.getString(R.string.light_snow),
                        iconResId = R.drawable.skyicon_snow_light,
                        mainInfoCode = 4,
                        subInfoCode = 2,
                        subInfoLevel = 1,
                        trackTag = "${ResourceHelper.getString(R.string.snow)}/${ResourceHelper.getString(R.string.light_snow)}"
                    ),
                    FeedbackWeather(
                        name = ResourceHelper.getString(R.string.moderate_snow),
                        iconResId = R.drawable.skyicon_snow_middle,
                        mainInfoCode = 4,
                        subInfoCode = 2,
                        subInfoLevel = 2,
                        trackTag = "${ResourceHelper.getString(R.string.snow)}/${ResourceHelper.getString(R.string.moderate_snow)}"
                    ),
                    FeedbackWeather(
                        name = ResourceHelper.getString(R.string.heavy_snow),
                        iconResId = R.drawable.skyicon_snow,
                        mainInfoCode = 4,
                        subInfoCode = 2,
                        subInfoLevel = 3,
                        trackTag = "${ResourceHelper.getString(R.string.snow)}/${ResourceHelper.getString(R.string.heavy_snow)}"
                    ),
                    FeedbackWeather(
                        name = ResourceHelper.getString(R.string.sleet),
                        iconResId = R.drawable.skyicon_sleet,
                        mainInfoCode = 3,
                        subInfoCode = 2,
                        subInfoLevel = 1,
                        trackTag = "${ResourceHelper.getString(R.string.snow)}/${ResourceHelper.getString(R.string.sleet)}"
                    )
                ),
                trackTag = ResourceHelper.getString(R.string.snow)
            ),
            FeedbackWeather(
                name = ResourceHelper.getString(R.string.haze_and_dust),
                iconResId = R.drawable.skyicon_haze,
                mainInfoCode = 0,
                subInfoCode = 0,
                subInfoLevel = 0,
                subTypes = arrayListOf(
                    FeedbackWeather(
                        name = ResourceHelper.getString(R.string.fog),
                        iconResId = R.drawable.skyicon_fog,
                        mainInfoCode = 5,
                        subInfoCode = 3,
                        subInfoLevel = 5,
                        trackTag = "${ResourceHelper.getString(R.string.haze_and_dust)}/${ResourceHelper.getString(R.string.fog)}"
                    ),
                    FeedbackWeather(
                        name = ResourceHelper.getString(R.string.str_haze),
                        iconResId = R.drawable.skyicon_haze_feedback,
                        mainInfoCode = 5,
                        subInfoCode = 6,
                        subInfoLevel = 1,
                        trackTag = "${ResourceHelper.getString(R.string.haze_and_dust)}/${ResourceHelper.getString(R.string.str_haze)}"
                    ),
                    FeedbackWeather(
                        name = ResourceHelper.getString(R.string.sandstorm),
                        iconResId = R.drawable.skyicon_sand,
                        mainInfoCode = 5,
                        subInfoCode = 6,
                        subInfoLevel = 3,
                        trackTag = "${ResourceHelper.getString(R.string.haze_and_dust)}/${ResourceHelper.getString(R.string.sandstorm)}"
                    )
                ),
                trackTag = ResourceHelper.getString(R.string.haze_and_dust)
            ),
            FeedbackWeather(
                name = ResourceHelper.getString(R.string.more),
                iconResId = R.drawable.icon_weather_feedback_more,
                mainInfoCode = 0,
                subInfoCode = 0,
                subInfoLevel = 0,
                subTypes = arrayListOf(
                    FeedbackWeather(
                        name = ResourceHelper.getString(R.string.thunderstorms),
                        iconResId = R.drawable.skyicon_thunderstorms,
                        mainInfoCode = 3,
                        subInfoCode = 4,
                        subInfoLevel = 6,
                        trackTag = "${ResourceHelper.getString(R.string.more)}/${ResourceHelper.getString(R.string.thunderstorms)}"
                    ),
                    FeedbackWeather(
                        name = ResourceHelper.getString(R.string.lightning),
                        iconResId = R.drawable.skyicon_lightning,
                        mainInfoCode = 3,
                        subInfoCode = 4,
                        subInfoLevel = 5,
                        trackTag = "${ResourceHelper.getString(R.string.more)}/${ResourceHelper.getString(R.string.lightning)}"
                    ),
                    FeedbackWeather(
                        name = ResourceHelper.getString(R.string.hail),
                        iconResId = R.drawable.skyicon_hail,
                        mainInfoCode = 3,
                        subInfoCode = 5,
                        subInfoLevel = 5,
                        trackTag = "${ResourceHelper.getString(R.string.more)}/${ResourceHelper.getString(R.string.hail)}"
                    ),
                    FeedbackWeather(
                        name = ResourceHelper.getString(R.string.gale),
                        iconResId = R.drawable.skyicon_gale,
                        mainInfoCode = 6,
                        subInfoCode = 7,
                        subInfoLevel = 5,
                        trackTag = "${ResourceHelper.getString(R.string.more)}/${ResourceHelper.getString(R.string.gale)}"
                    ),
                    FeedbackWeather(
                        name = ResourceHelper.getString(R.string.tornado),
                        iconResId = R.drawable.skyicon_tornado,
                        mainInfoCode = 6,
                        subInfoCode = 7,
                        subInfoLevel = 20,
                        trackTag = "${ResourceHelper.getString(R.string.more)}/${ResourceHelper.getString(R.string.tornado)}"
                    )
                ),
                trackTag = ResourceHelper.getString(R.string.more)
            )
        )
    }
}
