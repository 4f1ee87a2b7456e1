/*
 * Keeps one shared set of typhoon records and draws, updates, hides and removes their paths on an
 * AMap map. requestTyphoonData hands a TyphoonDataRepoRequestAction to BackgroundTaskExecutor, and
 * the notify methods pass events to registered TyphoonCallback objects, each posted to a
 * main-looper handler. Drawing runs showTyphoonPath → drawTyphoons → drawTyphoonPath, which builds
 * a TyphoonMarkerInfo and posts a DrawTyphoonThreadV2 to that handler. The typhoonDrawings,
 * drawThreads and drawnFlags maps are keyed by typhoon id and kept in step by clearAllPaths and
 * removeTyphoonPath. aMap must be set before anything is drawn; otherwise showTyphoonPath only
 * stores the requested position in pendingLonlat.
 */
package com.alnenor.repo

import analytics.TyphoonAnalytics
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import app.AppInitializer
import app.common.PrefKeys
import app.common.UrlConfig
import app.maplayer.ModelConfig
import app.resource.ResourceHelper
import com.amap.api.maps.AMap
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.alnenor.bean.ActivityBean
import com.alnenor.bean.Typhoon
import com.alnenor.bean.TyphoonPoint
import com.alnenor.container.typhoon.TyphoonPointMarkerUtils
import com.alnenor.entity.CLocation
import com.alnenor.extension.parseDouble
import com.alnenor.huawei.R
import com.alnenor.thread.DrawTyphoonThreadV2
import com.alnenor.util.BackgroundTaskExecutor
import com.alnenor.util.LocationClient
import com.alnenor.util.PreferenceStore
import com.alnenor.utils.AppLog
import overlay.TyphoonMarkerInfo
import okhttp3.OkHttpClient
import java.util.concurrent.ConcurrentHashMap
import kotlin.LazyThreadSafetyMode
import dao.AppStatusDao

/**
 * 台风数据统一管理类
 */
class TyphoonDataRepo internal constructor() {

    companion object {
        /**
         * Created on first access under a lock. The constructor is internal, so every caller shares
         * this one repository and its maps.
         */
        @get:JvmName("instance")
        val instance: TyphoonDataRepo by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { TyphoonDataRepo() }

        /**
         * Static accessor for Java callers; returns the same lazily created instance.
         */
        @JvmStatic
        fun getInstance() = instance


        /**
         * Five ModelConfig entries, each with a label, a resource color, a preference key and an
         * integer. The colors are read when the companion is first initialised, so ResourceHelper
         * must be usable by the time TyphoonDataRepo is first touched.
         */
        val typhoonAreas = listOf(
            ModelConfig(
                "美国",
                ResourceHelper.getColor(R.color.typhoon_path_us),
                PrefKeys.INSTANCE.modelUsaKey(),
                3
            ),
            ModelConfig(
                "中国台湾",
                ResourceHelper.getColor(R.color.typhoon_path_tw),
                PrefKeys.INSTANCE.modelTwKey(),
                5
            ),
            ModelConfig(
                "中国香港",
                ResourceHelper.getColor(R.color.typhoon_path_hk),
                PrefKeys.INSTANCE.modelHkKey(),
                2
            ),
            ModelConfig(
                "日本",
                ResourceHelper.getColor(R.color.typhoon_path_jp),
                PrefKeys.INSTANCE.modelJpKey(),
                4
            ),
            ModelConfig(
                "中国",
                ResourceHelper.getColor(R.color.typhoon_path_ch),
                PrefKeys.INSTANCE.modelCnKey(),
                1
            ),
        )


        /**
         * Compared directly against Typhoon.distance with no unit conversion.
         */
        const val DISTANCE_THRESHOLD = 500_000  // 距离阈值

        /**
         * 检查给定的台风列表中是否有任何台风在指定距离内。
         * @param typhoons {List<Typhoon>} - 台风列表。
         * @return {boolean} - 如果有台风在阈值距离内，则返回true，否则返回false。
         */
        fun hasNearbyTyphoon(typhoons: MutableList<Typhoon>): Boolean {
            // The test is strict: a typhoon at exactly 500000 does not count. An empty list
            // returns false.
            return typhoons.any { it.distance < DISTANCE_THRESHOLD }
        }
    }

