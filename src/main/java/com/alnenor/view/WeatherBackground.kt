/*
 * Paints an animated weather scene behind other content: refreshWeather picks a background
 * drawable, layer bitmaps, positions and particle arrays from the skycon string, the location's
 * hour and whether a skin is active, and records the result in weatherMode. onDraw draws the
 * layers for that mode and, in most modes, schedules a step through postStep that moves positions
 * or alpha and invalidates again, so draws and steps form a frame loop that continues while
 * animating is true. Background images load through Glide on the IO dispatcher, and only the
 * latest request, tracked by loadingResId, is applied on the main thread. isLoading and
 * loadedSkycon let refreshWeather skip a refresh that would show the same scene again. The scene
 * fields are shared state: setup writes them, and onDraw and the step functions read and advance
 * them.
 */
package com.alnenor.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.bumptech.glide.Glide
import app.skin.SkinManager
import com.alnenor.common.extensions.getLifecycleScopeOrNull
import com.alnenor.extension.orZero
import com.alnenor.huawei.R
import com.alnenor.util.BitmapDecoder
import com.alnenor.util.ImageUtils
import com.alnenor.util.PixelUtils
import com.alnenor.util.ResourceUtils
import com.alnenor.util.ScreenUtils
import com.alnenor.utils.AppLog
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 天气动画背景
 */
class WeatherBackground : View {

    /**
     * Values of weatherMode, set by refreshWeather and setupWeatherScene and switched on in
     * onDraw. MODE_SUNNY_DAY has no branch in onDraw, so it draws only the View background and
     * schedules no steps. MODE_SUNNY_DAY_ALT is the animated clear-day scene.
     */
    companion object {
        const val MODE_SUNNY_DAY = 0
        const val MODE_SUNNY_DAY_ALT = 1
        const val MODE_CLEAR_NIGHT = 2
        const val MODE_PARTLY_CLOUDY = 3
        const val MODE_HAZE = 4
        const val MODE_WIND = 5
        const val MODE_CLOUDY_DAY = 6
        const val MODE_CLOUDY_NIGHT = 7
        const val MODE_SNOW = 8
        const val MODE_RAIN = 9
        const val MODE_SKIN_RAIN = 10
        const val MODE_SKIN_STATIC = 11
        const val MODE_SKIN_SNOW = 12
        const val MODE_FOG = 13
    }

    /**
     * True when the location's hour, computed in refreshWeather, is after 18, so 19 to 23 count as
     * night and 0 to 18 count as day.
     */
    private var isNight = false
    /**
     * Pixel height of the scene, read once from a dimension resource on the first non-empty
     * refresh and zero before that. Most y positions are fractions of it, such as 300/499.
     */
    private var backgroundHeight = 0f
    /**
     * Screen width from ScreenUtils, taken in the constructor rather than from measurement. Every
     * horizontal layout and wrap-around test uses it.
     */
    private val viewWidth: Int
    /**
     * Index shared by skinDrawables and quotes, both of which have nine entries, so it stays in
     * 0..8.
     */
    private var skinIndex = 0
    
    // 防止重复加载背景图片
    private var isLoading = false
    /**
     * Resource id of the most recent background request. A Glide load that finishes for any other
     * id is dropped.
     */
    private var loadingResId = 0
    /**
     * Skycon whose background was actually applied. refreshWeather compares it with the incoming
     * skycon to decide whether a reload is needed.
     */
    private var loadedSkycon: String? = null

    // 背景
    private var baseBitmap: Bitmap? = null

    /**
     * Second layer. In skin mode it holds the scaled skinDrawables image, and onTouchEvent tests
     * taps against its position.
     */
    private var overlayBitmap: Bitmap? = null

    /**
     * Third layer: stars, one frame of the rain figure, grass, or the particle sprite in skin rain
     * and skin snow.
     */
    private var detailBitmap: Bitmap? = null

    /**
     * Fourth layer: the second rain figure frame or the third grass image.
     */
    private var extraBitmap: Bitmap? = null

    /**
     * Current condition string. Branches match it with case-insensitive equals or with
     * case-sensitive contains.
     */
    private var skycon: String? = null

    /**
     * Nine skin images. refreshWeather picks one at random for each skin refresh.
     */
    private val skinDrawables = intArrayOf(
        R.drawable.majiang, R.drawable.majiang1, R.drawable.majiang2, R.drawable.majiang3,
        R.drawable.majiang4, R.drawable.majiang5, R.drawable.majiang6, R.drawable.majiang7,
        R.drawable.majiang8
    )

    /**
     * Nine lines paired by index with skinDrawables. A tap on the skin image shows the line at
     * skinIndex in a toast.
     */
    private val quotes = arrayOf(
        "千山鸟飞绝，万径人踪灭。",
        "万事俱备，只欠东风。",
        "此中有真意，欲辨已忘言。",
        "不识庐山真面目，只缘身在此山中。",
        "行到水穷处，坐看云起时。",
        "相看两不厌，只有敬亭山。",
        "七八个星天外，两三点雨山前。",
        "众里寻他千百度，蓦然回首...",
        "青山一道同云雨，明月何曾是两乡。"
    )

    // 部分背景移动位置
    private var baseX = 0f
    /**
     * Layer positions, whose meaning changes by mode: in haze overlayX is the car's scale factor
     * and overlayY its y, and in fog an overlayX of -100 marks the second fog copy as hidden.
     */
    private var overlayX = 0f
    private var detailX = 0f
    private var extraX = 0f
    private var baseY = 0f
    private var overlayY = 0f
    private var detailY = 0f

    /**
     * Pixel shift per step in most modes. In wind it is instead the rotation angle in degrees of
     * the base bitmap, stepped from 0 up to 342 and wrapped back to 0.
     */
    private var speed = 0f
    /**
     * Rotation in degrees for the wind grass and the cloudy-day light. In rain and snow it is the
     * vertical pixel drift of each particle per frame.
     */
    private var tiltAngle = 0f
    /**
     * Paint alpha from 0 to 255, applied through paint.setAlpha and stepped by the animation
     * functions.
     */
    private var alpha = 0

    /**
     * Counts rain steps. Every seventh step swaps the figure frame and moves the figure.
     */
    private var frameCounter = 0

    /**
     * Created fresh by each scene that draws with alpha. Draw calls pass it along even when it is
     * null.
     */
    private var paint: Paint? = null
    /**
     * Reused for each particle or layer. Every use starts with setScale or setRotate, which
     * replaces the earlier transform.
     */
    private var matrix: Matrix? = null
    private var overlayMatrix: Matrix? = null
    private var detailMatrix: Matrix? = null
    private var extraMatrix: Matrix? = null

    /**
     * 部分背景正在向右移动
     */
    private var movingRight: Boolean = false

    /**
     * 是否降低alpha
     */
    private var alphaRising: Boolean = false

    /**
     * Chosen during a refresh and read by onDraw. Any skycon refresh that matches no branch leaves
     * the previous value in place.
     */
    private var weatherMode: Int = MODE_SUNNY_DAY

    /**
     * Particle layout depends on the mode. Clear night uses [x, y, alpha, phase, scale], rain uses
     * [x, y, scale, alpha], and snow uses [x, y, scale, alpha, direction, rotation, rotation
     * step].
     */
    private var particles: Array<FloatArray>? = null

    /**
     * Gate for every invalidate made by the frame loop. Once it is false, the next step changes
     * state but does not redraw, and the loop stops.
     */
    private var animating = true

    /**
     * True while a posted step waits to run, so postStep schedules at most one step at a time.
     */
    private var stepPending = false

