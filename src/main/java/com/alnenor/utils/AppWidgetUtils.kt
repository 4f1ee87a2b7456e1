/*
 * Reports whether the launcher can be asked to pin an app widget: false when the manufacturer name
 * contains the checked string or below Android O, otherwise whatever AppWidgetManager reports.
 */
package com.alnenor.utils

import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Build
import java.util.Locale

object AppWidgetUtils {

    /**
     * 判断是否支持 pin APP WIDGET
     */
    fun isPinWidgetSupported(context: Context): Boolean {
        if (Build.MANUFACTURER.lowercase(Locale.getDefault()).contains("vivo")) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = AppWidgetManager.getInstance(context)
            return manager.isRequestPinAppWidgetSupported
        }
        return false
    }
}
