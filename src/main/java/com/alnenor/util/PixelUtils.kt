/*
 * Converts between dp, sp and px and rewrites a Resources object's DisplayMetrics so layouts scale
 * with screen width. adjustDensity stores the unmodified density and scaledDensity once in
 * baseDensity and baseScaledDensity. It then sets tall portrait phones to width/360 and screens
 * wider than 600dp to width/720. applyDensityOverride, dpToPxBase and pxToDpBase read those stored
 * values, so they depend on adjustDensity having run first. getAspectRatio measures once and
 * caches the result, and the other methods measure text, classify screen size or scale by density
 * bucket.
 */
package com.alnenor.util

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Paint
import android.graphics.Rect
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.WindowManager
import app.AppInitializer
import com.alnenor.extension.Density
import com.alnenor.utils.AppLog
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import kotlin.math.ceil
import kotlin.math.sqrt

object PixelUtils {

    @JvmField
    var extraTallScreen: Boolean = false

    /**
     * A value of 0f means nothing has been captured yet; adjustDensity stores values only while it
     * is 0, before it writes any metrics. resetBaseDensity clears this field, so the next
     * adjustDensity recaptures both values.
     */
    private var baseDensity: Float = 0f
    private var baseScaledDensity: Float = 0f
    /**
     * -1 means not yet measured. Any value above 0 is returned as is, so setting it to 0 or less
     * forces a new measurement.
     */
    private var cachedAspectRatio: Float = -1f

    fun setBaseScaledDensity(value: Float) { baseScaledDensity = value }
    fun getCachedAspectRatio(): Float = cachedAspectRatio
    fun getDefaultStrokeWidth(): Float = android.graphics.Paint().strokeWidth
    fun getBaseDensity(): Float = baseDensity
    fun getBaseScaledDensity(): Float = baseScaledDensity

    @JvmStatic
    fun spToPx(context: Context?, spValue: Float): Int {
        return if (context == null) {
            Density.spToPx(spValue).toInt()
        } else {
            // Adding 0.5 before truncating rounds to the nearest pixel: 14sp at scaledDensity 3.0
            // gives 42.5, which becomes 42.
            val fontScale = context.resources.displayMetrics.scaledDensity
            (spValue * fontScale + 0.5f).toInt()
        }
    }

    @JvmStatic
    fun applyDensityOverride(context: Context?, resources: Resources): Resources {
        if (context == null) return resources
        // Only above this ratio are the metrics set to the stored base values; densityDpi follows
        // the 160 baseline, so a base of 2.75 gives 440.
        if (getAspectRatio(context) > 1.5555556f) {
            val dm = resources.displayMetrics
            if (dm.density != baseDensity) {
                dm.density = baseDensity
                dm.densityDpi = (baseDensity * 160).toInt()
                dm.scaledDensity = baseScaledDensity
            }
        }
        return resources
    }