    /**
     * viewWidth is a val, so each constructor must assign it.
     */
    constructor(context: Context?) : super(context) {
        viewWidth = ScreenUtils.getSafeScreenWidth(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        viewWidth = ScreenUtils.getSafeScreenWidth(context)
    }

    /**
     * 异步加载背景图片
     */
    private fun setBackgroundResourceWithGlide(resId: Int) {
        // 防止重复加载背景; a request for a different image replaces the one still loading
        if (isLoading && loadingResId == resId) {
            // The same image is already on its way, and a second request would only repeat the
            // work.
            AppLog.logDebug("WeatherBackground", "Background is already loading, skip duplicate request")
            return
        }
        
        // Set before launching, so a repeat call that arrives before the load finishes is skipped
        // by the check above.
        isLoading = true
        loadingResId = resId

        // The lifecycle scope cancels the load with its owner. When there is none, the image is
        // set on the main thread after the current message instead.
        val scope = this@WeatherBackground.getLifecycleScopeOrNull()
        if (scope == null) {
            // 如果没有lifecycleScope，使用同步加载（fallback）
            AppLog.logWarn("WeatherBackground", "lifecycleScope is null, fallback to sync loading")
            post {
                setBackgroundWithFallback(resId)
            }
            return
        }
        
        // 使用 Glide 异步加载背景图片
        scope.launch {
            // Glide's submit().get() blocks until the image is decoded, so it must run off the
            // main thread.
            withContext(Dispatchers.IO) {
                loadBackgroundWithGlide(resId)
            }
        }
    }
    
    /**
     * 使用 Glide 加载背景图片，失败时直接设置资源
     */
    private suspend fun loadBackgroundWithGlide(resId: Int) {
        try {
            // Throws when the load fails or is interrupted, which sends control to the catch and
            // the direct-resource fallback.
            val drawable = Glide.with(context).load(resId).submit().get()
            // The background and load state are changed only on the main thread. loadedSkycon
            // records the skycon that is current when the load finishes. A load replaced by a
            // newer request is dropped, so it neither shows its image nor marks the skycon loaded.
            withContext(Dispatchers.Main) {
                if (loadingResId == resId) {
                    background = drawable
                    loadedSkycon = skycon
                    isLoading = false
                }
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                // Only the current request falls back. A failure for a request that has been
                // replaced leaves the load state to the newer request.
                if (loadingResId == resId) setBackgroundWithFallback(resId)
            }
        }
    }
    
    /**
     * 直接同步设置背景资源
     */
    private fun setBackgroundWithFallback(resId: Int) {
        // Runs on the main thread, either posted from setBackgroundResourceWithGlide or from the
        // Main context in loadBackgroundWithGlide, because it sets the View background.
        try {
            this@WeatherBackground.setBackgroundResource(resId)
            // Records whichever skycon is current when the image is set, which refreshWeather
            // later compares with.
            loadedSkycon = this@WeatherBackground.skycon
            AppLog.logDebug("WeatherBackground", "Background set successfully via direct resource for weather: ${this@WeatherBackground.skycon}")
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // 恢复加载状态（无论成功还是失败都要恢复）
            isLoading = false
        }
    }
    
    /** For the Glide listener: the synchronous fallback, and the load state it reads and sets. */
    internal fun applyBackgroundFallback(resId: Int) = setBackgroundWithFallback(resId)

    /**
     * Lets the Glide listener read the current skycon and write back loadedSkycon and isLoading,
     * using the same state as the coroutine path.
     */
    internal fun getSkycon(): String? = skycon

    internal fun setLoadedSkycon(skycon: String?) {
        loadedSkycon = skycon
    }

    internal fun setLoading(loading: Boolean) {
        isLoading = loading
    }

    /**
     * 设置皮肤天气图片
     */
    private fun setSkinWeatherImage(resId: Int) {
        // Weather image for skin mode, scaled to 248dp by ImageUtils and used as the base layer.
        // backgroundHeight is already set here, because refreshWeather initialises it before the
        // skin branch.
        baseBitmap = ImageUtils.drawableToScaledBitmap(
            ResourceUtils.getDrawable(context, resId),
            PixelUtils.dpToPx(context, 248f).toInt()
        )
        // Base sits 56dp from the left. The y value is 397/499 of the height, so a height of 998
        // px gives 794.
        baseX = PixelUtils.dpToPx(context, 56f)
        baseY = backgroundHeight * 397 / 499
    }
    
    /**
     * 设置天气场景（无皮肤时）
     */
    private fun setupWeatherScene() {
        // An empty skycon or CLEAR_DAY in any case goes to the animated sunny branch at the end.
        // Branch order matters: CLEAR_NIGHT is tested before the contains("RAIN") test, and rain
        // is tested before snow, so a string containing both RAIN and SNOW gets the rain scene.
        if (!TextUtils.isEmpty(this.skycon) && !this.skycon.equals("CLEAR_DAY", ignoreCase = true)) {
            when {
                // 晴天夜间
                this.skycon.equals("CLEAR_NIGHT", ignoreCase = true) -> {
                    // Clear night draws twinkling stars from detailBitmap, with the two sunshine
                    // clouds drifting over them.
                    weatherMode = MODE_CLEAR_NIGHT
                    if (PixelUtils.extraTallScreen) {
                        setBackgroundResourceWithGlide(R.drawable.weatherbg_sunshine_night_max)
                    } else {
                        setBackgroundResourceWithGlide(R.drawable.weatherbg_sunshine_night_new)
                    }

                    // Cloud rows at 300/499 and 338/499 of the height; a height of 499 px gives
                    // 300 and 338.
                    baseY = backgroundHeight * 300 / 499
                    overlayY = backgroundHeight * 338 / 499
                    baseBitmap = BitmapDecoder.decodeSampledBitmap(
                        resources,
                        R.drawable.weatherbg_sunshine_cloud1,
                        PixelUtils.dpToPx(context, 233f).toInt(), PixelUtils.dpToPx(context, 138f).toInt()
                    )
                    overlayBitmap = BitmapDecoder.decodeSampledBitmap(
                        resources,
                        R.drawable.weatherbg_sunshine_cloud2,
                        PixelUtils.dpToPx(context, 227f).toInt(), PixelUtils.dpToPx(context, 108f).toInt()
                    )
                    detailBitmap = ImageUtils.scaleBitmapToHeight(
                        BitmapFactory.decodeResource(resources, R.drawable.weatherbg_star),
                        PixelUtils.dpToPx(context, 16f).toInt()
                    )
                    extraBitmap = null
                    // Base cloud starts 2dp inside the right edge. The overlay starts at exactly
                    // viewWidth, which onDraw treats as parked and does not draw.
                    baseX = (viewWidth - PixelUtils.dpToPx(context, 2f)).toFloat()
                    overlayX = viewWidth.toFloat()
                    speed = PixelUtils.dpToPx(context, 0.6f)
                    // Used only as the upper bound of the stars' random y below, not as an x
                    // position.
                    detailX = PixelUtils.dpToPx(context, 320f)
                    paint = Paint().apply { style = Paint.Style.STROKE }
                    // Starting alpha of the clouds, raised by one per step in animateClearNight.
                    alpha = 10
                    matrix = Matrix()
                    // Each star is [x across the width, y in [0, 320dp), alpha 0 to 255, phase 0
                    // meaning brightening, scale 0 to 1].
                    particles = Array(20) { FloatArray(5) }
                    for (i in 0..19) {
                        setParticle(i, floatArrayOf(
                            (Math.random() * viewWidth).toFloat(),
                            (Math.random() * detailX).toFloat(),
                            (Math.random() * 255).toFloat(),
                            0f,
                            Math.random().toFloat()
                        ))
                    }
                }
                // 雨天
                this.skycon?.contains("RAIN") == true -> {
                    // Rain uses a panning cloud, a figure drawn in two alternating frames, and
                    // falling drops that use overlayBitmap as their sprite.
                    weatherMode = MODE_RAIN
                    if (isNight) {
                        if (PixelUtils.extraTallScreen) {
                            setBackgroundResourceWithGlide(R.drawable.weatherbg_rain_night_max)
                        } else {
                            setBackgroundResourceWithGlide(R.drawable.weatherbg_rain_night_new)
                        }
                        baseBitmap = ImageUtils.scaleBitmapToHeight(
                            BitmapFactory.decodeResource(resources, R.drawable.weatherbg_rain_night_cloud),
                            PixelUtils.dpToPx(context, 200f).toInt()
                        )
                        detailBitmap = ImageUtils.scaleBitmapToHeight(
                            BitmapFactory.decodeResource(resources, R.drawable.weatherbg_rain_night_man1),
                            PixelUtils.dpToPx(context, 45f).toInt()
                        )
                        extraBitmap = ImageUtils.scaleBitmapToHeight(
                            BitmapFactory.decodeResource(resources, R.drawable.weatherbg_rain_night_man2),
                            PixelUtils.dpToPx(context, 45f).toInt()
                        )
                    } else {
                        if (PixelUtils.extraTallScreen) {
                            setBackgroundResourceWithGlide(R.drawable.weatherbg_rain_max)
                        } else {
                            setBackgroundResourceWithGlide(R.drawable.weatherbg_rain_new)
                        }
                        baseBitmap = ImageUtils.scaleBitmapToHeight(
                            BitmapFactory.decodeResource(resources, R.drawable.weatherbg_rain_cloud),
                            PixelUtils.dpToPx(context, 200f).toInt()
                        )
                        detailBitmap = ImageUtils.scaleBitmapToHeight(
                            BitmapFactory.decodeResource(resources, R.drawable.weatherbg_rain_man1),
                            PixelUtils.dpToPx(context, 45f).toInt()
                        )
                        extraBitmap = ImageUtils.scaleBitmapToHeight(
                            BitmapFactory.decodeResource(resources, R.drawable.weatherbg_rain_man2),
                            PixelUtils.dpToPx(context, 45f).toInt()
                        )
                    }
                    overlayBitmap = ImageUtils.scaleBitmapToHeight(
                        BitmapFactory.decodeResource(resources, R.drawable.weatherbg_rain_rain),
                        PixelUtils.dpToPx(context, 20f).toInt()
                    )
                    // Drops move 1dp left and 0.05dp down per drawn frame.
                    speed = PixelUtils.dpToPx(context, 1f)
                    tiltAngle = PixelUtils.dpToPx(context, 0.05f)
                    // Position of the figure: 2/3 of the width in integer division, so 1080 px
                    // gives 720, and 5/6 of the height.
                    detailX = (viewWidth * 2 / 3).toFloat()
                    detailY = backgroundHeight * 5 / 6
                    // Offset added to each drop's random x, so new drops can start up to 30dp
                    // beyond the right edge.
                    overlayX = PixelUtils.dpToPx(context, 30f)
                    baseX = 0f
                    particles = Array(30) { FloatArray(4) }
                    for (i in 0 until 30) {
                        // Drop scale is kept in [0.5, 1), because a random value under 0.5 is
                        // raised by 0.5, so 0.2 becomes 0.7.
                        val f = floatArrayOf(
                            (Math.random() * viewWidth).toFloat() + overlayX,
                            (Math.random() * backgroundHeight).toFloat(),
                            Math.random().let { if (it < 0.5) it + 0.5 else it }.toFloat(),
                            Math.random().toFloat() * 255
                        )
                        // Alpha values under 150 gain 100, so every drop starts between 100 and
                        // 255; for example 40 becomes 140.
                        if (f[3] < 150f) f[3] += 100
                        setParticle(i, f)
                    }
                    matrix = Matrix()
                    paint = Paint().apply { style = Paint.Style.STROKE }
                }
                // 阴天
                this.skycon.equals("CLOUDY", ignoreCase = true) -> {
                    // Cloudy uses a wide cloud bitmap that pans horizontally, plus a light overlay
                    // near 348/499 of the height.
                    overlayY = backgroundHeight * 348 / 499
                    if (isNight) {
                        weatherMode = MODE_CLOUDY_NIGHT
                        if (PixelUtils.extraTallScreen) {
                            setBackgroundResourceWithGlide(R.drawable.weatherbg_cloud_night_max)
                        } else {
                            setBackgroundResourceWithGlide(R.drawable.weatherbg_cloud_night_new)
                        }
                        baseBitmap = ImageUtils.scaleBitmapToHeight(
                            BitmapFactory.decodeResource(resources, R.drawable.weatherbg_cloud_night_cloud),
                            PixelUtils.dpToPx(context, 280f).toInt()
                        )
                        overlayBitmap = ImageUtils.scaleBitmapToHeight(
                            BitmapFactory.decodeResource(resources, R.drawable.weatherbg_cloud_light),
                            PixelUtils.dpToPx(context, 48f).toInt()
                        )
                        // Centres the glow on 7/12.2 of the width; 1080 px gives about 619.7,
                        // minus half of the glow's width.
                        overlayX = 7 * viewWidth / 12.2f - (overlayBitmap?.width.orZero()) / 2f
                        // Starting glow alpha, which animateCloudyNight moves between about 90 and
                        // 254.
                        alpha = 200
                        paint = Paint().apply { style = Paint.Style.STROKE }
                    } else {
                        weatherMode = MODE_CLOUDY_DAY
                        if (PixelUtils.extraTallScreen) {
                            setBackgroundResourceWithGlide(R.drawable.weatherbg_cloud_max)
                        } else {
                            setBackgroundResourceWithGlide(R.drawable.weatherbg_cloud_new)
                        }
                        baseBitmap = ImageUtils.scaleBitmapToHeight(
                            BitmapFactory.decodeResource(resources, R.drawable.weatherbg_cloud_cloud),
                            PixelUtils.dpToPx(context, 280f).toInt()
                        )
                        overlayBitmap = ImageUtils.scaleBitmapToHeight(
                            BitmapFactory.decodeResource(resources, R.drawable.weatherbg_cloud_long_light),
                            PixelUtils.dpToPx(context, 50f).toInt()
                        )
                        // Used as the x of the light's rotation pivot, not as a layer position.
                        detailX = PixelUtils.dpToPx(context, 1.5f)
                        overlayX = 7 * viewWidth / 12.6f - (2 * detailX)
                        // Starting tilt of the light beam. animateCloudy swings it between -10 and
                        // 20 degrees in steps of 0.2.
                        tiltAngle = -10f
                        overlayMatrix = Matrix().apply {
                            setRotate(tiltAngle, detailX, (overlayBitmap?.height.orZero()) / 2f)
                            postTranslate(overlayX, overlayY)
                        }
                    }
                    // Clears the layers and particles this scene does not use, so values from a
                    // previous scene are not drawn.
                    extraBitmap = null
                    detailBitmap = null
                    particles = null
                    baseX = 0f
                    speed = PixelUtils.dpToPx(context, 2.4f)
                }
                // 多云白天
                this.skycon.equals("PARTLY_CLOUDY_DAY", ignoreCase = true) -> {
                    // Partly cloudy day and night share one mode and layout. Only the background
                    // drawable differs.
                    weatherMode = MODE_PARTLY_CLOUDY
                    if (PixelUtils.extraTallScreen) {
                        setBackgroundResourceWithGlide(R.drawable.weatherbg_pcloud_max)
                    } else {
                        setBackgroundResourceWithGlide(R.drawable.weatherbg_pcloud_new)
                    }
                    // dpToPx is truncated to whole pixels before being stored as a float.
                    baseY = PixelUtils.dpToPx(context, 100f).toInt().toFloat()
                    baseBitmap = ImageUtils.scaleBitmapToHeight(
                        BitmapFactory.decodeResource(resources, R.drawable.weatherbg_pcloud_cloud1),
                        PixelUtils.dpToPx(context, 133f).toInt()
                    )
                    overlayBitmap = ImageUtils.scaleBitmapToHeight(
                        BitmapFactory.decodeResource(resources, R.drawable.weatherbg_pcloud_cloud2),
                        PixelUtils.dpToPx(context, 102f).toInt()
                    )
                    // Places the second cloud so its bottom sits baseY above the scene bottom; a
                    // height of 1000, baseY 300 and a 306 px cloud give 394.
                    overlayY = backgroundHeight - baseY - (overlayBitmap?.height.orZero())
                    // As in the sunny scene, the base starts just inside the right edge and the
                    // overlay is parked at viewWidth until the base has moved far enough.
                    baseX = (viewWidth - PixelUtils.dpToPx(context, 2f)).toFloat()
                    overlayX = viewWidth.toFloat()
                    speed = PixelUtils.dpToPx(context, 0.3f)
                    particles = null
                    alphaRising = true
                }
                // 多云夜晚
                this.skycon.equals("PARTLY_CLOUDY_NIGHT", ignoreCase = true) -> {
                    // Same layout as the day branch; only the background resources differ.
                    weatherMode = MODE_PARTLY_CLOUDY
                    if (PixelUtils.extraTallScreen) {
                        setBackgroundResourceWithGlide(R.drawable.weatherbg_pcloud_night_max)
                    } else {
                        setBackgroundResourceWithGlide(R.drawable.weatherbg_pcloud_night_new)
                    }
                    baseY = PixelUtils.dpToPx(context, 100f).toInt().toFloat()
                    baseBitmap = ImageUtils.scaleBitmapToHeight(
                        BitmapFactory.decodeResource(resources, R.drawable.weatherbg_pcloud_cloud1),
                        PixelUtils.dpToPx(context, 133f).toInt()
                    )
                    overlayBitmap = ImageUtils.scaleBitmapToHeight(
                        BitmapFactory.decodeResource(resources, R.drawable.weatherbg_pcloud_cloud2),
                        PixelUtils.dpToPx(context, 102f).toInt()
                    )
                    overlayY = backgroundHeight - baseY - (overlayBitmap?.height.orZero())
                    baseX = (viewWidth - PixelUtils.dpToPx(context, 2f)).toFloat()
                    overlayX = viewWidth.toFloat()
                    speed = PixelUtils.dpToPx(context, 0.3f)
                    particles = null
                    alphaRising = true
                }
                // 雪
                this.skycon?.contains("SNOW") == true -> {
                    // Snow drops the layered bitmaps and uses one flake sprite for all particles.
                    // initSnow then sets up the particles and their motion.
                    weatherMode = MODE_SNOW
                    if (isNight) {
                        if (PixelUtils.extraTallScreen) {
                            setBackgroundResourceWithGlide(R.drawable.weatherbg_snow_night_max)
                        } else {
                            setBackgroundResourceWithGlide(R.drawable.weatherbg_snow_night_new)
                        }
                    } else {
                        if (PixelUtils.extraTallScreen) {
                            setBackgroundResourceWithGlide(R.drawable.weatherbg_snow_max)
                        } else {
                            setBackgroundResourceWithGlide(R.drawable.weatherbg_snow_new)
                        }
                    }
                    extraBitmap = null
                    detailBitmap = null
                    overlayBitmap = null
                    baseBitmap = ImageUtils.scaleBitmapToHeight(
                        BitmapFactory.decodeResource(resources, R.drawable.icon_snow_white),
                        PixelUtils.dpToPx(context, 16f).toInt()
                    )
                    initSnow()
                }
                // 风
                this.skycon.equals("WIND", ignoreCase = true) -> {
                    // Wind draws a spinning round image at baseY and three grass images that sway
                    // about their bottom centres. Only baseY depends on the screen height class.
                    weatherMode = MODE_WIND
                    if (isNight) {
                        if (PixelUtils.extraTallScreen) {
                            setBackgroundResourceWithGlide(R.drawable.weatherbg_wind_night_max)
                            baseY = PixelUtils.dpToPx(context, 426f).toInt().toFloat()
                        } else {
                            setBackgroundResourceWithGlide(R.drawable.weatherbg_wind_night_new)
                            baseY = PixelUtils.dpToPx(context, 366f).toInt().toFloat()
                        }
                        baseBitmap = ImageUtils.scaleBitmapToHeight(
                            BitmapFactory.decodeResource(resources, R.drawable.weatherbg_wind_night_round),
                            PixelUtils.dpToPx(context, 60f).toInt()
                        )
                        overlayBitmap = ImageUtils.scaleBitmapToHeight(
                            BitmapFactory.decodeResource(resources, R.drawable.weatherbg_wind_night_grass1),
                            PixelUtils.dpToPx(context, 40f).toInt()
                        )
                        detailBitmap = ImageUtils.scaleBitmapToHeight(
                            BitmapFactory.decodeResource(resources, R.drawable.weatherbg_wind_night_grass2),
                            PixelUtils.dpToPx(context, 60f).toInt()
                        )
                        extraBitmap = ImageUtils.scaleBitmapToHeight(
                            BitmapFactory.decodeResource(resources, R.drawable.weatherbg_wind_night_grass3),
                            PixelUtils.dpToPx(context, 30f).toInt()
                        )
                    } else {
                        if (PixelUtils.extraTallScreen) {
                            setBackgroundResourceWithGlide(R.drawable.weatherbg_wind_max)
                            baseY = PixelUtils.dpToPx(context, 426f).toInt().toFloat()
                        } else {
                            setBackgroundResourceWithGlide(R.drawable.weatherbg_wind_new)
                            baseY = PixelUtils.dpToPx(context, 366f).toInt().toFloat()
                        }
                        baseBitmap = ImageUtils.scaleBitmapToHeight(
                            BitmapFactory.decodeResource(resources, R.drawable.weatherbg_wind_round),
                            PixelUtils.dpToPx(context, 60f).toInt()
                        )
                        overlayBitmap = ImageUtils.scaleBitmapToHeight(
                            BitmapFactory.decodeResource(resources, R.drawable.weatherbg_wind_grass1),
                            PixelUtils.dpToPx(context, 40f).toInt()
                        )
                        detailBitmap = ImageUtils.scaleBitmapToHeight(
                            BitmapFactory.decodeResource(resources, R.drawable.weatherbg_wind_grass2),
                            PixelUtils.dpToPx(context, 60f).toInt()
                        )
                        extraBitmap = ImageUtils.scaleBitmapToHeight(
                            BitmapFactory.decodeResource(resources, R.drawable.weatherbg_wind_grass3),
                            PixelUtils.dpToPx(context, 30f).toInt()
                        )
                    }
                    // Fixed x positions for the round image and the three grass images.
                    baseX = PixelUtils.dpToPx(context, 269f).toInt().toFloat()
                    overlayX = PixelUtils.dpToPx(context, 10f)
                    detailX = PixelUtils.dpToPx(context, 60f)
                    extraX = PixelUtils.dpToPx(context, 90f)
                    tiltAngle = 0f
                    matrix = Matrix()
                    overlayMatrix = Matrix()
                    detailMatrix = Matrix()
                    extraMatrix = Matrix()
                    // The round image is rotated by the current speed value in degrees about its
                    // own centre, then moved to (baseX, baseY).
                    matrix?.setRotate(speed, (baseBitmap?.width.orZero()) / 2f, (baseBitmap?.height.orZero()) / 2f)
                    matrix?.postTranslate(baseX, baseY)
                    // Each grass bitmap is rotated about its bottom centre and then placed so its
                    // bottom rests on backgroundHeight.
                    overlayMatrix?.setRotate(tiltAngle, (overlayBitmap?.width.orZero()) / 2f, (overlayBitmap?.height.orZero()).toFloat())
                    overlayMatrix?.postTranslate(overlayX, backgroundHeight - (overlayBitmap?.height.orZero()))
                    detailMatrix?.setRotate(tiltAngle, (detailBitmap?.width.orZero()) / 2f, (detailBitmap?.height.orZero()).toFloat())
                    detailMatrix?.postTranslate(detailX, backgroundHeight - (detailBitmap?.height.orZero()))
                    extraMatrix?.setRotate(tiltAngle, (extraBitmap?.width.orZero()) / 2f, (extraBitmap?.height.orZero()).toFloat())
                    extraMatrix?.postTranslate(extraX, backgroundHeight - (extraBitmap?.height.orZero()))
                    particles = null
                }
                // 雾霾
                this.skycon?.contains("HAZE") == true ||
                        TextUtils.equals(this.skycon, "SAND") ||
                        TextUtils.equals(this.skycon, "DUST") -> {
                    // Haze draws a single car image that starts small at the horizontal centre,
                    // grows, moves down and fades in.
                    weatherMode = MODE_HAZE
                    if (isNight) {
                        if (PixelUtils.extraTallScreen) {
                            setBackgroundResourceWithGlide(R.drawable.weatherbg_haze_night_max)
                        } else {
                            setBackgroundResourceWithGlide(R.drawable.weatherbg_haze_night_new)
                        }
                        baseBitmap = ImageUtils.scaleBitmapToHeight(
                            BitmapFactory.decodeResource(resources, R.drawable.weatherbg_haze_night_car),
                            PixelUtils.dpToPx(context, 40f).toInt()
                        )
                    } else {
                        if (PixelUtils.extraTallScreen) {
                            setBackgroundResourceWithGlide(R.drawable.weatherbg_haze_max)
                        } else {
                            setBackgroundResourceWithGlide(R.drawable.weatherbg_haze_new)
                        }
                        baseBitmap = ImageUtils.scaleBitmapToHeight(
                            BitmapFactory.decodeResource(resources, R.drawable.weatherbg_haze_car),
                            PixelUtils.dpToPx(context, 40f).toInt()
                        )
                    }
                    // The car's start and reset y is 430/499 of the height; animateHaze returns
                    // overlayY to baseY after each pass.
                    overlayY = backgroundHeight * 430 / 499
                    baseY = overlayY
                    baseX = (viewWidth - PixelUtils.dpToPx(context, 2f)).toFloat()
                    // Starting scale factor of the car rather than a position. animateHaze resets
                    // it to 0.3 after each pass.
                    overlayX = 0.4f
                    speed = PixelUtils.dpToPx(context, 0.2f)
                    tiltAngle = 0.005f
                    alpha = 140
                    // Scales the car and then moves it so its left edge sits at the horizontal
                    // centre.
                    matrix = Matrix().apply {
                        setScale(overlayX, overlayX)
                        postTranslate(viewWidth / 2f, overlayY)
                    }
                    paint = Paint().apply { style = Paint.Style.STROKE }
                    detailBitmap = null
                    extraBitmap = null
                    overlayBitmap = null
                    particles = null
                }
                // 雾
                this.skycon.equals("FOG", ignoreCase = true) -> {
                    // Fog scrolls one full-height fog bitmap to the left and draws a second copy
                    // to cover the gap as it runs out.
                    weatherMode = MODE_FOG
                    if (isNight) {
                        if (PixelUtils.extraTallScreen) {
                            setBackgroundResourceWithGlide(R.drawable.weatherbg_fog_night_max)
                        } else {
                            setBackgroundResourceWithGlide(R.drawable.weatherbg_fog_night)
                        }
                        // Scaled to the full scene height so one copy covers the whole scene
                        // vertically.
                        baseBitmap = ImageUtils.scaleBitmapToHeight(
                            BitmapFactory.decodeResource(resources, R.drawable.weatherbg_fog_night_fog),
                            backgroundHeight.toInt()
                        )
                    } else {
                        if (PixelUtils.extraTallScreen) {
                            setBackgroundResourceWithGlide(R.drawable.weatherbg_fog_max)
                        } else {
                            setBackgroundResourceWithGlide(R.drawable.weatherbg_fog)
                        }
                        baseBitmap = ImageUtils.scaleBitmapToHeight(
                            BitmapFactory.decodeResource(resources, R.drawable.weatherbg_fog_fog),
                            backgroundHeight.toInt()
                        )
                    }
                    speed = PixelUtils.dpToPx(context, 2.4f)
                    baseX = 0f
                    // -100 marks the second fog copy as hidden; animateFog checks for that exact
                    // value.
                    overlayX = -100f
                }
                // 默认天气
                else -> {
                    // Any skycon not matched above shows the plain sunshine background in a mode
                    // with no animation.
                    setBackgroundResourceWithGlide(R.drawable.weatherbg_sunshine_new)
                    weatherMode = MODE_SUNNY_DAY
                }
            }
        } else {
            // 晴天
            weatherMode = MODE_SUNNY_DAY_ALT
            // Clear day reuses the sunshine clouds and their timing from the clear-night scene,
            // but without stars.
            if (PixelUtils.extraTallScreen) {
                setBackgroundResourceWithGlide(R.drawable.weatherbg_sunshine_max)
            } else {
                setBackgroundResourceWithGlide(R.drawable.weatherbg_sunshine_new)
            }
            baseY = backgroundHeight * 300 / 499
            overlayY = backgroundHeight * 338 / 499
            baseBitmap = BitmapDecoder.decodeSampledBitmap(
                resources,
                R.drawable.weatherbg_sunshine_cloud1,
                PixelUtils.dpToPx(context, 233f).toInt(), PixelUtils.dpToPx(context, 138f).toInt()
            )
            overlayBitmap = BitmapDecoder.decodeSampledBitmap(
                resources,
                R.drawable.weatherbg_sunshine_cloud2,
                PixelUtils.dpToPx(context, 227f).toInt(), PixelUtils.dpToPx(context, 108f).toInt()
            )
            detailBitmap = null
            extraBitmap = null
            particles = null
            baseX = (viewWidth - PixelUtils.dpToPx(context, 2f)).toFloat()
            overlayX = viewWidth.toFloat()
            speed = PixelUtils.dpToPx(context, 0.6f)
            paint = Paint().apply { style = Paint.Style.STROKE }
            // Starting alpha; animateSunshine raises it while the base cloud crosses the screen
            // and lowers it once the cloud passes the left edge.
            alpha = 15
        }
    }

    /**
     * Draws the current mode's layers and, in most modes, posts the step that advances it. State
     * is only read here, except in the clear-night, partly cloudy, rain, skin rain and snow
     * branches, which move objects as part of drawing.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        when (weatherMode) {
            MODE_SUNNY_DAY_ALT -> {
                // Both sunshine clouds share this alpha, so they fade together.
                paint?.setAlpha(alpha)
                baseBitmap?.let { canvas.drawBitmap(it, baseX, baseY, paint) }
                // An overlayX equal to viewWidth means the second cloud is parked off screen at
                // the start of a cycle.
                if (overlayX != viewWidth.toFloat()) {
                    overlayBitmap?.let { canvas.drawBitmap(it, overlayX, overlayY, paint) }
                }
                // Each drawn frame schedules the next step unless one is already waiting. The step
                // changes state and invalidates only while animating, so stopAnimating ends the
                // loop after at most one more callback.
                postStep({ animateSunshine() }, 60)
            }

            // Each star's alpha climbs by 15 in phase 0 until it reaches at least 240, is clamped
            // to 255 and switches to phase 1, then falls by 15 until it goes under 20, is clamped
            // to 20 and switches back. For example 230 becomes 245, then 255, then 240. Stars
            // change once per draw, not once per step.
            MODE_CLEAR_NIGHT -> {
                particles?.forEach { f ->
                    paint?.setAlpha(f[2].toInt())
                    matrix?.setScale(f[4], f[4])
                    matrix?.postTranslate(f[0], f[1])
                    canvas.drawBitmapWithMatrix(detailBitmap, matrix, paint)
                    if (f[3] == 0f && f[2] < 240f) {
                        f[2] += 15
                    } else if (f[3] == 0f && f[2] >= 240f) {
                        f[2] = 255f
                        f[3] = 1f
                    } else if (f[3] == 1f && f[2] >= 20f) {
                        f[2] -= 15
                    } else if (f[3] == 1f && f[2] < 20f) {
                        f[2] = 20f
                        f[3] = 0f
                    }
                }
                // The clouds are drawn after the stars, with the shared cloud alpha, so they cover
                // them.
                paint?.setAlpha(alpha)
                baseBitmap?.let { canvas.drawBitmap(it, baseX, baseY, paint) }
                if (overlayX != viewWidth.toFloat()) {
                    overlayBitmap?.let { canvas.drawBitmap(it, overlayX, overlayY, paint) }
                }
                postStep({ animateClearNight() }, 60)
            }

            // Partly cloudy moves its clouds here and invalidates directly, without postStep, so
            // the clouds advance once per drawn frame.
            MODE_PARTLY_CLOUDY -> {
                baseBitmap?.let { canvas.drawBitmap(it, baseX, baseY, null) }
                if (overlayX != viewWidth.toFloat()) {
                    overlayBitmap?.let { canvas.drawBitmap(it, overlayX, overlayY, null) }
                }
                baseX -= speed
                // The overlay only starts moving once the base's x has come within the base's own
                // width of the left edge.
                if (baseX <= (baseBitmap?.width.orZero())) {
                    overlayX -= speed
                    if (alphaRising && baseX <= (baseBitmap?.width.orZero())) {
                        alphaRising = false
                        movingRight = false
                    }
                    // Without an overlay bitmap this returns before invalidating, so no further
                    // frame is requested.
                    val overlay = overlayBitmap ?: return
                    // Once the overlay has fully left the screen, both clouds restart from the
                    // right edge and the cycle repeats.
                    if (overlayX <= -overlay.width.toFloat()) {
                        overlayX = viewWidth.toFloat()
                        baseX = viewWidth - speed
                        alphaRising = true
                    }
                }
                invalidateIfAnimating()
            }

            MODE_HAZE -> {
                paint?.setAlpha(alpha)
                if (baseBitmap != null && matrix != null) {
                    canvas.drawBitmap(baseBitmap!!, matrix!!, paint)
                }
                // Steps every 30 ms; animateHaze moves the car and sets matrix for the next draw.
                postStep({ animateHaze() }, 30)
            }

            MODE_WIND -> {
                canvas.drawBitmapWithMatrix(baseBitmap, matrix)
                canvas.drawBitmapWithMatrix(overlayBitmap, overlayMatrix)
                canvas.drawBitmapWithMatrix(detailBitmap, detailMatrix)
                canvas.drawBitmapWithMatrix(extraBitmap, extraMatrix)
                postStep(object : Runnable {
                    override fun run() {
                        // The spin angle grows by 2 degrees per step while it is at most 340, so
                        // 340 becomes 342 and then wraps to 0.
                        speed = if (speed <= 340f) speed + 2 else 0f
                        // The grass tilt rises by 0.5 up to exactly 20, flips direction, falls to
                        // 0 or below and flips back. Steps of 0.5 are exact in float, so the tilt
                        // hits 20 exactly.
                        if (!movingRight && tiltAngle < 20f) tiltAngle += 0.5f
                        else if (!movingRight && tiltAngle == 20f) movingRight = true
                        else if (tiltAngle > 0f) tiltAngle -= 0.5f
                        else if (tiltAngle <= 0f) movingRight = false

                        // The matrices are rebuilt and the view invalidated only when both extra
                        // and detail grass exist; otherwise no further frame is requested.
                        if (extraBitmap != null && detailBitmap != null) {
                            matrix?.setRotate(speed, (baseBitmap?.width.orZero()) / 2f, (baseBitmap?.height.orZero()) / 2f)
                            matrix?.postTranslate(baseX, baseY)
                            if (extraBitmap != null && detailBitmap != null && overlayBitmap != null) {
                                overlayMatrix?.setRotate(tiltAngle, (overlayBitmap?.width.orZero()) / 2f, (overlayBitmap?.height.orZero()).toFloat())
                                overlayMatrix?.postTranslate(overlayX, backgroundHeight - (overlayBitmap?.height.orZero()))
                                detailMatrix?.setRotate(tiltAngle, (detailBitmap?.width.orZero()) / 2f, (detailBitmap?.height.orZero()).toFloat())
                                detailMatrix?.postTranslate(detailX, backgroundHeight - (detailBitmap?.height.orZero()))
                                extraMatrix?.setRotate(tiltAngle, (extraBitmap?.width.orZero()) / 2f, (extraBitmap?.height.orZero()).toFloat())
                                extraMatrix?.postTranslate(extraX, backgroundHeight - (extraBitmap?.height.orZero()))
                            }
                            invalidateIfAnimating()
                        }
                    }
                }, 30)
            }

            MODE_CLOUDY_DAY -> {
                // The wide cloud is drawn at y 0 and panned only horizontally by animateCloudy.
                canvas.drawBitmapAt(baseBitmap, baseX, 0f, null)
                canvas.drawBitmapWithMatrix(overlayBitmap, overlayMatrix)
                postStep({ animateCloudy() }, 50)
            }

            MODE_CLOUDY_NIGHT -> {
                canvas.drawBitmapAt(baseBitmap, baseX, 0f, null)
                paint?.setAlpha(alpha)
                canvas.drawBitmapAt(overlayBitmap, overlayX, overlayY, paint)
                // Steps every 70 ms; animateCloudyNight pans the cloud and pulses the glow alpha.
                postStep({ animateCloudyNight() }, 70)
            }

            // drawParticles posts its own 5 ms step, so this branch schedules nothing itself.
            MODE_SNOW -> drawParticles(baseBitmap, canvas)

            MODE_RAIN -> {
                canvas.drawBitmapAt(baseBitmap, baseX, 0f, null)
                // alphaRising picks which of the two figure frames is drawn, and the rain step
                // toggles it every seventh step.
                if (alphaRising) canvas.drawBitmapAt(extraBitmap, detailX, detailY, null)
                else canvas.drawBitmapAt(detailBitmap, detailX, detailY, null)
                // Drops are only drawn and moved on API levels below 28. On 28 and above this mode
                // shows only the cloud and the figure.
                if (Build.VERSION.SDK_INT < 28) {
                    particles?.forEach { f ->
                        matrix?.setScale(f[2], f[2])
                        matrix?.postTranslate(f[0], f[1])
                        paint?.setAlpha(f[3].toInt())
                        canvas.drawBitmapWithMatrix(overlayBitmap, matrix, paint)
                        // A drop is recycled when it passes the left edge, falls below the scene
                        // or fades to 20 or less; otherwise it moves and loses 10 alpha. A drop at
                        // 150 is drawn 14 times before alpha 20 recycles it.
                        if (f[0] < 0 || f[1] > backgroundHeight || f[3] <= 20) {
                            f[0] = (Math.random() * viewWidth).toFloat() + overlayX
                            f[1] = (Math.random() * backgroundHeight).toFloat()
                            f[2] = Math.random().let { if (it < 0.5) it + 0.5 else it }.toFloat()
                            // A recycled drop restarts with alpha in [100, 220), because values
                            // under 100 gain 100.
                            f[3] = Math.random().toFloat() * 220
                            if (f[3] < 100) f[3] += 100
                        } else {
                            f[0] -= speed
                            f[1] += tiltAngle
                            f[3] -= 10
                        }
                    }
                }
                // The rain step pans the cloud and, every seventh step, swaps the figure frame and
                // walks the figure left.
                postStep(object : Runnable {
                    override fun run() {
                        baseX = if (movingRight) baseX + speed else baseX - speed
                        // The cloud turns right once its right edge reaches the screen's right
                        // edge, and turns left again once its x is back at 0 or more.
                        if (baseX <= viewWidth - (baseBitmap?.width.orZero())) {
                            movingRight = true
                        } else if (movingRight && baseX >= 0) {
                            movingRight = false
                        }
                        // On six of every seven steps only the cloud moves.
                        frameCounter++
                        if (frameCounter % 7 != 0) {
                            invalidateIfAnimating()
                            return
                        }
                        alphaRising = !alphaRising
                        // Without both figure frames the step ends without invalidating, so no
                        // further frame is requested.
                        if (extraBitmap == null || detailBitmap == null) return
                        // Once the figure is more than one frame width past the left edge, it
                        // wraps to the right side and the counter restarts; otherwise it moves
                        // left by 1/15 of its width.
                        if (detailX < -(extraBitmap?.width.orZero())) {
                            detailX = (viewWidth - (extraBitmap?.width.orZero()) / 2).toFloat()
                            frameCounter = 0
                        } else {
                            detailX -= ((detailBitmap?.width.orZero()) / 15).toFloat()
                        }
                        invalidateIfAnimating()
                    }
                }, 50)
            }

            // 雨皮肤
            MODE_SKIN_RAIN -> {
                // Skin rain draws the weather image and skin image, then drops that use
                // detailBitmap as their sprite and follow the same recycle rules as rain.
                canvas.drawBitmapAt(baseBitmap, baseX, baseY, null)
                canvas.drawBitmapAt(overlayBitmap, overlayX, overlayY, null)
                particles?.forEach { f ->
                    matrix?.setScale(f[2], f[2])
                    matrix?.postTranslate(f[0], f[1])
                    paint?.setAlpha(f[3].toInt())
                    canvas.drawBitmapWithMatrix(detailBitmap, matrix, paint)
                    if (f[0] < 0 || f[1] > backgroundHeight || f[3] <= 20) {
                        // New drops start at a random x plus detailX, up to 30dp beyond the right
                        // edge.
                        f[0] = (Math.random() * viewWidth).toFloat() + detailX
                        f[1] = (Math.random() * backgroundHeight).toFloat()
                        f[2] = Math.random().let { if (it < 0.5) it + 0.5 else it }.toFloat()
                        f[3] = Math.random().toFloat() * 220
                        if (f[3] < 100) f[3] += 100
                    } else {
                        f[0] -= speed
                        f[1] += tiltAngle
                        f[3] -= 10
                    }
                }
                // The drops moved while drawing, so the step only needs to ask for the next frame.
                postStep({ invalidateIfAnimating() }, 50)
            }

            // 雪皮肤
            MODE_SKIN_SNOW -> {
                canvas.drawBitmapAt(baseBitmap, baseX, baseY, null)
                canvas.drawBitmapAt(overlayBitmap, overlayX, overlayY, null)
                // drawParticles moves the flakes and schedules the next frame.
                drawParticles(detailBitmap, canvas)
            }

            // 天气皮肤
            MODE_SKIN_STATIC -> {
                // Static skin schedules no step, so it redraws only when something else
                // invalidates the view.
                canvas.drawBitmapAt(baseBitmap, baseX, baseY, null)
                canvas.drawBitmapAt(overlayBitmap, overlayX, overlayY, null)
            }

            // 雾
            MODE_FOG -> {
                // The second copy is drawn only while overlayX is positive, which animateFog sets
                // once the first copy's right edge is on screen.
                canvas.drawBitmapAt(baseBitmap, baseX, 0f, null)
                if (overlayX > 0) canvas.drawBitmapAt(baseBitmap, overlayX, 0f, null)
                postStep({ animateFog() }, 50)
            }
        }
    }

    /**
     * 绘制粒子
     */
    private fun drawParticles(bitmap: Bitmap?, canvas: Canvas) {
        // Needs both a sprite and particles. Without them it neither draws nor schedules the next
        // frame.
        if (bitmap == null || particles == null) return
        // Integer half width, used as the rotation pivot offset and as the restart y above the
        // top.
        val halfWidth = bitmap.width / 2
        particles?.forEach { f ->
            matrix?.setScale(f[2], f[2])
            matrix?.postTranslate(f[0], f[1])
            // Each flake spins by its own angle about a point halfWidth right of and below its
            // origin, after scaling and moving.
            matrix?.postRotate(f[5], f[0] + halfWidth, f[1] + halfWidth)
            paint?.setAlpha(f[3].toInt())
            canvas.drawBitmapWithMatrix(bitmap, matrix, paint)
            // 下落
            if (f[0] < -bitmap.width || f[1] > backgroundHeight + bitmap.width || f[0] > viewWidth + bitmap.width) {
                f[0] = (Math.random() * viewWidth).toFloat()
                f[1] = -halfWidth.toFloat()
            } else {
                // Direction 0 drifts left and 1 drifts right, each by speed; every flake falls by
                // tiltAngle and turns by its rotation step each frame.
                if (f[4] == 0f) f[0] -= speed else f[0] += speed
                f[1] += tiltAngle
                f[5] += f[6]
            }
        }
        // Steps every 5 ms, which gives this mode the fastest frame rate.
        postStep({ invalidateIfAnimating() }, 5)
    }

    /**
     * Sets up 80 flakes for both snow scenes and overwrites speed, tiltAngle, baseX, matrix and
     * paint.
     */
    private fun initSnow() {
        // Each flake drifts 0.2dp sideways and falls 1.2dp per frame.
        speed = PixelUtils.dpToPx(context, 0.2f)
        tiltAngle = PixelUtils.dpToPx(context, 1.2f)
        baseX = PixelUtils.dpToPx(context, 40f)
        particles = Array(80) { FloatArray(7) }
        for (i in 0 until 80) {
            val f = FloatArray(7)
            // Initial x is a random value across the width plus baseX, so flakes can start up to
            // 40dp beyond the right edge.
            f[0] = (Math.random() * viewWidth).toFloat() + baseX
            f[1] = (Math.random() * backgroundHeight).toFloat()
            // Scale under 0.2 is raised to 0.2, so it stays in [0.2, 1).
            f[2] = Math.random().let { if (it < 0.2) 0.2 else it }.toFloat()
            // Alpha is clamped into [100, 230].
            f[3] = Math.random().toFloat() * 255
            if (f[3] < 100) f[3] = 100f
            if (f[3] > 230) f[3] = 230f
            // Flakes that start in the right half drift left and the rest drift right.
            if (f[0] > viewWidth * 1f / 2f) f[4] = 0f else f[4] = 1f
            f[5] = 0f
            // Rotation step per frame in (-1, 1] degrees, either direction.
            f[6] = 1f - Math.random().toFloat() * 2
            setParticle(i, f)
        }
        matrix = Matrix()
        paint = Paint().apply { style = Paint.Style.STROKE }
    }

    private fun invalidateIfAnimating() {
        // Only the frame loop calls this. Outside callers use invalidate directly, so a refresh
        // still draws once while stopped.
        if (animating) invalidate()
    }

    /**
     * Posts the next frame step unless one is already waiting, so a draw that a refresh asks for
     * starts no second loop.
     */
    private fun postStep(step: Runnable, delay: Long) {
        // An earlier step is still waiting, and it will produce the next frame.
        if (stepPending) return
        stepPending = true
        // The flag is cleared before the step runs, so the draw the step asks for can post the
        // next step.
        postDelayed({ stepPending = false; step.run() }, delay)
    }

    /**
     * Blanking the stored skycon makes refreshWeather's no-change test fail for any non-empty
     * value. Clearing the load state means the background request is sent even if an earlier one
     * looked in progress.
     */
    fun updateSkycon(skycon: String, offset: Long) {
        this.skycon = ""
        // 清除背景加载状态，允许重新加载
        loadedSkycon = null
        isLoading = false
        refreshWeather(skycon, offset)
    }

    /**
     * @param skycon  天气类型
     * @param offset  位置的时差（秒）
     */
    fun refreshWeather(skycon: String?, offset: Long) {
        // A UTC calendar moved by offset seconds gives the location's wall-clock hour; for example
        // 12:00 UTC with an offset of 28800 reads 20.
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+00:00")).apply {
            timeInMillis = System.currentTimeMillis() + offset * 1000
        }
        val newNight = calendar.get(Calendar.HOUR_OF_DAY) > 18
        
        // An empty skycon returns before isNight and backgroundHeight are updated. It is stored, so
        // the next condition no longer matches the one shown before it and is loaded again.
        // MODE_SUNNY_DAY has no branch in onDraw, so no frame loop runs.
        if (TextUtils.isEmpty(skycon)) {
            this.skycon = skycon
            setBackgroundResourceWithGlide(R.drawable.weatherbg_sunshine_new)
            weatherMode = MODE_SUNNY_DAY
            return
        }
        
        // 如果天气状态和夜晚状态都没有变化，并且已经加载过背景，则不需要重新加载
        if (newNight == isNight && 
            TextUtils.equals(this.skycon, skycon) && 
            loadedSkycon == skycon && 
            !isLoading &&
            background != null) {
            // All five conditions must hold. A null background means nothing has been shown yet,
            // so that case still reloads.
            return // 没有变化，跳过
        }
        
        // 更新状态
        isNight = newNight
        // Stored before setup, because every branch below reads this.skycon rather than the
        // parameter.
        this.skycon = skycon
        
        // 初始化背景高度
        if (backgroundHeight <= 0f) {
            // Computed only once. Later refreshes keep the first value even if the screen class
            // changes.
            backgroundHeight = if (PixelUtils.extraTallScreen) {
                resources.getDimension(R.dimen.main_weather_bg_height_max)
            } else {
                resources.getDimension(R.dimen.main_weather_bg_height)
            }
        }
        
        // With a skin active, the background is set directly instead of through Glide, and the
        // skin image and weather image replace the normal scene.
        if (SkinManager.getInstance().hasSkin()) {
            background = if (PixelUtils.extraTallScreen) {
                ResourceUtils.getDrawable(context, R.drawable.weatherbg_max)
            } else {
                ResourceUtils.getDrawable(context, R.drawable.weatherbg)
            }
            // index falls in 1..13 and anything above 8 maps to 0, so image 0 is picked with
            // chance 5/13 and each of 1..8 with chance 1/13.
            val index = (Math.random() * 13 + 1).toInt()
            skinIndex = if (index > 8) 0 else index

            overlayBitmap = ImageUtils.drawableToScaledBitmap(
                ResourceUtils.getDrawable(context, skinDrawables[skinIndex]),
                PixelUtils.dpToPx(context, 261f).toInt()
            )
            // Skin image at 361/499 of the height and 50dp from the left. onTouchEvent uses these
            // same values as its tap area.
            overlayY = backgroundHeight * 361 / 499
            overlayX = PixelUtils.dpToPx(context, 50f)

            if (!TextUtils.isEmpty(this.skycon)) {
                // A skycon matching none of these branches keeps the previous mode and base layer.
                when {
                    // 晴天
                    this.skycon.equals("CLEAR_DAY", ignoreCase = true) ||
                            this.skycon.equals("CLEAR_NIGHT", ignoreCase = true) ||
                            this.skycon.equals("WIND", ignoreCase = true) -> {
                        // Clear and wind conditions show a still image and schedule no animation.
                        weatherMode = MODE_SKIN_STATIC
                        setSkinWeatherImage(R.drawable.weatherbg_skin_sunny)
                    }
                    // 雨天
                    this.skycon?.contains("RAIN") == true -> {
                        weatherMode = MODE_SKIN_RAIN
                        setSkinWeatherImage(R.drawable.weatherbg_skin_rain)
                        detailBitmap = ImageUtils.scaleBitmapToHeight(
                            BitmapFactory.decodeResource(resources, R.drawable.weatherbg_rain_rain),
                            PixelUtils.dpToPx(context, 20f).toInt()
                        )
                        // Slower drops than the plain rain scene: 0.2dp left and 0.05dp down per
                        // frame, with new drops offset by detailX.
                        speed = PixelUtils.dpToPx(context, 0.2f)
                        tiltAngle = PixelUtils.dpToPx(context, 0.05f)
                        detailX = PixelUtils.dpToPx(context, 30f)

                        // Same drop setup as the rain scene: scale in [0.5, 1) and alpha in [100,
                        // 255).
                        particles = Array(30) { FloatArray(4) }
                        for (i in 0 until 30) {
                            val f = floatArrayOf(
                                (Math.random() * viewWidth).toFloat() + detailX,
                                (Math.random() * backgroundHeight).toFloat(),
                                Math.random().let { if (it < 0.5) it + 0.5 else it }.toFloat(),
                                Math.random().toFloat() * 255
                            )
                            if (f[3] < 150f) f[3] += 100
                            setParticle(i, f)
                        }
                        matrix = Matrix()
                        paint = Paint().apply { style = Paint.Style.STROKE }
                    }
                    // 雪天
                    this.skycon?.contains("SNOW") == true -> {
                        weatherMode = MODE_SKIN_SNOW
                        setSkinWeatherImage(R.drawable.weatherbg_skin_snow)
                        detailBitmap = ImageUtils.scaleBitmapToHeight(
                            BitmapFactory.decodeResource(resources, R.drawable.icon_snow_white),
                            PixelUtils.dpToPx(context, 16f).toInt()
                        )

                        // initSnow then rebuilds speed, tiltAngle, baseX and the particles;
                        // drawParticles uses detailBitmap as the flake sprite in this mode.
                        detailX = PixelUtils.dpToPx(context, 40f)
                        initSnow()
                    }
                    // 阴天
                    this.skycon.equals("CLOUDY", ignoreCase = true) ||
                            this.skycon.equals("PARTLY_CLOUDY_DAY", ignoreCase = true) ||
                            this.skycon.equals("PARTLY_CLOUDY_NIGHT", ignoreCase = true) -> {
                        weatherMode = MODE_SKIN_STATIC
                        setSkinWeatherImage(R.drawable.weatherbg_skin_cloudy)
                    }
                    // 雾霾
                    this.skycon.equals("FOG", ignoreCase = true) ||
                            this.skycon?.contains("HAZE") == true ||
                            TextUtils.equals(this.skycon, "SAND") ||
                            TextUtils.equals(this.skycon, "DUST") -> {
                        weatherMode = MODE_SKIN_STATIC
                        setSkinWeatherImage(R.drawable.weatherbg_skin_haze)
                    }
                }
            }
        } else {
            // Without a skin, setupWeatherScene chooses the background and layers from skycon and
            // isNight.
            setupWeatherScene()
        }
        // This draws the first frame of the new mode, which starts its animation loop unless one
        // is already running.
        invalidate()
    }

