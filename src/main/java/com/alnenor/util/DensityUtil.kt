package com.alnenor.util

import android.content.Context
import android.content.res.Resources

/** dp to px for the views drawn by hand; the Resources forms apply the app's fixed density. */
object DensityUtil {
    @JvmStatic fun dpToPx(context: Context?, dp: Float): Float = PixelUtils.dpToPx(context, dp)
    @JvmStatic fun dp2px(context: Context?, dp: Float): Float = PixelUtils.dpToPx(context, dp)
    @JvmStatic fun dip2px(context: Context?, dp: Float): Int = (PixelUtils.dpToPx(context, dp) + 0.5f).toInt()
    /** With the system density, ignoring any per-app override. */
    @JvmStatic fun systemDp2px(dp: Float): Float = PixelUtils.dpToPxSystem(dp)
    @JvmStatic fun dp2pxBySystem(dp: Float): Float = PixelUtils.dpToPxSystem(dp)
    @JvmStatic fun dpToPxForScreen(dp: Float): Float = PixelUtils.dpToPxSystem(dp)
    @JvmStatic fun dp2pxByDensity(dp: Float, density: Float): Float = dp * density
    @JvmStatic fun adjustResources(context: Context?, resources: Resources): Resources =
        PixelUtils.adjustDensity(context, resources) ?: resources
    @JvmStatic fun getFixedResources(context: Context?, resources: Resources): Resources = adjustResources(context, resources)
    @JvmStatic fun getLocalizedResources(context: Context?, resources: Resources): Resources = adjustResources(context, resources)
}