    @JvmStatic
    fun dpToPxSystem(dpValue: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dpValue,
            Resources.getSystem().displayMetrics
        )
    }

    @JvmStatic
    fun dpToPx(context: Context?, dpValue: Float): Float {
        return if (context == null) {
            Density.dpToPx(dpValue)
        } else {
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dpValue,
                context.resources.displayMetrics
            )
        }
    }

    @JvmStatic fun dipToPx(context: Context?, dpValue: Float): Float = dpToPx(context, dpValue)

    @JvmStatic fun dp2px(context: Context?, dpValue: Float): Float = dpToPx(context, dpValue)

    val isExtraTallScreen: Boolean get() = extraTallScreen

    @JvmStatic
    fun pxToDp(context: Context?, pxValue: Float): Float {
        return if (context == null) {
            Density.pxToDp(pxValue)
        } else {
            pxValue / context.resources.displayMetrics.density
        }
    }

    @JvmStatic
    fun adjustDensity(context: Context?, resources: Resources?): Resources? {
        if (context == null || resources == null) return null

        val isTabletWidth = Density.pxToDpInt(ScreenUtils.getSafeScreenWidth(context)) > 600
        // Screens wider than 600dp skip this branch and take the else-if whatever their ratio.
        // Narrower screens at or below the threshold are left untouched.
        if (getAspectRatio(context) > 1.5555556f && !isTabletWidth) {
            val dm = resources.displayMetrics
            // On later calls the stored base is kept even though dm already holds the overridden
            // density.
            if (baseDensity == 0f) {
                baseDensity = dm.density
                baseScaledDensity = dm.scaledDensity
                if (dm.heightPixels * 1.0f / dm.widthPixels > 1.98) {
                    extraTallScreen = true
                }
            }
            if (dm.widthPixels < dm.heightPixels) {
                // Runs in portrait only and makes the width exactly 360dp: 1080px gives density
                // 3.0 and densityDpi 480.
                val density = dm.widthPixels / 360f
                if (dm.density != density) {
                    AppLog.logDebug("pixelUtils", "设置Density11==$density")
                    // Keeps the user's font-scale ratio: a base of 2.75 with scaled 3.3 (ratio
                    // 1.2) and a new density of 3.0 gives 3.6.
                    val scale = baseScaledDensity / baseDensity * density
                    dm.density = density
                    dm.densityDpi = (160 * density).toInt()
                    dm.scaledDensity = scale
                }
            }
        } else if (Density.pxToDpInt(ScreenUtils.getSafeScreenWidth(context)) > 600) {
            val dm = resources.displayMetrics
            if (baseDensity == 0f) {
                baseDensity = dm.density
                baseScaledDensity = dm.scaledDensity
                extraTallScreen = false
            }
            // Maps the width to 720dp: 1600px gives density about 2.222 and densityDpi 355.
            val density = dm.widthPixels / 720f
            if (dm.density != density) {
                AppLog.logDebug("pixelUtils", "设置Density22==$density")
                extraTallScreen = true
                val scale = baseScaledDensity / baseDensity * density
                dm.density = density
                dm.densityDpi = (160 * density).toInt()
                dm.scaledDensity = scale
            }
        }
        return resources
    }

    fun getAspectRatio(context: Context): Float {
        // After the first successful measurement, the cached ratio is returned for every context
        // and display.
        if (cachedAspectRatio > 0f) return cachedAspectRatio
        var result = 1.8f
        if (context is Activity) {
            val defaultDisplay = if (context.windowManager == null) {
                // If the top activity is also missing, 1.8 is returned without being cached. If
                // the non-Activity lookup throws, 1.8 is cached instead.
                val topActivity = AppInitializer.getTopActivity() ?: return 1.8f
                topActivity.windowManager.defaultDisplay
            } else {
                context.windowManager.defaultDisplay
            }
            result = defaultDisplay.let {
                // Divides the display mode's physical height by its physical width; other contexts
                // use DisplayMetrics from the window service.
                it.mode.physicalHeight / it.mode.physicalWidth.toFloat()
            }
        } else {
            try {
                val displayMetrics = DisplayMetrics()
                val windowManager =
                    context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                windowManager.defaultDisplay.getMetrics(displayMetrics)
                result =
                    displayMetrics.heightPixels / displayMetrics.widthPixels.toFloat()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        cachedAspectRatio = result
        return result
    }

    fun getTextHeight(paint: Paint, text: String): Int {
        val bounds = Rect()
        paint.getTextBounds(text, 0, text.length, bounds)
        return bounds.height()
    }

    fun getTextWidth(paint: Paint, text: String?): Int {
        var result = 0
        if (!text.isNullOrEmpty()) {
            val widths = FloatArray(text.length)
            paint.getTextWidths(text, widths)
            var width = 0
            val widthsSize = widths.size
            var i = 0
            // Each glyph width is rounded up before it is added, so widths 3.2 and 4.1 give 4 + 5
            // = 9 rather than 7.3.
            while (i < widthsSize) {
                width += ceil(widths[i].toDouble()).toInt()
                i++
            }
            result = width
        }
        return result
    }

    fun isNarrowScreen(activity: Activity?): Boolean {
        val metrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(metrics)
        // With a null activity the metrics stay zero, 0.0/0.0 is NaN, and the comparison returns
        // false.
        return metrics.heightPixels.toDouble() / metrics.widthPixels.toDouble() < 1.8
    }

    fun isTablet(activity: Activity): Boolean {
        val metrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(metrics)

        // Converts pixels to inches using x and y dpi. A diagonal of 3 by 6 inches is about 6.7,
        // below 7.0, so it does not count as a tablet.
        val heightInches = metrics.heightPixels / metrics.ydpi
        val widthInches = metrics.widthPixels / metrics.xdpi
        return sqrt((widthInches * widthInches + heightInches * heightInches).toDouble()) >= 7.0
    }

    fun isLargeScreen(context: Context): Boolean {
        val screenSize = (context.resources.configuration.screenLayout
                and Configuration.SCREENLAYOUT_SIZE_MASK)
        return screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE ||
                screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE
    }

    @JvmStatic
    fun dpToPxBase(dpValue: Float): Float {
        // Uses the stored base instead of the current metrics, so the result ignores the override;
        // the +0.5 rounds when the caller truncates.
        return baseDensity * dpValue + 0.5f
    }

    @JvmStatic
    fun scaleByDensity(baseValue: Float, density: Float): Float {
        // Density 3.0 is the reference, so 30 becomes 20 at 2.0, 15 at 1.5 and 10 at 1.0. The
        // matches are exact, so a density of 2.75 returns baseValue unchanged.
        return if (density.toDouble() == 3.0) {
            baseValue
        } else if (density.toDouble() == 2.0) {
            baseValue * 2f / 3
        } else if (density.toDouble() == 1.5) {
            baseValue * 1.5f / 3
        } else if (density == 1f) {
            baseValue * 1f / 3
        } else baseValue
    }

    @JvmStatic
    fun scaleByDensityFactor(baseValue: Float, density: Float): Float {
        return if (density.toDouble() == 3.0) {
            baseValue
        } else if (density.toDouble() == 2.0) {
            baseValue * 2f / 3
        } else if (density.toDouble() == 1.5) {
            baseValue * 1.5f / 3
        } else if (density == 1f) {
            baseValue * 1f / 3
        } else baseValue
    }

    @JvmStatic
    fun isLowAspectRatio(context: Context): Boolean {
        return getAspectRatio(context) <= 1.5555556f
    }

    @JvmStatic
    fun pxToDpBase(pxValue: Float): Float {
        return pxValue / baseDensity
    }

    @JvmStatic
    fun scaleByFixedFactor(context: Context?, baseValue: Float): Float {
        // context is not read; 10 always gives 22.2.
        return 2.22f * baseValue
    }

    fun applyDimensionUnit(resources: Resources, unit: Int, value: Float): Float {
        return TypedValue.applyDimension(unit, value, resources.displayMetrics)
    }

    fun isTabletOrLarge(activity: Activity?): Boolean {
        return activity != null && (isTablet(activity) || isLargeScreen(activity))
    }

    fun resetBaseDensity() { baseDensity = 0f }
    fun setCachedAspectRatio(value: Float) { cachedAspectRatio = value }
    fun setBaseDensity(value: Float) { baseDensity = value }
}