    // ==================== 动画方法 ====================
    
    private fun animateHaze() {
        // After the car has moved more than its bitmap height below the scene, it returns to its
        // start with scale 0.3 and alpha 140. Otherwise it moves down by speed, grows by 0.005 and
        // brightens by 4 while under 252, so it goes from 140 to 252 in 28 steps.
        if (overlayY > backgroundHeight + (baseBitmap?.height.orZero())) {
            overlayY = baseY
            alpha = 140
            overlayX = 0.3f
        } else {
            if (alpha < 252) alpha += 4
            overlayX += 0.005f
            overlayY += speed
        }
        // The matrix is rebuilt every step from the current scale and y, with x fixed at the
        // horizontal centre.
        matrix?.setScale(overlayX, overlayX)
        matrix?.postTranslate(viewWidth / 2f, overlayY)
        invalidateIfAnimating()
    }

    private fun animateCloudy() {
        // Pans the wide cloud back and forth between x 0 and viewWidth minus its width, as in the
        // rain step.
        baseX = if (movingRight) baseX + speed else baseX - speed
        if (baseX <= viewWidth - (baseBitmap?.width.orZero())) movingRight = true
        else if (movingRight && baseX >= 0) movingRight = false
        // The light's tilt swings by 0.2 degrees per step until it passes -10 or 20, then
        // reverses.
        if (alphaRising) {
            tiltAngle -= 0.2f
            if (tiltAngle < -10f) alphaRising = false
        } else {
            tiltAngle += 0.2f
            if (tiltAngle > 20f) alphaRising = true
        }
        overlayBitmap?.let {
            // Rotates the light about (detailX, half its height) and then moves it to its fixed
            // spot, so only the angle changes.
            overlayMatrix?.setRotate(tiltAngle, detailX, (it.height / 2).toFloat())
            overlayMatrix?.postTranslate(overlayX, overlayY)
        }
        invalidateIfAnimating()
    }

