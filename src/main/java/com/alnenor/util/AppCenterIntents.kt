/*
 * Builds the Intent that opens WeatherActivity with a select_tab extra of 3, and holds the
 * appcenter source tag.
 */
package com.alnenor.util

import android.content.Context
import android.content.Intent
import com.alnenor.activity.WeatherActivity

object AppCenterIntents {

    const val APP_CENTER_SOURCE = "appcenter"

    fun createWeatherIntent(context: Context) = Intent(context, WeatherActivity::class.java)
        .putExtra("select_tab", 3)
}
