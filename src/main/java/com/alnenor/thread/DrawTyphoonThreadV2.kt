/*
 * Draws one typhoon on an AMap map: a track with a marker per point, an animated storm icon ringed
 * by four-quadrant wind-radius polygons, and dotted forecast tracks from up to five models. run()
 * is the entry point. Unless chinaOnly is set, it launches a main-thread coroutine that steps
 * through the points with a delay, redraws the storm icon, then clears and redraws the model
 * layers. Every map object created is stored in the shared TyphoonMarkerInfo lists, which is how
 * later calls find, fade or remove it. selectTyphoonModel re-fades those layers afterwards, and it
 * shares one Mutex with drawTyphoon so the two never interleave.
 */
package com.alnenor.thread

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.os.Build
import androidx.core.graphics.drawable.toBitmap
import com.amap.api.maps.AMap
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.BitmapDescriptor
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.PolygonOptions
import com.amap.api.maps.model.Polyline
import com.amap.api.maps.model.PolylineOptions
import com.alnenor.bean.Typhoon
import com.alnenor.bean.TyphoonPoint
import com.alnenor.container.typhoon.TyphoonPointMarkerUtils
import com.alnenor.entity.ForecastPathEntity
import com.alnenor.entity.WindCircle
import com.alnenor.extension.Density
import com.alnenor.extension.orFalse
import com.alnenor.extension.withAlpha
import com.alnenor.huawei.R
import com.alnenor.repo.TyphoonDataRepo
import com.alnenor.util.PixelUtils
import com.alnenor.util.PreferenceStore
import com.alnenor.util.UserManager
import com.alnenor.util.WeatherUtil
import com.alnenor.utils.AdState
import app.common.PrefKeys
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import overlay.TyphoonMarkerInfo
import app.maplayer.ModelConfig
import app.range.MathUtils2
import app.resource.ResourceHelper
import kotlin.math.cos
import kotlin.math.sin

/**
 * 主要是为了绘制气旋
 */
