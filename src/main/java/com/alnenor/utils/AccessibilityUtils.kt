/*
 * Reports whether accessibility is switched on and one of the listed screen-reader components
 * appears in the secure settings. isAccessibilityServiceEnabled reads the colon-separated
 * enabled-services string, uses isAccessibilityEnabled as a gate, then matches each entry against
 * knownServices.
 */
package com.alnenor.utils

import android.content.Context
import android.provider.Settings
import android.text.TextUtils

object AccessibilityUtils {

    /**
     * Entries are compared by exact string equality, so the full and the short "/.Name" forms of
     * one component are listed separately.
     */
    private val knownServices = listOf(
        "com.google.android.marvin.talkback/com.google.android.marvin.talkback.TalkBackService",
        "com.google.android.marvin.talkback/.TalkBackService",
        "com.bjbyhd.screenreader_hihonor/com.bjbyhd.screenreader_hihonor.ScreenReaderService",
        "com.bjbyhd.screenreader_huawei/com.bjbyhd.screenreader_huawei.ScreenReaderService"
    )

    var serviceEnabled = false

    fun isAccessibilityEnabled(context: Context): Boolean {
        return Settings.Secure.getInt(
            context.contentResolver,
            Settings.Secure.ACCESSIBILITY_ENABLED,
            0
        ) == 1
    }

    fun isAccessibilityServiceEnabled(context: Context): Boolean {
        val enabledServices = Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES
        )

        // A null setting and an empty one both end here with false.
        if (enabledServices.isNullOrEmpty()) {
            LogUtils.logDebug("AccessibilityUtils", "无障碍服务未启用")
            return false
        }

        if (isAccessibilityEnabled(context)) {
            // For "a/b:c/d" the splitter yields "a/b" then "c/d"; the first entry found in
            // knownServices returns true.
            val splitter = TextUtils.SimpleStringSplitter(':')
            splitter.setString(enabledServices)

            while (splitter.hasNext()) {
                val componentName = splitter.next()
                if (knownServices.contains(componentName)) {
                    LogUtils.logDebug("AccessibilityUtils", "无障碍服务开启")
                    return true
                }
            }
        }

        LogUtils.logDebug("AccessibilityUtils", "无障碍服务未启用")
        return false
    }
}