    /**
     * 获取最近的台风
     */
    fun findNearestTyphoon(currentLocation: CLocation? = null): Typhoon? {
        // Any throwable yields null. For example, a typhoon with no history points makes last()
        // throw, so the whole search returns null rather than skipping that typhoon.
        return try {
            // An explicit location takes precedence; otherwise the LocationClient's last known
            // location is used.
            val location = currentLocation ?: LocationClient.getInstance().lastLocation
            // Works on the id-sorted snapshot, and minByOrNull keeps the first minimum. With two
            // typhoons at equal distance, the one with the smaller id wins. An empty map gives
            // null.
            instance
                .sortedTyphoons
                .minByOrNull {
                    // Distance is measured from the location to each typhoon's most recent history
                    // point.
                    AMapUtils.calculateLineDistance(
                        location?.latLng,
                        LatLng(
                            (it.historyPoints.last().lat ?: "").parseDouble(),
                            (it.historyPoints.last().lng ?: "").parseDouble()
                        )
                    )
                }
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 查找标记对应的台风
     */
    fun findTyphoonByMarker(marker: Marker): Typhoon? {
        // Linear scan of all records. The marker's attached object is matched by its toString()
        // against each typhoon id, and the first match is returned.
        for (t in typhoons.values) {
            if (marker.`object` != null && TextUtils.equals(t.id, marker.`object`.toString())) {
                return t
            }
        }
        return null
    }

    /**
     * 查找标记对应的台风绘图信息
     */
    fun findDrawingByMarker(marker: Marker): TyphoonMarkerInfo? {
        // Only markers tagged with a TyphoonPoint resolve. The point's own id is used as the key
        // into typhoonDrawings, which holds typhoon ids, so a drawing is found only when those ids
        // coincide.
        val tag = marker.`object`
        if (tag is TyphoonPoint) {
            if (typhoonDrawings.containsKey(tag.id)) {
                return typhoonDrawings[tag.id]
            }
        }
        return null
    }

    /**
     * 查找指定的台风绘图信息
     */
    fun findDrawingByTyphoon(typhoon: Typhoon?): TyphoonMarkerInfo? {
        // Drawings are stored under `id ?: ""`. A typhoon with a null id is therefore not found by
        // containsKey and returns null.
        if (typhoon == null) {
            return null
        }
        if (typhoonDrawings.containsKey(typhoon.id)) {
            return typhoonDrawings[typhoon.id ?: ""]
        }
        return null
    }

    var aMap: AMap? = null
        set(value) {
            // Kotlin's nullable hashCode() gives 0 for null, so clearing the map logs
            // "setFiled==0".
            AppLog.logDebug(TAG, "setFiled==${value.hashCode()}")
            field = value
        }

    /**
     * 记录是否初始化台风
     */
    var initialized = false

    /**
     * Application context captured once at construction and reused for building marker icons and
     * drawing threads.
     */
    private val context = AppInitializer.getContext()

    val TAG = "TyphoonDataRepo"

    /**
     * Set to true by notifyPointClick and notifyMarkerClicked; reset only by release.
     */
    var needRefresh = false

    /**
     * 台风路径是否正在显示
     */
    @JvmField
    var guardPathShown = false

    /**
     * Reset to false by the click notifications and by release.
     */
    @JvmField
    var pointClicked = false

    /** Whether the path may be closed automatically, not only by the user; read by TyphoonListCard. */
    var isAutomaticCloseTyphoon = false

    /**
     * 回调列表
     */
    private val callbacks: HashSet<TyphoonCallback> = HashSet()

    /**
     * 绘图表
     */
    private val typhoonDrawings: HashMap<String, TyphoonMarkerInfo> = HashMap()

    /**
     * 路径绘图线程
     */
    private val drawThreads = HashMap<String, DrawTyphoonThreadV2>()

    /**
     * 记录台风路径是否已绘制
     */
    private val drawnFlags = HashMap<String, Boolean>()

    /**
     * 网络请求客户端
     */
    val okHttpClient: OkHttpClient by lazy { OkHttpClient() }


    /**
     * Every callback notification and every draw runnable is posted here, so they run on the main
     * thread in post order.
     */
    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }


    /**
     * While true, requestTyphoonData returns without starting a new request.
     */
    var requesting = false

    fun requestTyphoonData(
        latLng: LatLng?,
        needChangeIndex: Boolean = false,
        onResultListener: ResultListener? = null
    ) {
        // A missing position or an in-flight request makes the call a silent no-op;
        // onResultListener is not invoked in either case.
        if (latLng == null) {
            return
        }
        if (requesting) {
            return
        }
        AppLog.logDebug(TAG, "request typhoon data:$latLng")
        // Longitude comes first. For example, LatLng(22.5, 114.1) becomes "114.1,22.5".
        val lonlat = latLng.longitude.toString() + ',' + latLng.latitude
        // 请求台风信息
        BackgroundTaskExecutor.execute(
            TyphoonDataRepoRequestAction(
                this,
                latLng,
                false,
                onResultListener,
                lonlat,
                needChangeIndex
            )
        )
    }

    /**
     * Created on first use.
     */
    val appStatusDao by lazy { AppStatusDao() }

    /**
     * 台风信息记录
     */
    val typhoons: ConcurrentHashMap<String, Typhoon> = ConcurrentHashMap()

    /**
     * 返回记录中的第一个台风
     */
    val firstTyphoon: Typhoon?
        get() = typhoons.entries.firstOrNull()
            ?.value
    /**
     * Builds a new list on every read, sorted by id as strings. For example, "10" sorts before
     * "9", and null ids sort first.
     */
    val sortedTyphoons: List<Typhoon>
        get() = typhoons.values
            .toMutableList()
            .sortedBy { it.id }

    /**
     * 待处理的台风位置
     */
    var pendingLonlat: String = ""


    /**
     * Completion hooks passed through to the background request action.
     */
    interface ResultListener {
        fun onSuccess()
        fun onFailure()
    }

    /**
     * Forwards the selected point to the typhoon's running draw thread. This does nothing if no
     * thread is registered, for instance after clearAllPaths or removeTyphoonPath. Any exception
     * is swallowed.
     */
    fun updateSelectPoint(typhoon: Typhoon, currentIndex: Int, selectPoint: TyphoonPoint) {
        try {
            val thread = drawThreads[typhoon.id]
            if (thread != null) {
                thread.updateSelectPoint(currentIndex, selectPoint)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * The first three methods must be implemented; the remaining three default to empty bodies, so
     * listeners override only what they need.
     */
    interface TyphoonCallback {
        fun onTyphoonsResponse(
            typhoons: List<Typhoon>,
            oldTyphoons: List<Typhoon>,
            strLongLat: String,
            overrideSetShow: Boolean
        )

        fun onActivitiesResponse(activities: List<ActivityBean>)
        fun onTyphoonPathVisibilityChange(
            shown: Boolean, lonLat: String, overrideSetShow: Boolean
        )

        fun isShowTyphoonGuardPath(guardShown: Boolean) {}
        fun onTyphoonMarkerClicked(typhoon: Typhoon, needDraw: Boolean) {}
        fun onTyphoonPointClick(
            typhoon: Typhoon,
            currentPoint: TyphoonPoint
        ) {}
    }

    /**
     * 展示台风路径
     *
     * @param lonlat     经纬度
     */
    fun showTyphoonPath(lonlat: String, setShowing: Boolean = true) {
        // Logs the map's hashCode, which is 0 when aMap is null.
        AppLog.logDebug(TAG, "showTyphoonPath: $lonlat${aMap==null}==${aMap.hashCode()}")
        if (aMap != null) {
            val list: List<Typhoon> = sortedTyphoons
            // Passing the same list as both new and old means isTyphoonChanged only reports a
            // change when comparing a typhoon with itself throws, and no typhoon is treated as
            // stale.
            drawTyphoons(list, list, setShowing)
            // 通知守护路径显示状态
            notifyGuardPathState()
            // The guard state is posted on every call, but path visibility is announced only on
            // the transition from hidden to shown.
            if (guardPathShown) {
                return
            }
            notifyPathVisibility(true, lonlat)
            guardPathShown = true
        } else {
            // 保存待处理的台风信息
            pendingLonlat = lonlat
        }
    }

    /**
     * 隐藏台风路径
     */
    fun hideTyphoonPath(lonlat: String, setShowing: Boolean = false) {
        // The flag is cleared before notifying. The posted callback reads guardPathShown when it
        // runs, so it will see false.
        guardPathShown = false
        clearAllPaths()
        notifyGuardPathState()
        notifyPathVisibility(false, lonlat, setShowing)
    }

    /**
     * 释放地图并清空所有台风数据和回调
     */
    fun release() {
        // Drops data and overlays, then detaches the map and callbacks, and resets the flags.
        // selectedMarker is left untouched.
        clearData()
        aMap = null
        callbacks.clear()
        guardPathShown = false
        pointClicked = false
        needRefresh = false
    }


    /** Drops the typhoon data and drawn paths so the next showTyphoonPath requests again; callbacks stay. */
    fun clearData() {
        // Must run before typhoons.clear(), because clearAllPaths finds the drawn ids by iterating
        // typhoons; with the order reversed, the overlays would stay on the map.
        clearAllPaths()
        typhoons.clear()
        drawnFlags.clear()
        initialized = false
    }

    /**
     * Same as clearData.
     */
    fun invalidate() = clearData()

    fun setUserInitiative(initiative: Boolean) {
        // Inverted mapping: a user-initiated action (true) leaves automatic closing off, and false
        // turns it on.
        isAutomaticCloseTyphoon = !initiative
    }

    /**
     * 移除所有的台风路径
     */
    fun clearAllPaths() {
        // Only typhoons still present in the typhoons map whose flag is true are cancelled and
        // removed here. Both drawing maps are then emptied in full.
        for (t in typhoons.values) {
            if (!drawnFlags.containsKey(t.id)) {
                continue
            }
            // Cannot be null here because containsKey was checked and the map stores only Boolean
            // values.
            if (!drawnFlags[t.id]!!) {
                continue
            }
            val th = drawThreads[t.id]
            if (th != null) {
                // The job is cancelled and any not-yet-run post of the thread is dropped, so no
                // overlays are added after removal.
                th.cancelJob()
                handler.removeCallbacks(th)
            }
            val dw = typhoonDrawings[t.id]
            if (dw != null) {
                removeInfoOverlays(dw)
            }
            // The key is kept with false so later drawTyphoons calls treat the typhoon as not
            // drawn.
            drawnFlags[t.id ?: ""] = false
        }
        typhoonDrawings.clear()
        drawThreads.clear()
    }


    /**
     * 移除台风路径
     *
     * @param typhoonId 台风id
     */
    fun removeTyphoonPath(typhoonId: String) {
        // Returns unless the typhoon is currently marked drawn. Unlike clearAllPaths, this removes
        // the flag entry entirely.
        if (drawnFlags[typhoonId] != true) {
            return
        }
        if (!drawnFlags.containsKey(typhoonId)) {
            return
        }
        val th = drawThreads[typhoonId]
        if (th != null) {
            th.cancelJob()
            handler.removeCallbacks(th)
        }
        if (drawThreads.containsKey(typhoonId)) {
            drawThreads.remove(typhoonId)
        }
        val dw = typhoonDrawings[typhoonId]
        if (dw != null) {
            removeInfoOverlays(dw)
        }
        if (typhoonDrawings.containsKey(typhoonId)) {
            typhoonDrawings.remove(typhoonId)
        }
        drawnFlags.remove(typhoonId)
    }

    /**
     * 如果用户开启了台风显示，则展示台风路径
     */
    fun showTyphoonPathIfEnabled(lonlat: String) {
        // Defaults to true, so a user who never touched the setting still sees paths. Drawing is
        // requested with setShowing false.
        val showTyp = PreferenceStore.instance.getBoolean("user_operation_open_typh", true)
        if (showTyp) {
            showTyphoonPath(lonlat, false)
        }
    }

    /**
     * 关闭所有InfoWindow
     */
    fun hideInfoWindows() {
        for (dw in typhoonDrawings.values) {
            // Only the newest history marker per typhoon is closed; it is the one whose snippet
            // updateTyphoonPath maintains.
            dw.historyMarkers.lastOrNull()?.hideInfoWindow()
        }
        if (selectedMarker != null) {
            selectedMarker!!.hideInfoWindow()
        }
        try {
            if (selectedMarker != null) {
                val drawing: TyphoonMarkerInfo? = findDrawingByMarker(selectedMarker!!)
                // 恢复原来的样式
                val mo = selectedMarker!!.options
                // Throws if the selected marker does not carry a TyphoonPoint. The catch below
                // then skips restoring its icon.
                val point = selectedMarker!!.`object` as TyphoonPoint
                val typhoon = drawing?.typhoon
                // Rebuilds the normal point icon at zIndex 42 to undo the highlighted look.
                // selectedMarker itself is not cleared.
                val bitmap: Bitmap? = TyphoonPointMarkerUtils.createTyphoonIcon(context, point, typhoon)
                if (bitmap != null) {
                    val typhoonIcon = BitmapDescriptorFactory.fromBitmap(bitmap)
                    mo.icon(typhoonIcon)
                    mo.zIndex(42f)
                    selectedMarker!!.setMarkerOptions(mo)
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Reconciles drawn paths with a new list. Changed typhoons are redrawn, unseen ones are drawn,
     * and ids present only in oldOnes are removed.
     */
    fun drawTyphoons(
        newOnes: List<Typhoon>?,
        oldOnes: List<Typhoon>?,
        setShowing: Boolean = true
    ) {
        var firstOne = false
        val ids = newOnes?.joinToString(",") { it.id ?: "" }
        AppLog.logDebug(TAG, "进入绘制:$ids")
        // 找出距离最近的台风
        var minDistance = Long.MAX_VALUE
        var toDraw: Typhoon? = null
        if (newOnes != null) {
            for (typhoon in newOnes) {
                val distance = typhoon.distance
                // Strict comparison keeps the first of equal distances. For example, distances
                // 300, 200, 200 pick the second typhoon. A null or empty list leaves toDraw null.
                if (distance < minDistance) {
                    toDraw = typhoon
                    minDistance = distance
                }
            }
        }
        newOnes?.forEach { newOne ->
            if (isTyphoonChanged(newOne, oldOnes)) {
                // Removing the path also removes its drawn flag, so the changed typhoon falls
                // through to a fresh draw below.
                removeTyphoonPath(newOne.id ?: "")
            }
            // 已绘制过的台风
            if (drawnFlags.containsKey(newOne.id) && drawnFlags[newOne.id] == true) {
                // Already-drawn typhoons are skipped unless this preference is true.
                val oneClick = PreferenceStore.instance.getBoolean("user_initiative_typhoon_action", false)
                // 不是用户主动操作时不处理
                if (!oneClick) {
                    return@forEach
                }
            }
            // 如果已有绘图缓存
            if (typhoonDrawings.containsKey(newOne.id)) {
                // 更新绘图台风信息
                updateTyphoonPath(typhoonDrawings[newOne.id], newOne, toDraw)
            } else {
                // 绘制新的台风路径
                newOne.currentClickTyphoonPoint = null
                AppLog.logDebug(TAG, "draw typhoon path:" + newOne.id + "-" + newOne.name)
                // If aMap is null, drawTyphoonPath creates nothing, yet the typhoon is still
                // flagged as drawn below.
                drawTyphoonPath(newOne, toDraw, setShowing)
                // 记录
                if (!firstOne) {
                    TyphoonAnalytics.logHomePathShow()
                    firstOne = true
                }
            }
            drawnFlags[newOne.id ?: ""] = true
        }
        if (oldOnes == null) {
            return
        }
        // 找出旧台风中剔除就得台风
        for (id in oldOnes.map { it.id } - newOnes!!.map { it.id }.toSet()) {
            removeTyphoonPath(id ?: "")
        }
    }


    /**
     * Copies each result typhoon's clicked point onto the old typhoon with the same id. The old
     * objects receive the value, and result entries without a match are ignored.
     */
    fun copyClickPoints(result: java.util.ArrayList<Typhoon>, oldOnes: List<Typhoon>) { // 复制已点击的点
        result.forEach { typRes ->
            val matchingTyphoon = oldOnes.firstOrNull { it.id == typRes.id }
            if (matchingTyphoon != null) {
                matchingTyphoon.currentClickTyphoonPoint = typRes.currentClickTyphoonPoint
            }
        }
    }


    /**
     * A null drawing is a no-op. Otherwise the drawing is rebound to the new data, all its
     * overlays are made visible, and the newest history marker's snippet is refreshed.
     */
    private fun updateTyphoonPath(
        typhoonDrawing: TyphoonMarkerInfo?,
        typhoon: Typhoon,
        toDraw: Typhoon?
    ) {
        if (typhoonDrawing == null) {
            return
        }
        // 绑定台风数据
        typhoonDrawing.bindTyphoon(typhoon)
        setInfoVisible(typhoonDrawing, true)
        // 台风信息窗口
        if (typhoonDrawing.historyMarkers.isNotEmpty()) {
            typhoonDrawing.historyMarkers.last().snippet = typhoon.getSummaryText()
        }
        if (toDraw != null) {
            // The info window opens only for the nearest typhoon, and only when the
            // user-initiative preference is true.
            if (toDraw == typhoon) {
                if (typhoonDrawing.historyMarkers.isNotEmpty()) {
                    val oneClickDraw =
                        PreferenceStore.instance.getBoolean("user_initiative_typhoon_action", false)
                    if (oneClickDraw) {
                        typhoonDrawing.historyMarkers.last()
                            .showInfoWindow()
                    }
                }
            }
        }
    }

    private fun drawTyphoonPath(
        typhoon: Typhoon, toDraw: Typhoon?, overrideSetShow: Boolean = true
    ) {
        // One thread per typhoon id; an already registered thread blocks a second draw.
        if (drawThreads[typhoon.id] != null) {
            return
        }
        val drawTyphoonThreadV2: DrawTyphoonThreadV2?
        val aMap2 = aMap
        if (aMap2 != null) {
            //用于画台风时缓存绘图信息。包含每次获取的台风、台风点路径
            var drawing = TyphoonMarkerInfo()
            drawing.bindTyphoon(typhoon)
            val drawTyphoonThread = DrawTyphoonThreadV2(
                context,
                aMap2,
                drawing,
                typhoon,
                typhoon == toDraw && PreferenceStore.instance
                    .getBoolean("user_initiative_typhoon_action", false),
                overrideSetShow
            )
            // The drawing is registered before the thread is posted, so lookups by marker work
            // while the thread is still queued.
            typhoonDrawings[typhoon.id ?: ""] = drawing
            drawTyphoonThreadV2 = drawTyphoonThread
        } else {
            drawTyphoonThreadV2 = null
        }

        if (drawTyphoonThreadV2 != null) {
            drawThreads[typhoon.id ?: ""] = drawTyphoonThreadV2
            // Runs later on the main looper. clearAllPaths and removeTyphoonPath can still cancel
            // it via removeCallbacks.
            handler.post(drawTyphoonThreadV2)
        }
    }

    fun addCallback(callback: TyphoonCallback) {
        // Backed by a HashSet, so registering the same callback twice keeps one entry.
        callbacks.add(callback)
    }


    fun removeCallback(callback: TyphoonCallback) {
        callbacks.remove(callback)
    }

    fun notifyTyphoonsResponse(
        typhoons: List<Typhoon>,
        cachedTyphoons: List<Typhoon>,
        lonlat: String,
        overrideSetShow: Boolean = false
    ) {
        // Each callback gets its own post, and the lists are handed over as given, without
        // copying.
        for (callback in callbacks) {
            handler.post {
                callback.onTyphoonsResponse(
                    typhoons,
                    cachedTyphoons,
                    lonlat,
                    overrideSetShow
                )
            }
        }
    }

    fun notifyActivities(activities: List<ActivityBean>) {
        for (callback in callbacks) {
            handler.post { callback.onActivitiesResponse(activities) }
        }
    }

    fun notifyPointClick(typhoon: Typhoon, currentPoint: TyphoonPoint) {
        // The flags are updated immediately, before any callback runs.
        pointClicked = false
        needRefresh = true
        for (callback in callbacks) {
            handler.post {
                callback.onTyphoonPointClick(
                    typhoon,
                    currentPoint
                )
            }
        }
    }

    fun notifyMarkerClicked(typhoon: Typhoon, needDraw: Boolean) {
        pointClicked = false
        needRefresh = true
        for (callback in callbacks) {
            handler.post {
                callback.onTyphoonMarkerClicked(
                    typhoon, needDraw
                )
            }
        }
    }

    fun notifyPathVisibility(
        showing: Boolean, lonlat: String, setShowing: Boolean = true
    ) {
        for (callback in callbacks) {
            handler.post {
                callback.onTyphoonPathVisibilityChange(
                    showing, lonlat, setShowing
                )
            }
        }
    }

    fun notifyGuardPathState() {
        for (callback in callbacks) {
            // guardPathShown is read when the posted lambda runs, not when it is posted.
            handler.post { callback.isShowTyphoonGuardPath(guardPathShown) }
        }
    }

    /**
     * Returns false for a null list or an id not found in it. For a match, it compares the last
     * forecast times if the old typhoon has forecasts, otherwise the last history times. For
     * example, old last forecast time T1 and new T2 give true.
     */
    private fun isTyphoonChanged(tp: Typhoon, tps: List<Typhoon>?): Boolean {
        var changed = false
        if (tps == null) {
            return false
        }
        for (item in tps) {
            if (item.id == tp.id) {
                try {
                    changed = if (item.forecastPoints.isNotEmpty()) {
                        item.forecastPoints.last().time != tp.forecastPoints.last().time
                    } else {
                        item.historyPoints.last().time != tp.historyPoints.last().time
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // An empty point list on either side makes last() throw, which is treated as a
                    // change.
                    changed = true
                }
                return changed
            }
        }
        return false
    }

    /**
     * Example: lat 22.5 and lon 114.1 give base +
     * "?os_type=android_pro_huawei&lat=22.5&lon=114.1". overrideSetShow selects between the two
     * configured base URLs.
     */
    fun buildRequestUrl(lonlat: LatLng, overrideSetShow: Boolean): String {
        val baseUrl = if (overrideSetShow) {
            UrlConfig.typhoonFakeUrl
        } else {
            UrlConfig.typhoonRealtimeUrl
        }
        return baseUrl + "?os_type=android_pro_huawei" + "&lat=" + lonlat.latitude + "&lon=" + lonlat.longitude
    }

    /**
     * Hiding also closes history info windows. updateTyphoonPath re-shows every group.
     */
    private fun setInfoVisible(info: TyphoonMarkerInfo, visible: Boolean) {
        //预测数据
        for (item in info.forecastMarkers) {
            item.isVisible = visible
        }
        for (item in info.forecastIconMarkers) {
            item.isVisible = visible
        }
        for (item in info.forecastPolylines) {
            item.isVisible = visible
        }
        for (item in info.forecastDashedLines) {
            item.isVisible = visible
        }
        //历史数据
        for (item in info.historyMarkers) {
            item.isVisible = visible
            if (!visible) {
                item.hideInfoWindow()
            }
        }
        for (item in info.historyCircles) {
            item.isVisible = visible
        }
        for (item in info.historyRingCircles) {
            item.isVisible = visible
        }
        //风圈
        for (item in info.windCircles) {
            // Each wind circle holds up to four polygons; null ones are skipped.
            item.getPolygon1()?.isVisible = visible
            item.getPolygon2()?.isVisible = visible
            item.getPolygon3()?.isVisible = visible
            item.getPolygon4()?.isVisible = visible
        }
        //路径图标
        for (item in info.pathMarkers) {
            item.isVisible = visible
        }
        for (item in info.pathPolylines) {
            item.isVisible = visible
        }
        //转折点
        for (item in info.startMarkers) {
            item.isVisible = visible
        }
        for (item in info.startPolylines) {
            item.isVisible = visible
        }
        for (item in info.endMarkers) {
            item.isVisible = visible
        }
        for (item in info.endPolylines) {
            item.isVisible = visible
        }
        //标签
        for (item in info.labelMarkers) {
            item.isVisible = visible
        }
        for (item in info.labelPolylines) {
            item.isVisible = visible
        }
        //额外的
        for (item in info.extraMarkers) {
            item.isVisible = visible
        }
        for (item in info.extraPolylines) {
            item.isVisible = visible
        }
    }

    /**
     * Removes every overlay from the map but leaves the lists in info filled. Callers then drop
     * the drawing from typhoonDrawings rather than reuse it.
     */
    private fun removeInfoOverlays(info: TyphoonMarkerInfo) {
        //预测数据
        for (item in info.forecastMarkers) {
            item.remove()
        }
        for (item in info.forecastIconMarkers) {
            item.remove()
        }
        for (item in info.forecastPolylines) {
            item.remove()
        }
        for (item in info.forecastDashedLines) {
            item.remove()
        }
        //历史数据
        for (item in info.historyMarkers) {
            item.remove()
        }
        for (item in info.historyCircles) {
            item.remove()
        }
        for (item in info.historyRingCircles) {
            item.remove()
        }
        //风圈
        for (item in info.windCircles) {
            item.getPolygon1()?.remove()
            item.getPolygon2()?.remove()
            item.getPolygon3()?.remove()
            item.getPolygon4()?.remove()
        }
        //路径图标
        for (item in info.pathMarkers) {
            item.remove()
        }
        for (item in info.pathPolylines) {
            item.remove()
        }
        //转折点
        for (item in info.startMarkers) {
            item.remove()
        }
        for (item in info.startPolylines) {
            item.remove()
        }
        for (item in info.endMarkers) {
            item.remove()
        }
        for (item in info.endPolylines) {
            item.remove()
        }
        //标签
        for (item in info.labelMarkers) {
            item.remove()
        }
        for (item in info.labelPolylines) {
            item.remove()
        }
        //额外的
        for (item in info.extraMarkers) {
            item.remove()
        }
        for (item in info.extraPolylines) {
            item.remove()
        }
    }

    /**
     * Only affects typhoons that are still in the typhoons map and flagged drawn. Visibility is
     * toggled without removing anything.
     */
    fun setPathsVisible(visibility: Boolean) {
        for (t in typhoons.values) {
            if (!drawnFlags.containsKey(t.id)) {
                continue
            }
            if (!drawnFlags[t.id]!!) {
                continue
            }
            val dw = typhoonDrawings[t.id]
            if (dw != null) {
                setInfoVisible(dw, visibility)
            }
        }
    }

    /**
     * Set through updateSelectedMarker and restored by hideInfoWindows. Neither release nor
     * clearData resets it.
     */
    var selectedMarker: Marker? = null

    fun currentSelectedMarker(): Marker? = selectedMarker

    fun updateSelectedMarker(marker: Marker) {
        selectedMarker = marker
    }

}
