/*
 * Picks a Paint shader and alpha for an hourly weather chart from a weather code string. Clear,
 * cloudy, partly cloudy and haze codes get a vertical two-colour LinearGradient that spans the
 * chart area. Rain, snow and fog codes get a BitmapShader built from a drawable decoded to
 * tileHeight, which applyGradientMatrix scales and shifts to fit the caller's startY to endY band.
 * Colours and chart geometry are read once, when the instance is built. Shaders are created on
 * first use and then reused, so setWeatherPaint hands the same shader objects to every paint.
 */
package com.alnenor.view

import android.content.Context
import android.graphics.BitmapShader
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import com.alnenor.extension.dipToPxInt
import com.alnenor.huawei.R
import com.alnenor.util.AppUtils
import com.alnenor.util.ImageUtils
import com.alnenor.util.ResettableLazy
import com.alnenor.util.ResourceUtils
import kotlin.LazyThreadSafetyMode

class HourlyWeatherGradient private constructor(val context: Context) {

    /**
     * Instances come from the companion's ResettableLazy, which is given the private constructor
     * as its factory taking a Context.
     */
    companion object : ResettableLazy<HourlyWeatherGradient, Context>({ HourlyWeatherGradient(it) })

    /**
     * Each colour is resolved once here. A theme change after construction therefore alters only
     * the alpha chosen in setWeatherPaint, not these colours, until a new instance is built.
     */
    private val cloudyColor = ResourceUtils.getColor(
        context,
        R.color.hourly_weather_cloudy2
    )
    private val cloudyTransparentColor = ResourceUtils.getColor(
        context,
        R.color.hourly_weather_cloudy_transparent2
    )
    private val partlyCloudyColor = ResourceUtils.getColor(
        context,
        R.color.hourly_weather_partly_cloudy2
    )
    private val partlyCloudyTransparentColor = ResourceUtils.getColor(
        context,
        R.color.hourly_weather_partly_cloudy_transparent2
    )
    private val hazeColor = ResourceUtils.getColor(
        context,
        R.color.hourly_weather_haze
    )
    private val hazeTransparentColor = ResourceUtils.getColor(
        context,
        R.color.hourly_weather_haze_transparent2
    )
    private val clearColor = ResourceUtils.getColor(
        context,
        R.color.hourly_weather_clear
    )
    private val clearTransparentColor = ResourceUtils.getColor(
        context,
        R.color.hourly_weather_clear_transparent
    )

    /**
     * The gradients run from chartOffset to 40dp past the end of the chart range. Outside that
     * span, Shader.TileMode.REPEAT restarts the colour ramp.
     */
    private val gradientStartY = HourlyWeatherDataProcessor.chartOffset
    private val gradientEndY =
        HourlyWeatherDataProcessor.chartOffset + HourlyWeatherDataProcessor.chartRange + dipToPxInt(
            40,
            context
        )

    /**
     * Target height in pixels for the decoded weather bitmaps. It equals the gradient span, and
     * applyGradientMatrix divides by it to get its scale.
     */
    private val tileHeight =
        (HourlyWeatherDataProcessor.chartRange + dipToPxInt(40, context)).toInt()

    /**
     * LazyThreadSafetyMode.NONE builds the shader on first access without locking. Gradient cases
     * pass it on unchanged, so all paints given it share one object.
     */
    private val sunnyShader by lazy(LazyThreadSafetyMode.NONE) {
        LinearGradient(
            0F,
            gradientStartY,
            0F,
            gradientEndY,
            clearColor,
            clearTransparentColor,
            Shader.TileMode.REPEAT
        )
    }

    private val partlyCloudyShader by lazy(LazyThreadSafetyMode.NONE) {
        LinearGradient(
            0F,
            gradientStartY,
            0F,
            gradientEndY,
            partlyCloudyColor,
            partlyCloudyTransparentColor,
            Shader.TileMode.REPEAT
        )
    }

