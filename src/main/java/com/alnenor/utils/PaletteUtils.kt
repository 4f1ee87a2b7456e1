/*
 * Extracts a bitmap's dominant colour with Palette and hands it to a callback, looking first in
 * colorCache, keyed by the bitmap's hashCode. A cache hit calls back at once. Otherwise Palette
 * generates asynchronously, and invokeWithDominantColor reports the swatch colour with true, or
 * white with false.
 */
package com.alnenor.utils

import android.graphics.Bitmap
import android.graphics.Color
import androidx.palette.graphics.Palette
import java.util.HashMap

object PaletteUtils {
    private val colorCache = HashMap<Int, Int>()

    /**
     * 获取主色, 如果有缓存会立即返回
     * @param bitmap bitmap
     */
    fun extractDominantColor(
        bitmap: Bitmap?,
        callBack: ((color: Int, isSuc: Boolean) -> Unit)
    ) {
        val bitmapHash = bitmap?.hashCode() ?: 0
        val rgb = colorCache[bitmapHash]
        if (rgb != null) {
            callBack(rgb, true)
        } else {
            // With no cached colour and a null bitmap, the callback is never called.
            bitmap?.apply {
                Palette.from(this).clearFilters().generate { palette ->
                    return@generate callBack.invokeWithDominantColor(palette)
                }
            }
        }
    }

    /**
     * 获取主色
     */
    private fun ((color: Int, isSuc: Boolean) -> Unit).invokeWithDominantColor(
        palette: Palette?
    ) {
        palette?.dominantSwatch?.let {
            return invoke(it.rgb, true)
        }
        invoke(Color.WHITE, false)
    }

}