    private fun animateCloudyNight() {
        // Same back-and-forth cloud pan as animateCloudy.
        baseX = if (movingRight) baseX + speed else baseX - speed
        if (baseX <= viewWidth - (baseBitmap?.width.orZero())) movingRight = true
        else if (movingRight && baseX >= 0) movingRight = false
        // The glow alpha moves by 3 per step and reverses after it drops under 90 or reaches 252;
        // from 200 it rises to 254, then falls to 89.
        if (alphaRising) {
            alpha -= 3
            if (alpha < 90) alphaRising = false
        } else {
            alpha += 3
            if (alpha >= 252) alphaRising = true
        }
        invalidateIfAnimating()
    }

    private fun animateFog() {
        // The first fog copy always slides left by speed.
        baseX -= speed
        // Once the first copy's right edge reaches the screen's right edge, the second copy
        // appears at x = bitmap width minus viewWidth and slides left from there.
        if (overlayX == -100f && baseX <= viewWidth - (baseBitmap?.width.orZero())) {
            overlayX = ((baseBitmap?.width.orZero()) - viewWidth).toFloat()
        } else if (overlayX > 0) {
            overlayX -= speed
        }
        // When the second copy reaches the left area (x in (-100, 0]), the first copy takes its x
        // and the second is hidden again, so the loop continues with one copy.
        if (overlayX <= 0 && overlayX > -100) {
            baseX = overlayX
            overlayX = -100f
        }
        invalidateIfAnimating()
    }