    private val cloudyShader by lazy(LazyThreadSafetyMode.NONE) {
        LinearGradient(
            0F,
            gradientStartY,
            0F,
            gradientEndY,
            cloudyColor,
            cloudyTransparentColor,
            Shader.TileMode.REPEAT
        )
    }

    private val hazeShader by lazy(LazyThreadSafetyMode.NONE) {
        LinearGradient(
            0F,
            gradientStartY,
            0F,
            gradientEndY,
            hazeColor,
            hazeTransparentColor,
            Shader.TileMode.REPEAT
        )
    }

    /**
     * Bitmap shaders repeat horizontally and clamp vertically, so above and below the decoded
     * image its edge rows are stretched rather than the image repeating.
     */
    private val fogShader by lazy(LazyThreadSafetyMode.NONE) {
        val fog = ImageUtils.decodeResourceToHeight(
            context.resources,
            R.drawable.hourly_weather_fog_bg,
            tileHeight
        )
        BitmapShader(fog, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP)
    }

    private val lightRainShader by lazy(LazyThreadSafetyMode.NONE) {
        val bg = ImageUtils.decodeResourceToHeight(
            context.resources,
            R.drawable.hourly_weather_rain_light_bg,
            tileHeight
        )
        BitmapShader(bg, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP)
    }

    private val moderateRainShader by lazy(LazyThreadSafetyMode.NONE) {
        val bg = ImageUtils.decodeResourceToHeight(
            context.resources,
            R.drawable.hourly_weather_rain_moderate_bg,
            tileHeight
        )
        BitmapShader(bg, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP)
    }

    private val heavyRainShader by lazy(LazyThreadSafetyMode.NONE) {
        val bg = ImageUtils.decodeResourceToHeight(
            context.resources,
            R.drawable.hourly_weather_rain_heavy_bg,
            tileHeight
        )
        BitmapShader(bg, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP)
    }

    private val lightSnowShader by lazy(LazyThreadSafetyMode.NONE) {
        val bg = ImageUtils.decodeResourceToHeight(
            context.resources,
            R.drawable.hourly_weather_snow_light_bg,
            tileHeight
        )
        BitmapShader(bg, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP)
    }

    private val moderateSnowShader by lazy(LazyThreadSafetyMode.NONE) {
        val bg = ImageUtils.decodeResourceToHeight(
            context.resources,
            R.drawable.hourly_weather_snow_moderate_bg,
            tileHeight
        )
        BitmapShader(bg, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP)
    }

    private val heavySnowShader by lazy(LazyThreadSafetyMode.NONE) {
        val bg = ImageUtils.decodeResourceToHeight(
            context.resources,
            R.drawable.hourly_weather_snow_heavy_bg,
            tileHeight
        )
        BitmapShader(bg, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP)
    }

    /**
     * Fits a bitmap shader to the band that starts 30dp above the snapped startY and ends at endY,
     * using uniform scaling. Example with 10dp = 30px and tileHeight = 600: startY 125.7 snaps to
     * 120 and top is 90, so effectiveStartY is 30. Then endY 330 gives effectiveHeight 300 and a
     * scale of 0.5, so the 600px tile is drawn 300px tall from y = 30. It changes and returns the
     * same shader, so the latest call sets the placement for every paint holding it.
     */
    private fun applyGradientMatrix(shader: BitmapShader, startY: Float, endY: Float): BitmapShader {
        val top = dipToPxInt(30, context)
        val matrix = Matrix()
        val effectiveStartY = startY.snapToGrid() - top
        val effectiveHeight = endY - effectiveStartY
        val tileY = effectiveHeight / tileHeight
        // Scaling before translating keeps the offset in unscaled pixels; the reverse order would
        // scale effectiveStartY too. Using the same factor on x keeps the bitmap's aspect ratio.
        matrix.postScale(tileY, tileY)
        matrix.postTranslate(0F, effectiveStartY)
        shader.setLocalMatrix(matrix)
        return shader
    }

