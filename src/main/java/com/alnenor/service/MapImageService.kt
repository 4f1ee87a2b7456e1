/*
 * Plays cached map image entities frame by frame on an AMap from a background loop and exports
 * them to video, all through one shared singleton. The AnimationThread runnable runs on an
 * executor, walks ImageCache's sorted entity list and sends each frame through applyEntity.
 * applyEntity either stores a wind entity or draws an overlay, then tells OnImplementListener
 * instances on the main thread. UI callers and the loop share running, playing, paused, stopped,
 * started, frameIndex, resumeIndex and skipFrame; pause and resume meet through wait/notifyAll on
 * lock. Per-zoom-level counts and flags decide where playback stops near the first forecast frame.
 */
package com.alnenor.service

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import com.amap.api.maps.AMap
import com.amap.api.maps.model.BitmapDescriptor
import com.alnenor.cache.ImageCache
import com.alnenor.container.maplayer.service.MapDataRequestService
import com.alnenor.container.maplayer.service.MapDataService
import com.alnenor.entity.ImageEntity
import com.alnenor.entity.WindEntity
import com.alnenor.entity.hasBitmap
import com.alnenor.entity.hasSource
import com.alnenor.extension.orFalse
import com.alnenor.extension.orZero
import com.alnenor.popwindow.LoadingPopup
import com.alnenor.repo.TyphoonDataRepo
import com.alnenor.utils.AbTestUtils
import com.alnenor.utils.HandlerUtils
import com.alnenor.utils.Image2VideoUtils
import com.alnenor.utils.LogUtils
import com.alnenor.utils.ThreadPoolUtils
import com.alnenor.utils.WindSpeedUtils
import layer.LayerRules
import feature.FeatureToggles
import threadpool.ThreadPools
import kotlin.LazyThreadSafetyMode
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit

class MapImageService private constructor() {
    /**
     * Set by startVideoExport; while true startAnimation returns early and both animation loops
     * exit. resetAnimation and destroy clear it.
     */
    private var started = false
    /**
     * Set by stopAnimation, and it blocks startAnimation until playAnimation or destroy clears it.
     */
    private var stopped = false
    /**
     * Index into the sorted entity list. Both the animation thread and selectFrame/seek callers
     * write it; setting it to the list size ends the current pass.
     */
    private var frameIndex = -1
    /**
     * Start index for the next pass; prepareFrames reads it once and resets it to 0, and any
     * out-of-range value falls back to 0.
     */
    private var resumeIndex = 0
    private var animationThread: AnimationThread? = null
    /**
     * Per zoom level frame counter; a missing key reads as 0 through getFrameCount, and
     * selectFrame compares it with LayerRules.maxFrames.
     */
    val frameCountMap: MutableMap<Int, Int> = LinkedHashMap()
    private var context: Context? = null
    private var loadingPopWindow: LoadingPopup? = null
    /**
     * Per zoom level flag read by isFrameDisabled, where a missing key counts as disabled.
     */
    val frameFlagMap: MutableMap<Int, Boolean> = LinkedHashMap()
    /**
     * Timeline reference rebuilt by updateTimeline and passed to listeners as beginCal; stays null
     * until the first rebuild.
     */
    private var calendar: Calendar? = null
    /**
     * Volatile because the animation thread polls it in both loop conditions while other threads
     * clear it.
     */
    @Volatile
    private var running = false
    private var playing = false
    private var paused = false
    private val implementListeners = HashSet<OnImplementListener>(8)
    private val windListeners = ArrayList<OnWindFrameListener>()
    var currentEntity: ImageEntity? = null
    private var frameToken: Any? = null
    private var executor: ExecutorService? = null
    /**
     * 1500 ms wait used before ending a pass at a forecast frame, on the first frame of a preload
     * layer, and between passes.
     */
    private val stepDelay = 1500L
    /**
     * Cleared on every frame and by playAnimation; when true, startVideoExport only resets the
     * popup text instead of exporting.
     */
    var useVideo = false
    private val endDelay = 1000L
    /**
     * One-shot marker set after a frame is drawn directly, so the next applyFrame or loop
     * iteration skips its redraw or callbacks; whoever reads it first clears it.
     */
    private var skipFrame = false
    /**
     * Seconds added to entity and request times before they are multiplied by 1000 into calendar
     * milliseconds.
     */
    var timeOffset: Long = 0
    private val lock = Any()
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Keyed by the AnimationThread object's id; a loop keeps going only while its own entry is
     * true, so destroy can retire a specific runnable.
     */
    private val threadFlags = ConcurrentHashMap<Long, Boolean>()
    private val TAG = "MapImageService"