    private fun animateSunshine() {
        // The base cloud moves left by speed each step and gains alpha up to 254 until its x
        // reaches 0.
        baseX -= speed
        // After that the overlay cloud moves too and the shared alpha drops by 1 per step; at 0
        // both clouds return to the right and alpha restarts at 15. For example, an alpha of 254
        // lasts 254 more steps.
        if (baseX <= 0f) {
            overlayX -= speed
            alpha -= 1
            if (alpha == 0) {
                overlayX = viewWidth.toFloat()
                baseX = viewWidth - speed
                alpha = 15
            }
        } else {
            if (alpha < 254) alpha++
        }
        invalidateIfAnimating()
    }

    private fun animateClearNight() {
        // Same cloud cycle as animateSunshine, drawn over the stars in clear night.
        baseX -= speed
        if (baseX <= 0f) {
            overlayX -= speed
            alpha -= 1
            if (alpha == 0) {
                overlayX = viewWidth.toFloat()
                baseX = viewWidth - speed
                alpha = 15
            }
        } else {
            if (alpha < 254) alpha++
        }
        invalidateIfAnimating()
    }

    // ==================== 绘制辅助方法 ====================

    /** 在指定坐标绘制 Bitmap（支持可空） */
    fun Canvas.drawBitmapAt(b: Bitmap?, x: Float, y: Float, p: Paint? = null) {
        // Member extension on Canvas, so it is only visible inside this class or with an instance
        // in scope; a null bitmap draws nothing.
        b?.let { drawBitmap(it, x, y, p) }
    }