class DrawTyphoonThreadV2(
    private val mContext: Context,
    private val amap: AMap,
    private val typhoonPathV2: TyphoonMarkerInfo,
    private val typhoon: Typhoon,
    private var clickSelectionEnabled: Boolean,
    private var animationEnabled: Boolean = true,
    private var chinaOnly: Boolean = false,
    private val focusModelType: Int = 1,
) : Runnable {
    /**
     * Index into typhoon.points for the animation loop in run. run does not reset it, so a second
     * run on the same instance resumes the loop where the last one stopped.
     */
    private var pointIndex: Int = 0
    /**
     * Set by run so that cancelJob can stop the animation. It stays null on the chinaOnly path.
     */
    private var job: Job? = null // 协程

    // 当前点
    private var currentPoint: TyphoonPoint? = null

    // 当前选择的模式
    private var selectedModelType: Int? = null

    // 延迟时间
    private var delayMillis: Long = 150L

    /**
     * Main-dispatcher scope. Map calls in its coroutines run on the main thread, except the
     * wind-circle work that drawTyphoon moves to Dispatchers.Default and drawFanShape brings back
     * to Main.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    // 协程互斥锁
    private val mutex = Mutex()


    // 模型透明度
    private val defaultAlpha = 0.10f

    /**
     * Each entry supplies modelName, a base colour read as index, a preference key (spKey) and
     * defaultIndex. defaultIndex is the model type 1–5 that resolveModelType, getModelLayers,
     * clearModelLayer and the type switches use.
     */
    private val modelItems = listOf(
        ModelConfig(
            "美国", ResourceHelper.getColor(R.color.typhoon_path_us),
            PrefKeys.INSTANCE.modelUsaKey(),
            3
        ),
        ModelConfig(
            "中国台湾", ResourceHelper.getColor(R.color.typhoon_path_tw),
            PrefKeys.INSTANCE.modelTwKey(),
            5
        ),
        ModelConfig(
            "中国香港", ResourceHelper.getColor(R.color.typhoon_path_hk),
            PrefKeys.INSTANCE.modelHkKey(),
            2
        ),
        ModelConfig(
            "日本", ResourceHelper.getColor(R.color.typhoon_path_jp),
            PrefKeys.INSTANCE.modelJpKey(),
            4
        ),
        ModelConfig(
            "中国",
            ResourceHelper.getColor(R.color.typhoon_path_ch),
            PrefKeys.INSTANCE.modelCnKey(),
            1
        )
    )


    /**
     * Aims at roughly 600 ms for the whole walk. Example: 10 points gives 600/10 = 60, then
     * MathUtils2.limit is applied with 70L. With four or fewer points the 150 ms default stays.
     * The division is integer, so 7 points gives 85.
     */
    init {
        if (typhoon.points.size > 4) {
            delayMillis = MathUtils2.limit((600 / typhoon.points.size).toLong(), 70L)
        }

        // android 10 及以下暂不支持显示动画
        if (Build.VERSION.SDK_INT <= 29) this.animationEnabled = false
    }

    /**
     * 绘制预测模型图标
     * @param point 点
     * @param context 上下文
     * @param typhoon 台风
     * @param modelType 模型类型
     * @param alpha 透明度
     */
    private fun addPointMarker(
        point: TyphoonPoint,
        context: Context,
        typhoon: Typhoon,
        modelType: Int,
        alpha: Float = 1f
    ) {
        // Mutates the shared point, so the point later attached to the marker carries its
        // typhoon's id.
        point.id = typhoon.id

        // A missing or blank power becomes "0" on the point itself, so later draws of the same
        // point see "0" too.
        if (point.power == null || point.power!!.trim { it <= ' ' }.isEmpty()) {
            point.power = "0"
        }

        // Compares lat and lng as strings with currentPoint, which selectTyphoonModel sets. With
        // no selection, null never equals the point's values, so this is false.
        val isDraw = currentPoint?.lat == point.lat && currentPoint?.lng == point.lng
        // 点信息
        val bitmapDescriptor: Bitmap =
            TyphoonPointMarkerUtils.createCircleBitmap(context, point, isDraw)

        // 绘制点图标设置
        val markerOptions = MarkerOptions()
        // A lat or lng that does not parse is only logged. The marker is still added, without the
        // position set here.
        try {
            markerOptions.position(LatLng(point.lat.toDouble(), point.lng.toDouble()))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        markerOptions.infoWindowEnable(false)
        markerOptions.draggable(false)
        markerOptions.alpha(alpha)
        // Points sit above track lines (40), below land icons (43) and below the storm icon (45).
        markerOptions.zIndex(42f)
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmapDescriptor))
        markerOptions.anchor(0.5f, 0.5f)
        val marker = this.amap.addMarker(markerOptions)
        marker.isClickable = true
        marker.`object` = point

        // A type outside 1–5 puts the marker on the map but in no list, so clearModelLayer never
        // reaches it.
        when (modelType) {
            3 -> this.typhoonPathV2.usMarkers.add(marker)
            5 -> this.typhoonPathV2.twMarkers.add(marker)
            2 -> this.typhoonPathV2.hkMarkers.add(marker)
            4 -> this.typhoonPathV2.jpMarkers.add(marker)
            1 -> this.typhoonPathV2.cnMarkers.add(marker)
        }
    }

    /**
     * 绘制多个模型预测路径虚线
     */
    private fun drawDottedSegment(
        map: AMap,
        point: TyphoonPoint,
        nextPoint: TyphoonPoint,
        allPoints: TyphoonMarkerInfo,
        typhoon: Typhoon,
        color: Int,
        type: Int, alpha: Float
    ) {
        val start = LatLng(point.lat.toDouble(), point.lng.toDouble())
        var end = LatLng(nextPoint.lat.toDouble(), nextPoint.lng.toDouble())

        //虚线
        val predictLinePolyOptions = PolylineOptions()
            .width(Density.dipToPx(2, AdState.getAppContext())).geodesic(true)
        predictLinePolyOptions.color(color)
        predictLinePolyOptions.setDottedLine(true)
        predictLinePolyOptions.zIndex(40f)

        // 起止点纬度相同时微调终点纬度
        if (start.latitude == end.latitude) {
            end = LatLng(nextPoint.lat.toDouble() + 0.00001, nextPoint.lng.toDouble())
            // The nudged latitude is written back into nextPoint. The following segment starts at
            // nextPoint, so it also begins from the shifted latitude.
            nextPoint.lat = end.latitude.toString()
        }

        predictLinePolyOptions.addAll(listOf(start, end))

        val overlook = map.addPolyline(predictLinePolyOptions)

        when (type) {
            3 -> allPoints.usLines.add(overlook)
            5 -> allPoints.twLines.add(overlook)
            2 -> allPoints.hkLines.add(overlook)
            4 -> allPoints.jpLines.add(overlook)
            1 -> allPoints.cnLines.add(overlook)
        }

        // Each segment adds only its start point's marker. Callers add the final point's marker
        // themselves.
        addPointMarker(point, mContext, typhoon, type, alpha)
    }

    /**
     * 绘制预测点
     */
    private fun drawForecastPath(entity: ForecastPathEntity) {
        // Returns without drawing when there are no history points, as updateModelLayer does.
        val historyPoint = typhoon.historyPoints.lastOrNull() ?: return
        // Either VIP tier counts.
        val isVip = UserManager.getInstance().isVip || UserManager.getInstance().isSvip

        for (item in modelItems) {
            // as? gives null when the stored value is not a Boolean, so only a stored true enables
            // the model.
            var show = (PreferenceStore.getInstance().get(item.spKey, false) as? Boolean).orFalse()
            // && binds tighter than ||, so this reads (enabled and VIP) or type 1. Type 1 shows
            // even for a non-VIP user with the preference off.
            show = show && isVip || item.defaultIndex == 1

            // Here the source must equal the model name exactly. updateModelLayer matches with
            // contains and also requires the source to resolve to the same model type.
            if (entity.source == item.modelName && show) {
                // The model equal to focusModelType is drawn opaque; every other model is drawn at
                // defaultAlpha (0.10).
                val alpha = if (item.defaultIndex == focusModelType) 1f else defaultAlpha
                val type = resolveModelType(item.modelName)
                // Appends the latest observed point so the forecast line joins the observed track.
                val allPoints = entity.points + historyPoint
                // Newest first, so the list ends with the earliest timestamp, and that point gets
                // the standalone marker below.
                val sortList = allPoints.sortedWith(TyphoonTimeComparator())

                // For n points this draws n−1 segments, each marking its start point, plus one
                // marker for the last point: n markers in total.
                sortList.forEachIndexed { index, p ->
                    if (index == sortList.size - 1) {
                        addPointMarker(p, mContext, typhoon, type, alpha)
                    } else {
                        // The model's base colour with the same alpha as its markers, so faded
                        // models fade line and points together.
                        val color = item.index.withAlpha(
                            alpha
                        )
                        drawDottedSegment(amap, p, sortList[index + 1], typhoonPathV2, typhoon, color, type, alpha)
                    }
                }
            }
        }
    }

    /**
     * 绘制点
     * @param point 点位
     * @param context  上下文
     * @param typhoon 台风
     */
    private fun addPointIcon(point: TyphoonPoint, context: Context, typhoon: Typhoon, alpha: Float = 1f) {
        var bitmap : Bitmap? = null
        point.id = typhoon.id
        // 默认点大小
        val defaultSize = Density.dipToPx(5, context).toInt()
        // 点样式
        val bgPaint = Paint()

        if (point.power == null || point.power!!.trim { it <= ' ' }.isEmpty()) {
            point.power = "0"
        }
        // Non-numeric power is logged and falls back to 0. The parsed value picks the fill colour
        // through WeatherUtil.
        var power = 0
        try {
            power = point.power!!.toInt()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        bgPaint.color = Color.parseColor(WeatherUtil.getHourBackgroundColor(power))
        bgPaint.style = Paint.Style.FILL_AND_STROKE

        // 判断是否在陆地是的点
        var isDrawPointView = false
        // Land points always use a fixed 20 dp icon, even if clicked. Other points show the
        // detailed view when clicked and clickSelectionEnabled is on; otherwise they show a plain
        // dot.
        if (point.isLandInfo) {
            bitmap = ResourceHelper.getDrawable(R.drawable.icon_typhoon_land_icon)?.toBitmap(
                Density.dipToPx(20, context).toInt(),
                Density.dipToPx(20, context).toInt()
            )
        } else {
            // 判断是否为当前点击的点
            if (clickSelectionEnabled && typhoon.currentClickTyphoonPoint == point) {
                // 绘制具体详情view
                bitmap = TyphoonPointMarkerUtils.createPointView(context, point, typhoon)
                // Records that this marker must become TyphoonDataRepo's selectedMarker once it is
                // added.
                isDrawPointView = true
            } else {
                // 默认可点击点样式，位图边长为点半径的 6 倍
                val bitmapSize = defaultSize * 6
                // Example: defaultSize 15 px gives a 90 px square with a 15 px-radius dot centred
                // at (45, 45). The rest of the bitmap is transparent padding.
                bitmap = Bitmap.createBitmap(bitmapSize, bitmapSize, Bitmap.Config.ARGB_8888)
                // Build a Canvas with the bitmap
                val canvas = Canvas(bitmap)
                canvas.drawCircle(
                    3 * defaultSize.toFloat(),
                    3 * defaultSize.toFloat(),
                    defaultSize.toFloat(),
                    bgPaint
                )
            }
        }

        // 绘制点图标设置
        val markerOptions = MarkerOptions()
        try {
            markerOptions.position(LatLng(point.lat.toDouble(), point.lng.toDouble()))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        markerOptions.infoWindowEnable(false)
        markerOptions.draggable(false)
        if (point.isLandInfo) {
            markerOptions.zIndex(43f)
        } else {
            markerOptions.zIndex(42f)
        }
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap))
        // Only forecast points take the passed alpha; observed points are always opaque.
        if (point.isForecast) {
            markerOptions.alpha(alpha)
        } else {
            markerOptions.alpha(1f)
        }

        markerOptions.anchor(0.5f, 0.5f)
        val marker = this.amap.addMarker(markerOptions)
        if (isDrawPointView) {
            TyphoonDataRepo.instance.selectedMarker = marker
        }
        marker.isClickable = true
        marker.`object` = point

        // Forecast points go into the type-1 lists. Fading or clearing model 1 therefore also acts
        // on them.
        if (point.isForecast) {
            this.typhoonPathV2.cnMarkers.add(marker)
        } else {
            this.typhoonPathV2.historyMarkers.add(marker)
        }
    }

    /**
     * 绘制动图
     * @param typhoon 台风
     * @param typhoonPoint  最后点信息
     */
    private suspend fun drawTyphoon(
        context: Context,
        amap: AMap,
        typhoonPathV2: TyphoonMarkerInfo,
        typhoon: Typhoon,
        typhoonPoint: TyphoonPoint?,
        latLng: LatLng
    ) {
        // 同步锁
        mutex.withLock {
            // 清除上一个点
            typhoonPathV2.typhoonMarkers.forEach {
                // Markers are removed from the map but stay in the list. The newest one is always
                // last, which run relies on when it shows the info window.
                it.remove()
            }

            // 清除范围圆形
            typhoonPathV2.circles.forEach {
                it.remove()
            }

            // Clears the previous point's wind polygons before drawFanShape adds new ones. The
            // list itself is not emptied.
            typhoonPathV2.windCircles.forEach {
                it.polygon1?.remove()
                it.polygon2?.remove()
                it.polygon3?.remove()
                it.polygon4?.remove()
            }

            // 台风扇形icons
            val typhoonIcons: ArrayList<BitmapDescriptor> = ArrayList()

            // 切换到其他线程
            withContext(Dispatchers.Default) {
                // 绘制台风扇形区域以及icon
                drawTyphoonWindCircleAndIcon(
                    typhoonPoint!!,
                    context,
                    latLng,
                    typhoonIcons,
                    amap
                )
            }

            // 绘制点图标设置
            val markerOption = MarkerOptions()
            // typhoonIcons is complete at this point, because withContext returns only after all
            // 12 frames are built.
            markerOption.position(latLng)
            markerOption.draggable(false)

            // 绘制icon动画
            markerOption.period(32)
            // The 12 frames become one animated icon. They were added from level 12 down to 1, and
            // that order is the playback order.
            markerOption.icons(typhoonIcons)
            markerOption.title("typhoon")

            // 添加marker
            val marker = amap.addMarker(markerOption)
            marker.isClickable = true
            marker.setRotateAngle(30f)
            marker.setAnchor(0.5f, 0.5f)
            marker.snippet = typhoon.getSummaryText()
            // Holds the typhoon id, unlike point markers, which hold a TyphoonPoint. The object's
            // type tells the two kinds apart.
            marker.`object` = typhoon.id
            marker.setZIndex(45f)

            typhoonPathV2.typhoonMarkers.add(marker)
        }
    }

    /**
     * 绘制路径
     * @param point 点
     * @param nextPoint 下一个点
     * @param allPoints 图层集合
     * @param alpha 预测点透明度
     */
    private fun drawSolidSegment(
        map: AMap,
        point: TyphoonPoint,
        nextPoint: TyphoonPoint,
        allPoints: TyphoonMarkerInfo,
        typhoon: Typhoon,
        pathColor: Int,
        alpha: Float
    ) {
        val start = LatLng(point.lat.toDouble(), point.lng.toDouble())
        var end = LatLng(nextPoint.lat.toDouble(), nextPoint.lng.toDouble())

        // 路径线
        val predictLinePolyOptions =
            PolylineOptions().width(
                Density.dipToPx(2, AdState.getAppContext())
            )
                .geodesic(true)

        // 判断是否预测点
        if (nextPoint.isForecast) {
            // A segment into a forecast point is dotted in pathColor. A segment into an observed
            // point is solid in a fixed blue.
            predictLinePolyOptions.color(pathColor)
            predictLinePolyOptions.setDottedLine(nextPoint.isForecast)
        } else {
            predictLinePolyOptions.color(Color.argb(255, 52, 130, 221))
            predictLinePolyOptions.setDottedLine(nextPoint.isForecast)
        }
        predictLinePolyOptions.zIndex(40f)

        // 起止点纬度相同时微调终点纬度
        if (start.latitude == end.latitude) {
            end =
                LatLng(nextPoint.lat.toDouble() + 0.00001, nextPoint.lng.toDouble())
            // Same write-back as in drawDottedSegment: the next segment starts from the shifted
            // latitude.
            nextPoint.lat = end.latitude.toString()
        }

        predictLinePolyOptions.addAll(listOf(start, end))

        val overlook = map.addPolyline(predictLinePolyOptions)

        // 绘制icon
        addPointIcon(point, mContext, typhoon, alpha)

        // 判断是否预测点
        if (nextPoint.isForecast) {
            // Forecast lines share cnLines with model 1, so model-1 fading and clearing affect
            // them.
            allPoints.cnLines.add(overlook)
        } else {
            allPoints.historyLines.add(overlook)
        }
    }

    /**
     * 绘制台风扇形区域以及icon
     * @param typhoonPoint 点
     * @param context  上下文
     * @param latLng 绘制圆心
     * @param typhoonIcons 台风扇形icon
     */
    private suspend fun drawTyphoonWindCircleAndIcon(
        typhoonPoint: TyphoonPoint,
        context: Context,
        latLng: LatLng,
        typhoonIcons: java.util.ArrayList<BitmapDescriptor>,
        amap: AMap
    ) {

        // Decoded only to size the background circle; this bitmap is never drawn.
        val typhoonIcon = BitmapFactory.decodeResource(context.resources, R.drawable.typhoon_icon)

        // 图片缩放
        val matrix = Matrix()
        matrix.postScale(0.7f, 0.7f)
        val scaledBitmap = Bitmap.createBitmap(
            typhoonIcon,
            0,
            0,
            typhoonIcon.width,
            typhoonIcon.height,
            matrix,
            true
        )
        // 扇形范围画笔
        val paint = Paint()
        paint.style = Paint.Style.FILL_AND_STROKE

        // 台风半径 px
        val toPixelFactor =
            context.applicationContext.resources.displayMetrics.density
        // Radius is half the scaled icon width plus 10, passed through PixelUtils with the display
        // density. Example: a 100 px icon scales to 70, giving 35 + 10 = 45 before density
        // scaling.
        val typhoonCircleRadius = PixelUtils.scaleByDensityFactor(
            (scaledBitmap.width / 2 + 10).toFloat(),
            toPixelFactor
        ).toInt()

        // With none of the three radius lists present, a fallback fan of 200 per quadrant is drawn
        // and each frame gets a filled background disc. Otherwise only the lists present are
        // drawn, and the frames have no disc.
        if (typhoonPoint.radius7.isNullOrEmpty() && typhoonPoint.radius10.isNullOrEmpty() && typhoonPoint.radius12.isNullOrEmpty()) {
            // 绘制台风扇形区域
            drawFanShape(
                arrayListOf(200, 200, 200, 200), latLng, amap,
                R.color.typhoon_wind_circle_radius7
            )
            // 台风扇形icons，带背景圆
            for (k in 12 downTo 1) {
                // Each of the 12 levels decodes its own resource. getIconResId maps every value
                // from 1 to 12 to a distinct icon.
                val iconBitmap =
                    BitmapFactory.decodeResource(context.resources, getIconResId(k))
                val iconMatrix = Matrix()
                iconMatrix.postScale(0.7f, 0.7f)
                // 调整图大小
                val scaledIcon = Bitmap.createBitmap(
                    iconBitmap,
                    0,
                    0,
                    iconBitmap.width,
                    iconBitmap.height,
                    iconMatrix,
                    true
                )

                // 扇形背景圆直径
                val mgBgSize = typhoonCircleRadius * 2
                val circleBitmap = Bitmap.createBitmap(mgBgSize, mgBgSize, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(circleBitmap)

                paint.color = Color.parseColor("#4CFF721F")
                canvas.drawCircle(
                    typhoonCircleRadius.toFloat(),
                    typhoonCircleRadius.toFloat(),
                    typhoonCircleRadius.toFloat(),
                    paint
                )

                // 画图片
                canvas.drawBitmap(
                    scaledIcon,
                    (typhoonCircleRadius - scaledIcon.width / 2).toFloat(),
                    (typhoonCircleRadius - scaledIcon.height / 2).toFloat(),
                    null
                )

                // 绘制扇形范围icon
                val frameBitmap =
                    Bitmap.createBitmap(circleBitmap, 0, 0, mgBgSize, mgBgSize, iconMatrix, true)
                typhoonIcons.add(BitmapDescriptorFactory.fromBitmap(frameBitmap))
            }
        } else {
            // 绘制台风扇形区域
            // radius10 和 radius12 有时候为空 只添加存在的半径圆形
            if (typhoonPoint.radius7.isNotEmpty()) {
                drawFanShape(
                    typhoonPoint.radius7,
                    latLng,
                    amap,
                    R.color.typhoon_wind_circle_radius7
                )
            }
            if (typhoonPoint.radius10.isNotEmpty()) {
                drawFanShape(
                    typhoonPoint.radius10,
                    latLng,
                    amap,
                    R.color.typhoon_wind_circle_radius10
                )
            }
            if (typhoonPoint.radius12.isNotEmpty()) {
                drawFanShape(
                    typhoonPoint.radius12,
                    latLng,
                    amap,
                    R.color.typhoon_wind_circle_radius12
                )
            }

            // 台风扇形icons
            for (k in 12 downTo 1) {
                val iconBitmap =
                    BitmapFactory.decodeResource(context.resources, getIconResId(k))
                val iconMatrix = Matrix()
                iconMatrix.postScale(0.7f, 0.7f)
                // 调整图大小
                val scaledIcon = Bitmap.createBitmap(
                    iconBitmap,
                    0,
                    0,
                    iconBitmap.width,
                    iconBitmap.height,
                    iconMatrix,
                    true
                )

                // 扇形背景圆直径
                val mgBgSize = typhoonCircleRadius * 2
                val circleBitmap = Bitmap.createBitmap(mgBgSize, mgBgSize, Bitmap.Config.ARGB_8888)

                // 画图片
                Canvas(circleBitmap).drawBitmap(
                    scaledIcon,
                    (typhoonCircleRadius - scaledIcon.width / 2).toFloat(),
                    (typhoonCircleRadius - scaledIcon.height / 2).toFloat(),
                    null
                )

                // 绘制扇形范围icon
                val frameBitmap =
                    Bitmap.createBitmap(circleBitmap, 0, 0, mgBgSize, mgBgSize, iconMatrix, true)
                typhoonIcons.add(BitmapDescriptorFactory.fromBitmap(frameBitmap))
            }
        }

    }

    /**
     * 获取多个模型的图层标记和路径线
     */
    private fun getModelLayers(modelType: Int): Pair<ArrayList<Marker>, ArrayList<Polyline>> {
        // Returns the live lists from typhoonPathV2, so callers see and change the shared state.
        // An unknown type gets fresh empty lists.
        return when (modelType) {
            1 -> Pair(typhoonPathV2.cnMarkers, typhoonPathV2.cnLines)
            2 -> Pair(typhoonPathV2.hkMarkers, typhoonPathV2.hkLines)
            3 -> Pair(typhoonPathV2.usMarkers, typhoonPathV2.usLines)
            4 -> Pair(typhoonPathV2.jpMarkers, typhoonPathV2.jpLines)
            5 -> Pair(typhoonPathV2.twMarkers, typhoonPathV2.twLines)
            else -> Pair(arrayListOf(), arrayListOf())
        }
    }

    /**
     * 更新多个模型的图层
     */
    private fun updateModelLayer(modelType: Int, color: Int, alpha: Float) {
        val isVip = UserManager.getInstance().isVip || UserManager.getInstance().isSvip
        val key = modelItems.firstOrNull { it.defaultIndex == modelType }?.spKey ?: ""
        // Same visibility rule as drawForecastPath. A type with no model entry gets an empty key,
        // so it shows only if it is 1.
        val show = ((PreferenceStore.getInstance().get(key, false) as? Boolean).orFalse() && isVip) || (modelType == 1)
        if (!show) {
            // Hidden models are removed and emptied, which makes a later visible call redraw them
            // from data.
            clearModelLayer(modelType)
            return
        }

        val elements = getModelLayers(modelType)
        // Empty lists mean the model was never drawn or has been cleared, so it is built now.
        // Otherwise only the existing objects are restyled.
        if (elements.first.isEmpty() && elements.second.isEmpty()) {
            val name = getModelName(modelType)
            // The type check matters for type 1: its name "中国" is also contained in "中国台湾" and
            // "中国香港", which resolve to 5 and 2.
            val path = typhoon.forecastPaths.find {
                it.source.contains(name) && resolveModelType(it.source) == modelType
            } ?: return

            // Nothing is drawn if there is no matching path or no history point.
            val historyPoint: TyphoonPoint = typhoon.historyPoints.lastOrNull() ?: return
            val allPoints = path.points + historyPoint

            // Oldest first, so the newest point is last and gets the standalone marker. This is
            // the reverse of the order drawForecastPath uses.
            val sortList = allPoints.sortedWith(TyphoonTimeOrderComparator())
            sortList.forEachIndexed { index, p ->
                if (index == sortList.size - 1) {
                    addPointMarker(p, mContext, typhoon, modelType, alpha)
                } else {
                    drawDottedSegment(
                        amap,
                        p,
                        sortList[index + 1],
                        typhoonPathV2,
                        typhoon,
                        color,
                        modelType, alpha
                    )
                }
            }
        } else {
            // Markers take the alpha directly. Lines take the colour that applyModelAlpha already
            // combined with the same alpha.
            for (marker in elements.first) {
                marker.setAlpha(alpha)
            }

            for (line in elements.second) {
                line.setColor(color)
            }
        }

    }

    /**
     * 清理指定模型的点线
     */
    private fun clearModelLayer(modelType: Int) {
        // Removes the model's objects from the map and empties its lists, so updateModelLayer
        // rebuilds them next time. Type 1 also removes the main track's forecast markers and
        // lines, since addPointIcon and drawSolidSegment use the same lists.
        when (modelType) {
            1 -> {
                typhoonPathV2.cnMarkers.forEach { it.remove() }
                typhoonPathV2.cnMarkers.clear()
                typhoonPathV2.cnLines.forEach { it.remove() }
                typhoonPathV2.cnLines.clear()
            }

            2 -> {
                typhoonPathV2.hkMarkers.forEach { it.remove() }
                typhoonPathV2.hkMarkers.clear()
                typhoonPathV2.hkLines.forEach { it.remove() }
                typhoonPathV2.hkLines.clear()
            }

            3 -> {
                typhoonPathV2.usMarkers.forEach { it.remove() }
                typhoonPathV2.usMarkers.clear()
                typhoonPathV2.usLines.forEach { it.remove() }
                typhoonPathV2.usLines.clear()
            }

            4 -> {
                typhoonPathV2.jpMarkers.forEach { it.remove() }
                typhoonPathV2.jpMarkers.clear()
                typhoonPathV2.jpLines.forEach { it.remove() }
                typhoonPathV2.jpLines.clear()
            }

            5 -> {
                typhoonPathV2.twMarkers.forEach { it.remove() }
                typhoonPathV2.twMarkers.clear()
                typhoonPathV2.twLines.forEach { it.remove() }
                typhoonPathV2.twLines.clear()
            }
        }
    }

    /**
     * 选择台风模式
     */
    fun selectTyphoonModel(modelType: Int, point: TyphoonPoint? = null) {
        if (chinaOnly) return
        // Stored before the VIP and repeat checks, so it changes even when nothing is redrawn.
        currentPoint = point

        if (!(UserManager.getInstance().isVip || UserManager.getInstance().isSvip)) return

        // run resets selectedModelType to null, so the first selection after a run always
        // proceeds.
        if (selectedModelType == modelType) {
            return  // 防止重复操作
        }

        // Takes the same mutex as drawTyphoon, so fading never interleaves with a storm-icon
        // redraw.
        scope.launch {
            mutex.withLock {
                val allModes = listOf(1, 2, 3, 4, 5)

                // Fades every other model first, then brightens the chosen one. A model that is
                // hidden by preference or VIP status is cleared by updateModelLayer instead of
                // faded.
                for (mode in allModes) {
                    if (mode != modelType) {
                        applyModelAlpha(mode, defaultAlpha)
                    }
                }
                applyModelAlpha(modelType, 1f)
                this@DrawTyphoonThreadV2.selectedModelType = modelType
            }
        }
    }

    /**
     * 应用模型的透明度
     */
    private fun applyModelAlpha(modelType: Int, alpha: Float) {
        // A type outside 1–5 gets gray from getModelColor, and the switch below does nothing for
        // it.
        val color: Int = getModelColor(modelType, alpha)

        when (modelType) {
            1 -> {
                updateModelLayer(1, color, alpha)
            }

            2 -> {
                updateModelLayer(2, color, alpha)
            }

            3 -> {
                updateModelLayer(3, color, alpha)
            }

            4 -> {
                updateModelLayer(4, color, alpha)
            }

            5 -> {
                updateModelLayer(5, color, alpha)
            }
        }
    }

    private fun getModelColor(modelType: Int, alpha: Float) = when (modelType) {
        1 -> ResourceHelper.getColor(
            R.color.typhoon_path_ch
        ).withAlpha(alpha)

        2 -> ResourceHelper.getColor(
            R.color.typhoon_path_hk
        ).withAlpha(alpha)

        3 -> ResourceHelper.getColor(
            R.color.typhoon_path_us
        ).withAlpha(alpha)

        4 -> ResourceHelper.getColor(
            R.color.typhoon_path_jp
        ).withAlpha(alpha)

        5 -> ResourceHelper.getColor(
            R.color.typhoon_path_tw
        ).withAlpha(alpha)

        else -> Color.GRAY
    }

    /**
     * 通过名称解析模型类型：1 中国，2 中国香港，3 美国，4 日本，5 中国台湾
     */
    private fun resolveModelType(modelName: String): Int {
        // Any name without one of the four listed names, including an empty string, resolves to 1.
        return when {
            modelName.contains("美国") -> 3
            modelName.contains("中国台湾") -> 5
            modelName.contains("中国香港") -> 2
            modelName.contains("日本") -> 4
            else -> 1
        }
    }

    // 计算圆周上的点
    private fun calculateCirclePoint(center: LatLng, radius: Long, angle: Int): LatLng {
        // AMap's distance for a 0.1° step east at this latitude, in metres. It shrinks toward the
        // poles, so lonRadius grows there.
        val kmOfEastOneDegree = AMapUtils.calculateLineDistance(center, LatLng(center.latitude,
            center.longitude + 0.1))

        val kmOfNorthOneDegree = AMapUtils.calculateLineDistance(center, LatLng(center.latitude + 0.1,
            center.longitude))

        // 计算出纬度、经度的半径分别为多少度
        val latRadius = radius.toDouble() / kmOfNorthOneDegree
        val lonRadius = radius.toDouble() / kmOfEastOneDegree

        // sin drives latitude and cos drives longitude, so angle 0 points east, 90 north, and
        // angles run counter-clockwise.
        return LatLng(
            center.latitude + latRadius * sin(Math.PI * angle / 180),
            center.longitude + lonRadius * cos(Math.PI * angle / 180)
        )
    }

    /**
     * Used only on the chinaOnly path of run. It draws hisPoints as a static track with no storm
     * icon, no delay and no model layers.
     */
    private fun drawPathLines(map: AMap,
                              pathLayers: TyphoonMarkerInfo,
                              typhoon: Typhoon,
                              pathColor: Int) {
        for (i in 0 until typhoon.hisPoints.size) {
            // Every index but the last draws the segment to the next point, which adds the start
            // point's icon. The last index adds its own icon, so each point gets exactly one.
            if (i < typhoon.hisPoints.size - 1) {
                drawSolidSegment(map, typhoon.hisPoints[i], typhoon.hisPoints[i + 1], pathLayers, typhoon, pathColor, 1f)
            } else if (i == typhoon.hisPoints.size - 1) {
                // 绘制最后一个点图标设置
                addPointIcon(typhoon.hisPoints[i], mContext, typhoon, 1f)
            }
        }
    }

    /**
     * 绘制路径线
     * @param map 地图
     * @param typhoon 台风信息
     * @param pathColor 路径颜色
     */
    private fun drawHistoryLines(map: AMap,
                                 pathLayers: TyphoonMarkerInfo,
                                 typhoon: Typhoon,
                                 pathColor: Int) {
        // Same pattern as drawPathLines, but over points. run calls it once, on the first pass of
        // the animation loop.
        for (i in typhoon.points.indices) {
            if (i < typhoon.points.size - 1) {
                drawSolidSegment(map, typhoon.points[i], typhoon.points[i + 1], pathLayers, typhoon, pathColor, 1f)
            } else if (i == typhoon.points.size - 1) {
                // 绘制最后一个点图标设置
                addPointIcon(typhoon.points[i], mContext, typhoon, 1f)
            }
        }
    }

    private fun buildCirclePoints(
        latLng: LatLng,
        radius: Long,
        start: Int,
        end: Int
    ): MutableList<LatLng> {
        val points = mutableListOf<LatLng>()
        // The centre comes first so the polygon closes as a wedge.
        points.add(latLng)
        var j = start
        // The 0.001 makes end inclusive: 0..90 yields 91 arc points plus the centre.
        while (j < end + 0.001) {
            val p = calculateCirclePoint(latLng, radius, j)
            points.add(p)
            j += 1
        }
        return points
    }

    /**
     * 绘制扇形范围，在主线程添加到地图
     */
    private suspend fun drawFanShape(
        radiusArray: List<Int>, latLng: LatLng,
        map: AMap,
        resColor: Int
    ) {
        // Called from the Default dispatcher inside drawTyphoon. The map objects are created back
        // on Main.
        withContext(Dispatchers.Main) {
            val fillColor = ResourceHelper.getColor(resColor)
            // 每个半径对应一个 90 度扇区，半径单位 km 换算为 calculateCirclePoint 所需单位
            val polygons = radiusArray.mapIndexed { index, radius ->
                val points = buildCirclePoints(latLng, radius * 100L, index * 90, index * 90 + 90)
                // Entry i covers 90·i to 90·i+90 degrees: 0 north-east, 1 north-west, 2
                // south-west, 3 south-east.
                map.addPolygon(PolygonOptions().addAll(points).fillColor(fillColor).strokeWidth(0f))
            }
            // With fewer than four radii, the missing WindCircle slots stay null, and the removal
            // in drawTyphoon skips them.
            typhoonPathV2.windCircles.add(
                WindCircle(
                    polygons.getOrNull(0),
                    polygons.getOrNull(1),
                    polygons.getOrNull(2),
                    polygons.getOrNull(3)
                )
            )
        }
    }

    /**
     * 选中点所属模型高亮
     */
    fun updateSelectPoint(modelType: Int, point: TyphoonPoint) {
        // The point becomes currentPoint, which addPointMarker compares against when markers are
        // next drawn.
        selectTyphoonModel(modelType, point)
    }

    /**
     * 绘制气旋icon和台风
     */
    suspend fun drawTyphoonIcons(
            typhoonPoint: TyphoonPoint,
            context: Context,
            latLng: LatLng,
            typhoonIcons: ArrayList<BitmapDescriptor>,
            amap: AMap
    ) {
        // Any Throwable, including coroutine cancellation, is printed here and not rethrown.
        try {
            //绘制台风和周围的风圈
            drawTyphoonWindCircleAndIcon(
                    typhoonPoint,
                    context,
                    latLng,
                    typhoonIcons,
                    amap
            )
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * 取消台风绘制
     */
    fun cancelJob() {
        // Stops the run coroutine at its next suspension, such as the delay. Objects already added
        // stay on the map, and the model layers after the loop are not drawn.
        this.job?.cancel()
    }


    fun getIconResId(windLevel: Int): Int {
        // Levels outside 1–12 fall back to the level-1 icon.
        val ic_res = when (windLevel) {
            1 -> R.drawable.typhoon_icon_1
            2 -> R.drawable.typhoon_icon_2
            3 -> R.drawable.typhoon_icon_3
            4 -> R.drawable.typhoon_icon_4
            5 -> R.drawable.typhoon_icon_5
            6 -> R.drawable.typhoon_icon_6
            7 -> R.drawable.typhoon_icon_7
            8 -> R.drawable.typhoon_icon_8
            9 -> R.drawable.typhoon_icon_9
            10 -> R.drawable.typhoon_icon_10
            11 -> R.drawable.typhoon_icon_11
            12 -> R.drawable.typhoon_icon_12
            else -> R.drawable.typhoon_icon_1
        }
        return ic_res
    }

    /**
     * Reverses resolveModelType for types 1–5; any other value gives an empty name.
     */
    fun getModelName(model: Int) = when (model) {
        1 -> "中国"
        2 -> "中国香港"
        3 -> "美国"
        4 -> "日本"
        5 -> "中国台湾"
        else -> ""
    }


    override fun run() {
        // Clears the selection so the next selectTyphoonModel call is not skipped as a repeat.
        this.currentPoint = null
        this.selectedModelType = null

        if (chinaOnly) {
            // 绘制中国点
            drawPathLines(
                amap, typhoonPathV2, typhoon,
                ResourceHelper.getColor(R.color.typhoon_path_ch)
            )
            return
        }

        this.job = scope.launch {
            // 绘制历史点 预测点
            while (pointIndex < typhoon.points.size) {
                // 绘制路径线
                if (pointIndex == 0) {
                    // The whole track is drawn once, on the first pass. Later passes only move the
                    // storm icon.
                    drawHistoryLines(
                        amap, typhoonPathV2, typhoon,
                        ResourceHelper.getColor(R.color.typhoon_path_ch)
                    )
                }

                // Animation is also off on SDK 29 and below, forced in init. In that case only the
                // last observed point gets the icon.
                if (!animationEnabled) {
                    // 没有动画 绘制最后一个点
                    val point = typhoon.points.lastOrNull { it.isForecast == false }
                    if (point != null) {
                        val startLatLng = LatLng(point.getLat().toDouble(), point.getLng().toDouble())

                        // 绘制动图
                        drawTyphoon(
                            context = mContext,
                            amap = amap,
                            typhoonPathV2 = typhoonPathV2,
                            typhoon = typhoon,
                            typhoonPoint = point,
                            latLng = startLatLng
                        )
                    }
                    // Jumping to the end leaves the loop after at most one static icon.
                    pointIndex = typhoon.points.size
                    continue
                }

                val point = typhoon.points.get(pointIndex)
                // Forecast points still advance the index and wait delayMillis, but the icon stays
                // at the last observed position.
                if (!point.isForecast) {
                    val startLatLng =
                        LatLng(point.getLat().toDouble(), point.getLng().toDouble())

                    // 绘制动图
                    drawTyphoon(
                        context = mContext,
                        amap = amap,
                        typhoonPathV2 = typhoonPathV2,
                        typhoon = typhoon,
                        typhoonPoint = point,
                        latLng = startLatLng
                    )
                }
                pointIndex++

                delay(delayMillis)
            }

            // 绘制预测点
            // 清理所有模型
            for (item in modelItems) {
                // Clearing type 1 also removes the forecast markers and dotted lines drawn by
                // drawHistoryLines, since they share cnMarkers and cnLines.
                clearModelLayer(item.defaultIndex)
            }

            // 绘制模型点
            for (forecastItem in this@DrawTyphoonThreadV2.typhoon.forecastPaths) {
                // A path whose source is not exactly one of the model names draws nothing.
                drawForecastPath(forecastItem)
            }

            // 显示marker info window
            if (clickSelectionEnabled) {
                // The last entry is the newest storm icon, because drawTyphoon appends after
                // removing the old ones from the map.
                val marker: Marker? = this@DrawTyphoonThreadV2.typhoonPathV2.typhoonMarkers.let {
                    if (!it.isEmpty()) it[it.size - 1] else null
                }
                if (marker != null) {
                    marker.showInfoWindow()
                }
            }

            // 设置台风显示信息窗
            typhoon.isTyphoonMarkerInfoWindowShowing = clickSelectionEnabled
        }
    }

    /**
     * 按时间排序气旋点
     *
     * Sorts newest first, the reverse of TyphoonTimeOrderComparator. A null point or a null
     * timestamp throws instead of sorting.
     */
    private class TyphoonTimeComparator : Comparator<TyphoonPoint?> {
        override fun compare(p0: TyphoonPoint?, p1: TyphoonPoint?): Int {
            // Comparing p1 to p0 reverses the order: times 100 and 200 sort as 200, 100.
            return p1!!.timeInSec!!.compareTo(p0!!.timeInSec!!)
        }
    }


    /**
     * 按时间排序气旋点
     *
     * Sorts oldest first. A null point or a null timestamp throws.
     */
    private class TyphoonTimeOrderComparator : Comparator<TyphoonPoint?> {
        override fun compare(p0: TyphoonPoint?, p1: TyphoonPoint?): Int {
            return p0!!.timeInSec!!.compareTo(p1!!.timeInSec!!)
        }
    }
}