    /**
     * Only delegates to ImageCache.showAllOverlays; no state in this class changes.
     */
    @Synchronized
    fun clearCache() {
        ImageCache.getInstance().showAllOverlays()
    }


    /**
     * Entry point for drawing one frame. zoomLevel -1 skips the layer check; otherwise a frame
     * tagged for zoom 3 arriving while the map is on 5 is dropped, so stale posts from an earlier
     * layer never draw. keepRunning false suppresses the onFrame notification.
     */
    @Synchronized
    fun applyEntity(
        entity: ImageEntity?,
        position: Int,
        entityCount: Int,
        zoomLevel: Int = -1,
        keepRunning: Boolean = true,
        screenShot: Int = -1,
    ) {
        val currentZoomLevel = MapDataService.instance.currentZoomLevel
        if (currentZoomLevel != zoomLevel && zoomLevel != -1) {
            LogUtils.logDebug(TAG, "diff layer return=====$currentZoomLevel===$zoomLevel")
            return
        }
        // && binds tighter than ||, so only a null entity, or a non-tile entity without a
        // descriptor, is ignored.
        if (entity == null || entity.bitmapDescriptor == null && !entity.isTile) {
            return
        }
        if (keepRunning) {
            notifyFrameChanged(entity, position, entityCount, zoomLevel)
        }
        if (entity is WindEntity) {
            applyWindFrame(entity)
            return
        }
        applyFrame(entity, position, currentZoomLevel, keepRunning, screenShot)
    }


    /**
     * The count argument is treated as a position: once it reaches the first forecast index on a
     * supported layer, the loading indicator is turned off.
     */
    fun checkLayerSwitch(entityCount: Int) {
        val entityList = ImageCache.getInstance().getSortedEntities()
        val isAtLast = isAtLastValid(entityList, entityCount)
        val currentZoomLevel = MapDataService.instance.currentZoomLevel

        if (isAtLast && LayerRules.isSupported(currentZoomLevel)) {
            postLoadingChanged(false)
        }
    }


    /**
     * Moves the playback cursor to an entity; entities not in the list are ignored. On supported
     * layers with the toggle off, a position at or after the first forecast index (which must be
     * above 0) is clamped. Example: forecasts start at 6 and the frame count is at its maximum, so
     * frameIndex becomes 5. Below the maximum, frameIndex takes playPos when it lies further
     * ahead, else the position.
     */
    @Synchronized
    fun selectFrame(entity: ImageEntity?, playPos: Int = -1) {
        val imgList = ImageCache.getInstance().getSortedEntities()
        val position = imgList.indexOf(entity)
        if (position == -1) return

        val zoomLevel = MapDataService.instance.currentZoomLevel

        val lastIndex = imgList.indexOfFirst { it?.isForecastImage == true }
        if (LayerRules.isSupported(zoomLevel) && position >= lastIndex && lastIndex > 0
            && !FeatureToggles.instance.isEnabled(zoomLevel)
        ) {
            if (getFrameCount(zoomLevel) >= LayerRules.maxFrames(zoomLevel)) {
                frameIndex = maxOf(lastIndex - 1, 0)
                resumeIndex = 0
            } else {

                if (playPos > 0 && playPos > position) {
                    frameIndex = playPos
                } else {
                    frameIndex = position
                }
                resumeIndex = 0
            }
            // Can become null when playPos points past the end of the list.
            currentEntity = imgList.getOrNull(frameIndex)
        } else {
            frameIndex = position
            currentEntity = entity
        }
    }


    /**
     * Draws one entity at once, outside the loop: wind entities only go into the cache, others
     * become a ground overlay. Listeners then get position -1 and count -1.
     */
    @Synchronized
    fun showEntityOnMap(map: AMap?, entity: ImageEntity) {
        if (map == null) {
            return
        }
        if (entity is WindEntity) {
            ImageCache.getInstance().windEntity = entity
        } else {
            ImageCache.getInstance().setGroundOverlay(map, entity)
        }
        val entityList = ImageCache.getInstance().getSortedEntities()
        updateTimeline(entityList)
        notifyFrameChanged(entity, -1, -1)
    }


    private fun updateTimeline(entityList: List<ImageEntity?>?) {
        if (entityList == null || entityList.isEmpty()) {
            return
        }
        // Times are interpreted as UTC epoch seconds.
        calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+00:00"))
        val zoomLevel = MapDataService.instance.currentZoomLevel
        // Preload layers end the timeline a day (86400 s) after the last entity. Example: last
        // time 1000, offset 0 gives (1000 + 86400) * 1000 = 87,400,000 ms.
        if (LayerRules.isPreloadLayer(zoomLevel) && !FeatureToggles.instance.isEnabled(2)) {
            calendar?.timeInMillis =
                (entityList.getOrNull(entityList.size - 1)?.time.orZero() + timeOffset + 24 * 60 * 60) * 1000
        } else {
            if (entityList.isNotEmpty()) {
                // Otherwise the end of the timeline is the service's last request time plus the
                // offset.
                val time = MapDataService.instance.lastRequestTime
                calendar?.timeInMillis = (time + timeOffset) * 1000
            } else if (LayerRules.isRealtime(zoomLevel)) {
                calendar?.timeInMillis = (System.currentTimeMillis() / 1000 + 2 * 60 * 60)
            }
        }
    }