    /** 通过 Matrix 绘制 Bitmap（支持可空） */
    fun Canvas.drawBitmapWithMatrix(b: Bitmap?, m: Matrix?, p: Paint? = null) {
        // Draws only when both the bitmap and the matrix exist.
        if (b != null && m != null) drawBitmap(b, m, p)
    }

    /** 安全更新粒子数据 */
    private fun setParticle(index: Int, values: FloatArray) {
        // An index outside the current particle array, or a null array, is ignored.
        particles?.let {
            if (index in it.indices) it[index] = values
        }
    }

    fun startAnimating() {
        // Restarting the flag and invalidating runs onDraw, which posts the next step and so
        // restarts the loop.
        if (!animating) {
            animating = true
            invalidate()
        }
    }

    fun stopAnimating() {
        // Any step already posted still runs, but its invalidate is skipped, so the loop ends
        // there.
        animating = false
    }

    /** 设置背景 Drawable */
    fun setBgDrawable(drawable: Drawable?) {
        // A null drawable leaves the current background in place.
        if (drawable != null) background = drawable
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Taps are only handled with a skin active. The area runs from overlayX to viewWidth minus
        // overlayX across, and from overlayY down 30dp.
        if (SkinManager.getInstance().hasSkin()) {
            if (event.x >= overlayX && event.x <= (viewWidth - overlayX) &&
                event.y >= overlayY && event.y <= (overlayY + PixelUtils.dpToPx(context, 30f))
            ) {
                // Claiming ACTION_DOWN is what makes the view receive the matching ACTION_UP.
                if (event.action == MotionEvent.ACTION_DOWN) return true
                else if (event.action == MotionEvent.ACTION_UP) {
                    // Inflated with no parent and set as the toast's view, which is placed 110dp
                    // below the top.
                    val view = LayoutInflater.from(context).inflate(R.layout.majiang_egg_layout, null)
                    val toast = Toast(context).apply {
                        this.view = view
                        setGravity(Gravity.TOP, 0, PixelUtils.dpToPx(context, 110f).toInt())
                    }
                    // skinIndex selects both the shown image and this line, so the two always
                    // match.
                    view.findViewById<TextView>(R.id.majiang_egg_tv).text = quotes[skinIndex]
                    toast.duration = Toast.LENGTH_SHORT
                    toast.show()
                }
            }
        }
        // Events outside the area, events without a skin, and the ACTION_UP that shows the toast
        // all fall through to the default handling.
        return super.onTouchEvent(event)
    }
}
