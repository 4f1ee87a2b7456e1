/*
 * Picks a BgImage string: tall images on extra-tall screens, short ones otherwise.
 */
package com.alnenor.bean.config

import android.content.Context
import com.alnenor.util.AppUtils
import com.alnenor.util.PixelUtils

fun BgImage.resolveBgImage(context: Context): String? {
    return if (PixelUtils.isExtraTallScreen) {
        // The dark image wins only in dark mode and when non-empty; otherwise the light one is
        // returned, which may be null.
        if (AppUtils.isDarkMode(context) && !imageDark.isNullOrEmpty()) {
            imageDark
        } else {
            imageLight
        }
    } else {
        if (AppUtils.isDarkMode(context) && !imageShortDark.isNullOrEmpty()) {
            imageShortDark
        } else {
            imageShortLight
        }
    }
}