    @Synchronized
    fun jumpToLatestValid() {
        val level = MapDataService.instance.currentZoomLevel
        if (!LayerRules.isSupported(level) || FeatureToggles.instance.isEnabled(level)) return

        val list = ImageCache.getInstance().getSortedEntities()
        val firstForecastIdx = list.indexOfFirst { it?.isForecastImage == true }

        // Index just before the first forecast frame. Example: forecasts start at 4, so the target
        // is 3; with no forecast, or one at index 0, the target is 0.
        val target = if (firstForecastIdx > 0) firstForecastIdx - 1 else 0
        val entity = list.getOrNull(target)

        if (entity != null) {
            selectFrame(entity)              // 更新 currentEntity 与 frameIndex
            applyEntity(entity, target, -1)  // 立即渲染到地图
            skipFrame = true                 // 跳过动画线程中的第一帧，避免覆盖
        }
    }

    /**
     * Positions before the last observed frame draw as requested; later ones snap back to it.
     * Example: first forecast at 4, so position 2 draws 2 and position 6 draws 3. The count passed
     * on is the list size, and the current zoom level passes applyEntity's layer check.
     */
    @Synchronized
    fun seekToFrame(entity: ImageEntity, position: Int) {
        val level = MapDataService.instance.currentZoomLevel
        if (!LayerRules.isSupported(level) || FeatureToggles.instance.isEnabled(level)) return

        val list = ImageCache.getInstance().getSortedEntities()
        val firstForecastIdx = list.indexOfFirst { it?.isForecastImage == true }

        val target = if (firstForecastIdx > 0) firstForecastIdx - 1 else 0
        if (position < target) {
            selectFrame(entity)
            applyEntity(
                entity, position, ImageCache.getInstance().getSortedEntities().size,
                MapDataService.instance.currentZoomLevel
            )
            // Set after applyEntity has run, so it survives for the animation loop's next frame
            // and is not consumed by applyFrame.
            skipFrame = true
            return
        }
        // Frames past the last observed one fall back to it
        val targetEntity = ImageCache.getInstance().getSortedEntities().getOrNull(target)
        if (targetEntity != null) {
            selectFrame(targetEntity)
            applyEntity(
                targetEntity, target, ImageCache.getInstance().getSortedEntities().size,
                MapDataService.instance.currentZoomLevel
            )
            skipFrame = true
        }
    }

    fun getFrameCount(zoomLevel: Int): Int {
        return frameCountMap[zoomLevel] ?: 0
    }

    /**
     * running stays true, so the loop keeps existing but parks in waitWhilePaused because playing
     * is false. Later startAnimation calls do nothing until playAnimation clears stopped.
     */
    fun stopAnimation() {
        LogUtils.logDebug(TAG, "stopImageAnimation")
        synchronized(lock) {
            stopped = true
            playing = false
            paused = false
        }
    }

    /**
     * If a loop already exists it is only resumed. Otherwise playing is set and waiters are woken,
     * running is set before submission so the first loop check passes, and a new runnable is
     * registered in threadFlags. The executor is recreated when destroy left it null or it has
     * shut down.
     */
    @Synchronized
    fun startAnimation() {
        if (started || stopped) return
        if (running) {
            if (!playing) {
                playAnimation()
            }
            return
        }
        playAnimation()
        running = true
        playing = true
        paused = false

        LogUtils.logDebug(TAG, "create image animation:$running")
        animationThread = AnimationThread()
        LogUtils.logDebug(TAG, "createImageAnimation===" + animationThread?.id)

        val dataFlowThread = animationThread
        if (dataFlowThread != null) {
            threadFlags[dataFlowThread.id] = true
            if (executor == null || executor?.isShutdown == true) {
                executor = ThreadPools.newOptimizedSingleThreadExecutor("\u200bcom.alnenor.service.MapImageService")
            }
            executor?.execute(animationThread)
        }
    }

    /**
     * Selects the 200 ms per-frame delay in getFrameDelay.
     */
    private val isAbTestActive: Boolean
        get() {
            val type = MapDataService.instance.currentZoomLevel
            return AbTestUtils.isTempNewCardStyle && LayerRules.isTemperatureLayer(type)

        }