    /**
     * Truncates to an integer and rounds down to a multiple of 10dp in pixels; for example, 125.7
     * with a 30px step gives 120. For negative values, integer division rounds toward zero
     * instead.
     */
    private fun Float.snapToGrid(): Int {
        return ((toInt() / dipToPxInt(10, context).toInt()) * dipToPxInt(10, context).toInt())
    }

    /**
     * Sets paint.shader and, for recognised codes, paint.alpha. startY and endY matter only for
     * rain, snow and fog. With their 0F defaults, the bitmap is fitted into a band 30dp tall that
     * ends at y = 0.
     */
    fun setWeatherPaint(weather: String, paint: Paint, startY: Float = 0F, endY: Float = 0F) {
        // Alpha values used in dark mode
        val lightAlpha = 77
        // 77 and 153 are about 30% and 60% of the full alpha of 255.
        val heavyAlpha = 153
        when (weather) {
            "CLEAR_DAY", "CLEAR_NIGHT" -> {
                paint.shader = sunnyShader
                paint.alpha = if (!AppUtils.isDarkMode(context)) 255 else heavyAlpha
            }
            "CLOUDY" -> {
                paint.shader = cloudyShader
                paint.alpha = if (!AppUtils.isDarkMode(context)) 255 else lightAlpha
            }
            "PARTLY_CLOUDY_NIGHT",
            "PARTLY_CLOUDY_DAY" -> {
                paint.shader = partlyCloudyShader
                paint.alpha = if (!AppUtils.isDarkMode(context)) 255 else lightAlpha
            }
            "LIGHT_HAZE" -> {
                paint.shader = hazeShader
                paint.alpha = if (!AppUtils.isDarkMode(context)) 84 else heavyAlpha
            }
            "MODERATE_HAZE" -> {
                paint.shader = hazeShader
                paint.alpha = if (!AppUtils.isDarkMode(context)) 84 else heavyAlpha
            }
            "HEAVY_HAZE" -> {
                paint.shader = hazeShader
                paint.alpha = if (!AppUtils.isDarkMode(context)) 84 else heavyAlpha
            }
            "LIGHT_RAIN",
            "THUNDER_SHOWER",
            "SLEET",
            "HAIL",
            "ICE_RAIN" -> {
                paint.shader = applyGradientMatrix(lightRainShader, startY, endY)
                // (255F * 1F).toInt() evaluates to 255, so precipitation backgrounds are fully
                // opaque in both themes.
                paint.alpha = (255F * 1F).toInt()
            }
            "MODERATE_RAIN" -> {
                paint.shader = applyGradientMatrix(moderateRainShader, startY, endY)
                paint.alpha = (255F * 1F).toInt()
            }
            "HEAVY_RAIN", "STORM_RAIN" -> {
                paint.shader = applyGradientMatrix(heavyRainShader, startY, endY)
                paint.alpha = (255F * 1F).toInt()
            }
            "LIGHT_SNOW" -> {
                paint.shader = applyGradientMatrix(lightSnowShader, startY, endY)
                paint.alpha = (255F * 1F).toInt()
            }
            "MODERATE_SNOW" -> {
                paint.shader = applyGradientMatrix(moderateSnowShader, startY, endY)
                paint.alpha = (255F * 1F).toInt()
            }
            "HEAVY_SNOW", "STORM_SNOW" -> {
                paint.shader = applyGradientMatrix(heavySnowShader, startY, endY)
                paint.alpha = (255F * 1F).toInt()
            }
            "FOG" -> {
                paint.shader = fogShader
                // The return value is not used here. The matrix still applies because paint.shader
                // already holds this same fogShader object.
                applyGradientMatrix(fogShader, startY, endY)
                paint.alpha = (255F * 1F).toInt()
            }
            else -> {
                // Unrecognised codes clear the shader but leave paint.alpha at whatever an earlier
                // call set.
                paint.shader = null
            }
        }
    }
}
