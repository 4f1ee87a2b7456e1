package com.alnenor.popwindow

import android.app.Activity
import android.content.Intent
import com.alnenor.bean.WeatherAlert

/** Shares an older-style weather alert (place, name and text) through the system share sheet. */
class AlertShareHelper(private val activity: Activity) {
    fun shareAlert(alert: WeatherAlert) {
        val text = (alert.location ?: "") + " " + alert.getWholeName(activity) + "\n" + (alert.description ?: "")
        val intent = Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, text).setType("text/plain")
        activity.startActivity(Intent.createChooser(intent, "share"))
    }

    fun show(alert: WeatherAlert) = shareAlert(alert)
}