    /**
     * Selects the 120 ms per-frame delay when the A/B check does not apply.
     */
    private val isRequestLayerEnabled: Boolean
        get() {
            val type = MapDataService.instance.currentZoomLevel
            return MapDataRequestService.tileRequestEnabled && LayerRules.isSatelliteTileLayer(type)

        }

    fun isRunning(): Boolean {
        return running
    }

    val isRunningAndPlaying: Boolean
        get() {
            if (!running) return false
            return playing
        }

    /**
     * A Thread subclass but handed to executor.execute as a Runnable, so it is never started
     * itself; its id serves only as the threadFlags key. Each outer iteration prepares a pass,
     * plays it, then waits computeDelay before the next.
     */
    private inner class AnimationThread : Thread("\u200bcom.alnenor.service.MapImageService\$AnimationThread") {

        override fun run() {
            try {
                while (isRunning() && !started && threadFlags[id] == true) {
                    prepareFrames()
                    playFrames()
                    sleepFor(computeDelay())
                }
            } catch (e: Exception) {
                // Any failure ends the loop and marks the animation stopped; startAnimation then
                // refuses until playAnimation clears the flag.
                running = false
                stopAnimation()
                LogUtils.logDebug(TAG, e.message)
                e.printStackTrace()
            }
        }

        /**
         * Example: resumeIndex 3 with 10 entities starts the pass at 3; resumeIndex 12 starts it
         * at 0.
         */
        private fun prepareFrames() {
            val imgList = ImageCache.getInstance().getSortedEntities()
            val qualifiedSize = imgList.size
            frameIndex = if (resumeIndex in 0 until qualifiedSize) {
                resumeIndex
            } else {
                0
            }
            resumeIndex = 0
            updateTimeline(imgList)
        }

        /**
         * Checks are in priority order: A/B temperature card 200 ms, satellite tile requests 120
         * ms, otherwise 80 ms per frame.
         */
        private fun getFrameDelay(): Long {
            val baseDelay = if (isAbTestActive) {
                200L
            } else if (isRequestLayerEnabled) {
                120L
            } else {
                80L
            }
            return baseDelay
        }

        /**
         * The list and zoom level are snapshotted for the whole pass. A layer switch mid-pass is
         * handled by applyEntity dropping frames tagged with the old type.
         */
        private fun playFrames() {
            val type = MapDataService.instance.currentZoomLevel
            val imgList = ImageCache.getInstance().getSortedEntities()
            val baseDelay = getFrameDelay()
            while (isRunning() && !started && frameIndex < imgList.size && threadFlags[id] == true) {
                useVideo = false
                // Blocks before every frame so a pause takes effect between frames.
                waitWhilePaused()

                val entity = imgList.getOrNull(frameIndex)
                // Wind listeners hear about every frame, including a null one, before the source
                // check ends the pass.
                dispatchFrame(entity)
                if (entity == null || !entity.hasSource()) break
                // A frame with a source but no bitmap yet is skipped instead of ending the pass.
                if (!entity.hasBitmap()) {
                    advanceFrame(imgList, type)
                    continue
                }

                // A jump already rendered this frame
                if (skipFrame) {
                    skipFrame = false
                    continue
                }

                // True when the current frame is a forecast and another entity follows it.
                val hasNext = hasValidAt(imgList, frameIndex)
                val isFlagEnabled = FeatureToggles.instance.isEnabled(type)
                val isPreviewLayer = LayerRules.isSupported(type)
                val isDisabled = isFrameDisabled(type)

                // Checks index + 1 is a forecast with an entity after it.
                val nextHasForecast = hasValidAt(imgList, frameIndex + 1)

                // On preview layers with the toggle off and frames enabled, reaching a forecast
                // ends the pass without drawing it.
                if (!isDisabled && isPreviewLayer && !isFlagEnabled && hasNext) {
                    frameIndex = imgList.size
                    break
                }

                postFrame(entity, frameIndex, imgList.size, type = type)

                // Layers with this rule draw the frame, hold it for endDelay, then end the pass
                // once a forecast follows.
                if (LayerRules.hasFlag(type) && nextHasForecast) {
                    frameIndex = imgList.size
                    sleepFor(endDelay)
                    break
                }

                val step = computeStep(
                    type, hasNext, nextHasForecast,
                    isFlagEnabled, isPreviewLayer, isDisabled, baseDelay
                )

                // An immediate step holds the frame for its delay and then ends the pass instead
                // of advancing.
                if (step.immediate) {
                    sleepFor(step.delay)
                    frameIndex = imgList.size
                    break
                }
                sleepFor(step.delay)
                frameIndex++

            }


        }


        /**
         * Parks on lock while playback is off and no export is running; playAnimation and destroy
         * wake it with notifyAll. An interrupt is swallowed and the condition is checked again.
         */
        private fun waitWhilePaused() {
            synchronized(lock) {
                while (!playing && !started) {
                    try {
                        (lock as java.lang.Object).wait()
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                }
            }
        }

        /**
         * Example: size 5 with a forecast at index 3 gives true; index 4 gives false because
         * nothing follows it.
         */
        private fun hasValidAt(list: List<ImageEntity?>?, index: Int): Boolean {
            return list?.isNotEmpty() == true &&
                    list.size > index + 1 &&
                    list.getOrNull(index)?.isForecastImage == true
        }

        /**
         * With the default zero delay, applyEntity runs on the calling thread; a positive delay
         * posts it to the main looper instead.
         */
        private fun postFrame(entity: ImageEntity?, pos: Int, total: Int, delay: Long = 0, type: Int = -1) {

            if (delay == 0L) {
                applyEntity(entity, pos, total, zoomLevel = type)
            } else {
                handler.postDelayed({
                    applyEntity(entity, pos, total, zoomLevel = type)
                }, delay)
            }

        }


        /**
         * An interrupt is swallowed, so the sleep may end early and playback simply continues.
         */
        private fun sleepFor(ms: Long) {
            try { Thread.sleep(ms) } catch (e: InterruptedException) { e.printStackTrace() }
        }

        /**
         * The first matching case wins. Example: preview layer, forecast next, toggle off, frames
         * enabled gives 1500 ms and then ends the pass; toggle on gives 1000 ms and keeps
         * advancing. Frame 0 of a preload layer waits 1500 ms, and anything else uses the
         * per-frame base delay.
         */
        private fun computeStep(
            type: Int,
            hasNext: Boolean,
            nextHasForecast: Boolean,
            isFlagEnabled: Boolean,
            isPreviewLayer: Boolean,
            isDisabled: Boolean,
            baseDelay: Long
        ): FrameStep {
            return when {
                isPreviewLayer && nextHasForecast && !isFlagEnabled && !isDisabled ->
                    FrameStep(stepDelay, true)
                nextHasForecast && isFlagEnabled ->
                    FrameStep(endDelay)
                nextHasForecast && isDisabled ->
                    FrameStep(endDelay)
                nextHasForecast && !isFlagEnabled && !isDisabled ->
                    FrameStep(stepDelay, true)
                frameIndex == 0 && LayerRules.isPreloadLayer(type) ->
                    FrameStep(stepDelay)
                else -> FrameStep(baseDelay)
            }
        }

        /**
         * Jumps to the next entity with a bitmap. Example: size 6 at index 1 with bitmaps only at
         * 4 moves to 4. With none, the cursor goes to 5, the last entity is drawn, the loop waits
         * computeDelay, and playback restarts at 0.
         */
        private fun advanceFrame(list: List<ImageEntity?>, type: Int) {
            frameIndex = findNextMarkedIndex(frameIndex, list).takeIf { it != -1 } ?: (list.size - 1)
            if (frameIndex == list.size - 1) {
                postFrame(list.last(), frameIndex, list.size, type = type)
                sleepFor(computeDelay())
                frameIndex = 0
            }
        }

    }

    /**
     * Example: first forecast at 4, so position 4 gives true and 3 gives false; a list without
     * forecasts gives false.
     */
    private fun isAtLastValid(list: List<ImageEntity?>?, position: Int): Boolean {
        if (list.isNullOrEmpty()) return false
        val lastForecastIndex = list.indexOfFirst { it?.isForecastImage == true }
        return position >= lastForecastIndex && lastForecastIndex > -1
    }

    /**
     * Returns 1500 ms between passes unless the layer is a preload layer, or a realtime layer with
     * the toggle off and frames enabled, which restart at once.
     */
    private fun computeDelay(): Long {
        val zoomLevel = MapDataService.instance.currentZoomLevel
        val hasFlags = LayerRules.isRealtime(zoomLevel) && !FeatureToggles.instance.isEnabled(zoomLevel) && !isFrameDisabled(zoomLevel)

        return if (!LayerRules.isPreloadLayer(zoomLevel) && !hasFlags) stepDelay else 0L
    }

    private fun findNextMarkedIndex(
        currIdx: Int,
        entityList: List<ImageEntity?>
    ): Int {
        // The range stops before the last index, so the last entity is never returned here;
        // advanceFrame handles it.
        for (i in currIdx + 1 until entityList.size - 1) {
            val entity = entityList[i]
            if (entity?.hasBitmap() == true) {
                return i
            }
        }
        return -1
    }

    /**
     * immediate means the pass ends after the delay instead of moving to the next index.
     */
    inner class FrameStep(val delay: Long, val immediate: Boolean = false)

    /**
     * Runs under applyEntity's lock. At or past the first forecast on a supported layer with the
     * toggle off, nothing is drawn and currentEntity stays on the previous frame. Otherwise tiles
     * go through setGroundOverlay and images through applyImageEntity.
     */
    private fun applyFrame(entity: ImageEntity, position: Int, zoomLevel: Int, keepRunning: Boolean, screenShot: Int) {
        val imgList = ImageCache.getInstance().getSortedEntities()
        val cache = ImageCache.getInstance()
        if (LayerRules.isWindLayer(zoomLevel) && entity.windEntity != null) {
            cache.windEntity = entity.windEntity
        }
        val isAtLast = isAtLastValid(imgList, position)
        val hasNext = hasNextValidFrame(imgList, position)
        val needsReload = !isAtLast

        val willPauseAtRainLast = isAtLast && LayerRules.isSupported(zoomLevel)
            && !FeatureToggles.instance.isEnabled(zoomLevel)

        if (!willPauseAtRainLast) {
            currentEntity = entity
            if (entity.isTile) {
                cache.setGroundOverlay(MapDataService.instance.map, entity)
            } else {
                cache.applyImageEntity(MapDataService.instance.map, entity)
            }
        }

        /**
         * After a direct jump, the frame is drawn but no play or loading callback is sent.
         */
        if (skipFrame) {
            skipFrame = false
            return
        }

        if (LayerRules.shouldContinuePlayback(needsReload, zoomLevel, screenShot)) {
            postPlay()
        } else if (isAtLast && LayerRules.isSupported(zoomLevel)) {
            // Loading shows only when playback should continue and the current frame is a forecast
            // with a successor.
            postLoadingChanged(keepRunning && hasNext)
        }

    }

    /**
     * A wind frame replaces the overlays instead of adding one.
     */
    private fun applyWindFrame(entity: WindEntity) {
        currentEntity = entity
        ImageCache.getInstance().windEntity = entity
        ImageCache.getInstance().destroyOverlays()
    }

    /**
     * Same rule as hasValidAt; a null forecast flag counts as false.
     */
    private fun hasNextValidFrame(imgList: List<ImageEntity?>?, frameIndex: Int): Boolean {
        return imgList?.isNotEmpty() == true &&
                imgList.size > frameIndex + 1 &&
                imgList.getOrNull(frameIndex)?.isForecastImage.orFalse()
    }


    /**
     * A parked loop is woken first because stopRunning does not notify; once awake it sees running
     * false and exits. started then keeps startAnimation from restarting it. The context must be
     * an Activity, because the export runnable casts it.
     */
    @Synchronized
    fun startVideoExport(context: Context, map: AMap?, layerId: String?) {
        if (map == null) return
        if (!playing && running) {
            playAnimation()
        }
        stopRunning()
        this.context = context
        started = true
        loadingPopWindow = LoadingPopup(context).apply {
            show()
        }
        if (useVideo) {
            loadingPopWindow?.resetText()
        } else {
            val thread = AnimationVideoThread(context, map, layerId)
            if (executor == null || executor?.isShutdown == true) {
                executor = ThreadPools.newOptimizedSingleThreadExecutor("\u200bcom.alnenor.service.MapImageService")
            }
            executor?.execute(thread)
        }
    }

    /**
     * Builds the exported frame list once. A positive cache alpha trims it: entityCount 20 with
     * alpha 0.5 keeps the first 10.
     */
    private inner class AnimationVideoThread(
        private val context: Context, private val aMap: AMap,
        private val layerId: String?
    ) :
        Runnable {
        private var frames: List<ImageEntity?>? = null

        init {
            frameToken = Any()
        }

        override fun run() {
            frames = ImageCache.getInstance().getSortedEntities()
            if (ImageCache.getInstance().alpha > 0) {
                frames = frames?.take((ImageCache.getInstance().entityCount * ImageCache.getInstance().alpha).toInt())
            }
            frameIndex = 0
            // An empty list only resets the popup text, and no screenshot is taken.
            if ((frames ?: ArrayList<ImageEntity>()).size < 1) {
                loadingPopWindow?.resetText()
            } else {
                getFrame()
            }
        }

        /**
         * On the UI thread, the typhoon paths (if shown) and all overlays are hidden before the
         * screenshot. The bitmap then goes to Image2VideoUtils together with the frames, the popup
         * and startAnimation as its callback.
         */
        private fun getFrame() {
            (context as Activity).runOnUiThread {
                if (TyphoonDataRepo.instance.guardPathShown) {
                    TyphoonDataRepo.instance.setPathsVisible(false)
                }
                ImageCache.getInstance().hideAllOverlays()
                aMap.getMapScreenShot(object : AMap.OnMapScreenShotListener {
                    override fun onMapScreenShot(bitmap: Bitmap) {
                        // If the service context was cleared meanwhile, the export does not start.
                        val serviceContext = this@MapImageService.context ?: return
                        Image2VideoUtils.exportVideo(
                            serviceContext,
                            bitmap,
                            aMap,
                            frames,
                            started,
                            loadingPopWindow,
                            layerId
                        ) { startAnimation() }
                    }

                    override fun onMapScreenShot(bitmap: Bitmap, status: Int) {
                    }
                })
            }
        }
    }

    /**
     * Non-wind or null frames send every wind listener an empty callback (null entity, no bitmap,
     * zero components). Wind frames send the interpolated u/v only when interpolation returns a
     * result and the entity has a descriptor.
     */
    fun dispatchFrame(entity: ImageEntity?) {
        if (entity !is WindEntity) {
            HandlerUtils.runOnMainThread { windListeners.forEach { it.onWindFrame(null, false, null, 0.0, 0.0) } }
            return
        }

        entity.bitmapDescriptor?.let { desc: BitmapDescriptor ->
            val bitmap = desc.bitmap
            val result = WindSpeedUtils.interpolateWind(bitmap, entity)

            HandlerUtils.runOnMainThread {
                windListeners.forEach {
                    result?.let { (u, v) ->
                        it.onWindFrame(entity, true, bitmap, u, v)
                    }
                }
            }
        }
    }

    @Synchronized
    fun releaseCache() {
        ImageCache.getInstance().hideAllOverlays()
    }

    /**
     * A missing key starts from 0, so the first call stores 1.
     */
    fun incrementFrameCount(zoomLevel: Int) {
        putFrameCount(zoomLevel, getFrameCount(zoomLevel) + 1)
    }

    @Synchronized
    fun stopRunning() {
        // A no-op when nothing is running; loops exit at their next condition check.
        if (!running) {
            return
        }
        running = false
        // No notifyAll here: a loop parked in waitWhilePaused stays parked until
        // playAnimation or destroy wakes it.
        playing = false
        paused = false
    }


    private fun postPlay() {
        HandlerUtils.runOnMainThread { for (listener in implementListeners) listener.onPlay() }
    }

    fun postPause() {
        HandlerUtils.runOnMainThread { for (listener in implementListeners) listener.onPlay() }
    }

    /**
     * Listener calls are posted to the main thread because the animation thread calls this path.
     */
    private fun postLoadingChanged(loading: Boolean) {
        HandlerUtils.runOnMainThread { for (listener in implementListeners) listener.onLoading(loading) }
    }

    /**
     * endCal is the frame's own time. Example: time 3600 with offset 0 gives 3,600,000 ms.
     * beginCal is the shared timeline calendar.
     */
    private fun notifyFrameChanged(
        curFrame: ImageEntity,
        position: Int,
        entityCount: Int,
        zoomLevel: Int = -1,
    ) {

        val cal = Calendar.getInstance(TimeZone.getTimeZone("GMT+00:00")).apply {
            timeInMillis = (curFrame.time + timeOffset) * 1000
        }

        // ===== 关键点：控件更新放进主线程队列 =====
        if (Looper.myLooper() == Looper.getMainLooper()) {
            for (l in implementListeners) l.onFrame(calendar, cal, position, entityCount, zoomLevel)
        } else {
            HandlerUtils.runOnMainThread {
                for (l in implementListeners) l.onFrame(calendar, cal, position, entityCount, zoomLevel)
            }
        }
    }

    /**
     * Calls setPaused(false), which clears playing so the loop parks before its next frame. It is
     * skipped only when playback is already off and paused is set.
     */
    fun pauseAnimation() {
        LogUtils.logDebug(TAG, "pauseImageAnimation")
        if (playing || !paused) {
            setPaused(false)
        }
    }

    /**
     * No notify is needed here, because it only stops playback and waiters are woken by
     * playAnimation.
     */
    fun setPaused(paus: Boolean) {
        synchronized(lock) {
            LogUtils.logDebug(TAG, "pauseImageAnimation== 被暂停了")
            paused = paus
            playing = false
        }
    }

    /**
     * playing is read outside lock, so a call while already playing only logs. Clearing stopped
     * lets startAnimation work again, and notifyAll releases a loop parked in waitWhilePaused.
     */
    fun playAnimation() {
        LogUtils.logDebug(TAG, "playImageAnimation")
        if (playing) {
            if (animationThread != null) {
                LogUtils.logDebug(
                    TAG,
                    "playImageAnimation" + animationThread?.isAlive + "==" + animationThread?.id
                )
            }
            return
        }

        synchronized(lock) {
            playing = true
            paused = false
            stopped = false
            (lock as java.lang.Object).notifyAll()
            // 通知线程继续播放
            useVideo = false
        }
    }

    /**
     * A HashSet, so adding the same listener twice has no extra effect; wind listeners below go
     * into a list that keeps duplicates and ignores null.
     */
    fun addImplementListener(listener: OnImplementListener) {
        implementListeners.add(listener)
    }

    fun addWindListener(listener: OnWindFrameListener?) {
        listener?.let { windListeners.add(it) }
    }

    fun removeImplementListener(listener: OnImplementListener) {
        implementListeners.remove(listener)
    }

    fun removeWindListener(listener: OnWindFrameListener?) {
        listener?.let { windListeners.remove(it) }
    }

    /**
     * Waiters are woken so a parked loop sees running false and exits; its threadFlags entry is
     * also set to false. The executor shuts down off-thread and becomes null, so the next
     * startAnimation builds a new one. Cursors and flags reset for a fresh start.
     */
    fun destroy() {
        synchronized(lock) {
            running = false
            playing = false
            (lock as java.lang.Object).notifyAll()
        }
        LogUtils.logDebug(TAG, "destroy===" + animationThread?.id)

        val dataFlowThread = animationThread
        if (dataFlowThread != null) {
            threadFlags[dataFlowThread.id] = false
        }
        shutdownAsync(executor)
        executor = null

        frameIndex = 0
        resumeIndex = 0
        paused = false
        stopped = false
        started = false
    }

    /**
     * Runs on ThreadPoolUtils so the caller does not block during the up to 300 ms termination
     * wait.
     */
    fun shutdownAsync(service: ExecutorService?) {
        ThreadPoolUtils.execute { shutdownExecutor(service) }
    }

    fun putFrameCount(zoomLevel: Int, frames: Int) {
        frameCountMap[zoomLevel] = frames
    }

    fun putFrameFlag(zoomLevel: Int, hasFlag: Boolean) {
        frameFlagMap[zoomLevel] = hasFlag
    }

    /**
     * Only takes effect at the next pass, when prepareFrames reads it.
     */
    fun updateResumeIndex(index: Int) {
        resumeIndex = index
    }


    /**
     * Clears the export flag so startAnimation can build a new loop after stopRunning, provided
     * stopped is not set, then drops the popup reference.
     */
    @Synchronized
    fun resetAnimation() {
        started = false
        startAnimation()
        loadingPopWindow = null
    }

    /**
     * Every callback has an empty default, so subclasses override only what they need. Calls
     * arrive on the main thread, and onFrame may receive a null beginCal and -1 for position and
     * count.
     */
    abstract class OnImplementListener {

        open fun onPlay() {

        }

        open fun onFrame(
            beginCal: Calendar?,
            endCal: Calendar?,
            playPosition: Int,
            entityCount: Int,
            zoomLevel: Int,
            ) {

        }

        open fun onLoading(loading: Boolean) {
        }
    }

    abstract class OnWindFrameListener {
        open fun onWindFrame(
            entity: WindEntity?,
            hasBitmap: Boolean,
            bitmap: Bitmap?,
            u: Double,
            v: Double
        ) {

        }
    }

    /**
     * Unknown zoom levels count as disabled, which turns off the forecast-stop cases in the loop.
     */
    fun isFrameDisabled(zoomLevel: Int): Boolean {
        return frameFlagMap[zoomLevel] ?: true
    }

    companion object {
        /**
         * Same values as the per-frame delays in getFrameDelay.
         */
        const val SHORT_DELAY = 80L
        const val MEDIUM_DELAY = 120L
        const val LONG_DELAY = 200L
        /**
         * Created once on first access under a lock; instance and getInstance return the same
         * object, and Java sees the property getter as instanceOf.
         */
        private val singleInstance: MapImageService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { MapImageService() }

        @get:JvmName("instanceOf") val instance: MapImageService
            get() = singleInstance

        @JvmStatic
        fun getInstance(): MapImageService = singleInstance

        /**
         * Asks for an orderly shutdown, waits 300 ms, then forces it; an interrupt while waiting
         * also forces it.
         */
        private fun shutdownExecutor(service: ExecutorService?) {
            if (service == null) return
            try {
                service.shutdown()
                if (!service.awaitTermination(300, TimeUnit.MILLISECONDS)) {
                    service.shutdownNow()
                }
            } catch (e: InterruptedException) {
                service.shutdownNow()
            }
        }
    }
}
