/*
 * Keeps one Resources reference from setResources and reads strings, integers, dimensions, vector
 * drawables and assets through it, while colors come from the passed Context. setResources must
 * run before any of those reads; until then, lateinit access throws
 * UninitializedPropertyAccessException.
 */
package com.alnenor.utils

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.content.res.Resources
import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

object ResourceUtil {

    private lateinit var sResources: Resources

    fun setResources(resources: Resources) {
        sResources = resources
    }

    fun getColor(context: Context, colorResId: Int): Int {
        return ContextCompat.getColor(context, colorResId)
    }

    fun getDimensionPixelSize(id: Int): Int =
        sResources.getDimensionPixelSize(id)

    fun getTintedVectorDrawable(
        context: Context,
        drawableResId: Int,
        tintColorResId: Int
    ): VectorDrawableCompat? {
        // The drawable is loaded from sResources but tinted with a color resolved through context;
        // a null from create is returned as is.
        val vecDrawable = VectorDrawableCompat.create(sResources, drawableResId, null)
        if (vecDrawable != null) {
            vecDrawable.setTint(getColor(context, tintColorResId))
        }
        return vecDrawable
    }

    fun getString(resId: Int): String {
        return sResources.getString(resId)
    }

    @JvmStatic fun getStringById(resId: Int): String = getString(resId)

    fun openAssetFd(fileName: String): AssetFileDescriptor? {
        var fileDescriptor: AssetFileDescriptor? = null
        try {
            // Any failure opening the asset gives null; a returned descriptor is the caller's to
            // close.
            fileDescriptor = sResources.assets.openFd(fileName)
        } catch (_: Exception) {
        }
        return fileDescriptor
    }

    fun getInteger(id: Int): Int = sResources.getInteger(id)
    fun blendColors(color1: Int, color2: Int, ratio: Float): Int {
        val r1 = Color.red(color1)
        val g1 = Color.green(color1)
        val b1 = Color.blue(color1)
        val r2 = Color.red(color2)
        val g2 = Color.green(color2)
        val b2 = Color.blue(color2)
        // Each channel is interpolated linearly and truncated: red 200 and 100 at ratio 0.5 gives
        // 150. Ratio 0 yields color1 and 1 yields color2; alpha is dropped, so the result is
        // opaque.
        val r = (r1 + (r2 - r1) * ratio).toInt()
        val g = (g1 + (g2 - g1) * ratio).toInt()
        val b = (b1 + (b2 - b1) * ratio).toInt()
        return Color.rgb(r, g, b)
    }

    fun blendColorsFromResources(
        context: Context,
        color1Res: Int,
        color2Res: Int,
        ratio: Float
    ): Int {
        val color1 = getColor(context, color1Res)
        val color2 = getColor(context, color2Res)
        return blendColors(color1, color2, ratio)
    }
}
