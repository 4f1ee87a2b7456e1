/*
 * Shows a timeline progress bar card for animated map layers, with a play/pause button, a
 * short/long range toggle, a lock-and-unlock overlay and an error retry area. The layout is
 * inflated in a lifecycle coroutine, and nearly all UI work goes through waitForJobAndExecute so
 * that it runs after that job ends. When the card becomes visible it registers listeners on
 * MapDataService and MapImageService. Load progress, layer-model results and frame callbacks from
 * those services switch it between loading and play, reconfigure the bar and move the time text.
 * The pauseState property is the one point that starts or stops playback, and pauseByUser can
 * block it. Results go out to the registered MapProgressListener instances.
 */
package com.alnenor.view.card

import analytics.ChartTrack
import analytics.PaymentTracker
import analytics.TimelineTrack
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.alnenor.activity.databinding.MapProgressViewV2Binding
import com.alnenor.business.home.map.permissonview.MapLayerConfig
import com.alnenor.business.home.map.permissonview.MapPayTipsView
import com.alnenor.cache.ImageCache
import com.alnenor.common.extensions.activityViewModels
import com.alnenor.common.extensions.getLifecycleScopeOrNull
import com.alnenor.common.extensions.isVisible
import com.alnenor.common.extensions.setGone
import com.alnenor.common.extensions.setInvisible
import com.alnenor.common.extensions.setVisible
import com.alnenor.container.home.viewmodel.HomeTipsViewModel
import com.alnenor.container.maplayer.service.MapDataService
import com.alnenor.container.vipcenter.VipCenterHelper
import com.alnenor.entity.WindEntity
import com.alnenor.entity.lifeindex.LayerSelectionResult
import com.alnenor.entity.lifeindex.PhotoMapLjEntity
import com.alnenor.extension.dipToPx
import com.alnenor.extension.dpToPx
import com.alnenor.extension.orFalse
import com.alnenor.extension.orZeroFloat
import com.alnenor.extension.orZeroInt
import com.alnenor.extension.orZeroLong
import com.alnenor.framework.layoutinflater.CoroutineLayoutInflater
import com.alnenor.huawei.R
import com.alnenor.service.MapImageService
import com.alnenor.util.ResourceUtils
import com.alnenor.util.FontUtil
import com.alnenor.util.PixelUtils
import com.alnenor.util.PreferenceStore
import com.alnenor.utils.AbTestUtils
import com.alnenor.utils.AppLog
import com.alnenor.utils.ResourceUtil
import com.alnenor.utils.ToastUtils
import com.alnenor.view.MainMapView
import com.alnenor.view.mapprogress.MapProgressListener
import com.alnenor.view.mapprogress.MapProgressV2
import com.alnenor.view.mapprogress.MapProgressView
import com.alnenor.util.AppConstants
import feature.FeatureToggles
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import layer.LayerModel
import layer.LayerRules
import map.layer.LayerTileHelper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import tracking.ClickTracker
import map.zoom.LayerCapabilities

class MapProgressCardV2 : FrameLayout, MapProgressView, MapDataService.LoadStateListener {
    /**
     * Stays null until the inflation coroutine binds the layout. Methods read it into a local and
     * return early, so calls made before inflation change nothing.
     */
    private var binding: MapProgressViewV2Binding? = null
    private var calendar: Calendar? = null
    /**
     * The current layer type, written by updateTimeLayout. It is -1 until the first layer arrives,
     * and every VIP, trial and preferential-sku check reads it.
     */
    private var layerType = -1
    /**
     * Holds the zoom level captured in onMapProgressModeChange. permissionViewShow sends its
     * tracking events only when the current zoom level differs from this value.
     */
    private var previousMapLayer = -1
    private var progressMode = -1
    private var layerChangeModel: LayerModel? = null
    private val logTag = "MapProgressCardV2"

    /**
     * Limits the guide animation to one run per card instance, on top of the persisted run
     * counter.
     */
    private var lottieShown = false
    /**
     * While true, the pauseState setter ignores every write. Only the play button,
     * setIsPauseByUser, isPauseByUser and a change to a VIP layer in onMapProgressModeChange clear
     * or set it.
     */
    private var pauseByUser = false
    /**
     * Backing value of pauseState. It is written inside the deferred block of the setter, so it
     * can keep its old value until inflation has finished.
     */
    private var paused = false
    private var hasPreferentialSku = false
    /**
     * The layer type of the last LayerModel handled. onMapProgressModeChange compares against it
     * to detect a layer change while paused.
     */
    private var progressLayerType = -1
    /**
     * Whether the dot on the 48h button may still be shown. It is cleared for good once
     * showDot48hIfNeeded finds the preference already set, or once the user switches to layer 2.
     */
    private var showDot48h = true
    private val loadingDrawable: AnimationDrawable
    /**
     * Stays null when the view has no lifecycle scope. In that case binding is never set and every
     * deferred action returns early.
     */
    private var initJob: Job? = null
    /**
     * The copy-on-write list lets callbacks iterate over it while listeners are being added. No
     * duplicate check is made on add, so a listener added twice receives each event twice.
     */
    private val eventListeners = CopyOnWriteArrayList<MapProgressListener>()

    /**
     * Formats in GMT on purpose. Times are first shifted by timeZoneShift, so the GMT wall clock
     * shows the target local time whatever the device zone is.
     */
    private val timeFormat =
        SimpleDateFormat(
            ResourceUtil.getString(com.alnenor.common.R.string.date_format_m_d_with_space),
            Locale.getDefault()
        ).apply { timeZone = TimeZone.getTimeZone("GMT+00:00") }
    /**
     * Offset in seconds, added to epoch seconds before the *1000 conversion. For example, a frame
     * time of 3600 with a shift of 28800 becomes 32400000 ms, which the GMT formatter shows as
     * 09:00.
     */
    private var timeZoneShift: Long = 0

    private val homeTipsViewModel: HomeTipsViewModel by activityViewModels()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // The drawable resource must be an animation-list, because the cast throws otherwise.
        loadingDrawable = ContextCompat.getDrawable(
            context, R.drawable.map_loading_drawable
        ) as AnimationDrawable
        // Inflation runs in the lifecycle scope. Everything that touches binding waits for this
        // job through waitForJobAndExecute.
        initJob = getLifecycleScopeOrNull()?.launch {
            if (binding != null) return@launch
            // The inflater may return null, and in that case the apply block and addView are
            // skipped.
            CoroutineLayoutInflater(context).inflate(R.layout.map_progress_view_v2, {
                MapProgressViewV2Binding.bind(it)
            }, this@MapProgressCardV2)?.apply {
                binding = this
                // Puts the card into the loading state before it is attached, so the bar never
                // shows an empty play state.
                showLoadingType()
                addView(root)
            }
        }
    }

    private val layerProgressListener = object : MapDataService.LayerLoadProgressListener {
        override fun changeLayerLoadProgress(progress: Int, animating: Boolean) {
            // Load progress drives the UI only for VIP layers or non-trial layers. A trial layer
            // that is not VIP keeps whatever state the permission views set.
            if (FeatureToggles.layerSettings.current().isVipLayer(layerType) || !FeatureToggles.layerSettings.current().isTrialLayer(layerType)) {
                // A progress value of 100 or more counts as finished. Anything lower keeps the
                // loading overlay and passes the value on to the bar.
                if (progress >= 100) {
                    changeToPlayType()
                } else {
                    changeToLoadingType(progress, animating)
                }
            }

        }
    }

    /**
     * Disables play, shows the loading overlay and spinner, forwards the progress to the bar and
     * replaces the time text with the loading string. changeToPlayType later looks for that exact
     * string.
     */
    private fun changeToLoadingType(progress: Int, animating: Boolean = false) {
        val binding = binding ?: return
        AppLog.logDebug(logTag, "changeToLoadingType")
        binding.playButton.isEnabled = false
        binding.ivLoadingBac.setVisible()
        binding.ivLoadingView.setVisible()
        binding.mapProgress.changeToLoadingType(animating)
        binding.mapProgress.changeLoadingProgress(progress)
        binding.ivLoadingView.setImageDrawable(loadingDrawable)
        binding.mapProgress.hideFakeProgress()
        setProgressTimeText(ResourceUtil.getString(R.string.map_loading), "changeToLoadingType", "progress=$progress, resetProgress=$animating")
        loadingDrawable.start()
    }

    /**
     * Re-enables play and hides the loading overlay.
     */
    private fun changeToPlayType() {
        val binding = binding ?: return
        AppLog.logDebug(logTag, "changeToPlayType")
        binding.playButton.isEnabled = true
        binding.ivLoadingBac.setGone()
        binding.ivLoadingView.setGone()
        binding.mapProgress.changeToPlayType()
        val txt = binding.tvProgressTime.text
        // The time text is rewritten only while it still shows the loading string, so a time
        // already written by a frame callback is kept.
        if (txt == ResourceUtil.getString(R.string.map_loading)) {
            binding.mapProgress.getFirstCalendar()?.let {
                setProgressTimeText(
                    timeFormat.format(it.time.time),
                    "changeToPlayType", "从加载状态切换到播放状态, firstCalendar=${it.time}"
                )
            }

        }
    }

    /**
     * Both callbacks go through the pauseState setter. A loading change resumes playback, pause()
     * pauses it, and both are ignored while the user has paused.
     */
    private val onPlayEventListener = object : MapDataService.LayerSelectionListener {
        override fun onLoadingChanged(loading: Boolean) {
            waitForJobAndExecute { pauseState = false }
        }

        override fun pause() {
            waitForJobAndExecute { pauseState = true }
        }

        override fun onLayerSelected(
            result: LayerSelectionResult?, type: Int, entity: PhotoMapLjEntity?
        ) {
        }
    }
    private val layerChangeListener = object : MapDataService.ResultListener {
        override fun onResult(modelBeen: LayerModel) {
            // The lock is on the class object, so model updates from all card instances are
            // serialized. The real work is still deferred by waitForJobAndExecute.
            synchronized(MapProgressCardV2::class.java) {
                onMapProgressModeChange(modelBeen)
            }
        }
    }
    private val imageLoadListener = object : MapImageService.OnImplementListener() {
        override fun onLoading(loading: Boolean) {
            super.onLoading(loading)
            // Only while visible and with the mask test enabled. It hides the unlock text, counts
            // a frame for the current zoom level each time loading starts, and posts (loading,
            // true) to the shared tips view model.
            if (visibility == VISIBLE && isSvipAbTestEnabled()) {
                binding?.tvSvipUnlock?.setInvisible()
                if (loading) {
                    MapImageService.getInstance()
                        .incrementFrameCount(MapDataService.getInstance().currentZoomLevel)
                }
                homeTipsViewModel.showMapTipsView.postValue(Pair(loading, true))
            }
        }

        override fun onFrame(
            starty: Calendar?, endTime: Calendar?, loadedCount: Int, totalCount: Int, layerType: Int
        ) {
            super.onFrame(starty, endTime, loadedCount, totalCount, layerType)
            if (visibility != VISIBLE) return
            val binding = binding ?: return
            // Uses the card's own layerType, not the callback parameter of the same name, which is
            // compared with the zoom level below.
            val isPermissible =
                FeatureToggles.layerSettings.current().isVipLayer(this@MapProgressCardV2.layerType) ||
                    !FeatureToggles.layerSettings.current().isTrialLayer(this@MapProgressCardV2.layerType)
            // The first frame that loads while the spinner is visible switches the card to play,
            // but only for layers the progress listener would also handle.
            if (loadedCount > 0 && totalCount > 0 && binding.ivLoadingView.visibility == VISIBLE && isPermissible) {
                changeToPlayType()
            }
            // When every frame has loaded, the bar is refreshed with the start time as both ends.
            // Otherwise it spans start to end. A callback layerType of -1 applies to any zoom
            // level, and any other value must match the current one.
            if (loadedCount == totalCount && loadedCount > 0) {
                if (layerType != -1 && layerType != MapDataService.getInstance().currentZoomLevel) return
                binding.mapProgress.refreshProcessBar(starty, starty, isPermissible)
            } else {
                if (layerType != -1 && layerType != MapDataService.getInstance().currentZoomLevel) return
                binding.mapProgress.refreshProcessBar(starty, endTime, isPermissible, totalCount > 0)
            }
            // A null end time leaves the time text unchanged.
            endTime ?: return
            setProgressTimeText(timeFormat.format(endTime.time.time),
                "onUpdateProgress",
                "currIndex=$loadedCount, totalCount=$totalCount, layerType=$layerType, calendar=${endTime.time}"
            )
        }

        // Under the mask test, playing a non-VIP layer shows the unlock text and hides the fake
        // progress.
        override fun onPlay() {
            super.onPlay()
            if (!isSvipAbTestEnabled()) return
            val vip = FeatureToggles.layerSettings.current().isVipLayer(layerType)
            if (vip) return
            binding?.tvSvipUnlock?.setVisible()
            binding?.mapProgress?.hideFakeProgress()
            homeTipsViewModel.showMapTipsView.postValue(Pair(false, false))
            val zoom = MapDataService.getInstance().currentZoomLevel
            // Uses the per-zoom frame count that onLoading increments.
            val loadedFrames = MapImageService.getInstance().getFrameCount(zoom)
            // Once the loaded frames reach the layer's maximum, the frame flag for that zoom level
            // is cleared. The pauseState setter repeats this check on pause.
            if (loadedFrames >= LayerRules.maxFrames(zoom)) {
                MapImageService.getInstance().putFrameFlag(zoom, false)
            }
        }
    }

    private fun initSwitchBtn() {
        val binding = binding ?: return
        // The typeface is applied in a callback, which may run after updateTimeLayout below.
        FontUtil.getDINProBold(context) {
            binding.btn2h.typeface = it
            binding.btn48h.typeface = it
        }
        updateTimeLayout(MapDataService.getInstance().currentZoomLevel)
    }

    private fun setSvipUnlockClickListener() {
        val binding = binding ?: return
        binding.tvSvipUnlock.setOnClickListener { onUnlockClicked(it) }
    }

    /**
     * Records the click, tells the listeners that loading is off, then opens the VIP center with a
     * page source derived from the current zoom level.
     */
    private fun onUnlockClicked(view: View?) {
        ClickTracker.trackViewClick(view)
        val permissionPopName = MapLayerConfig.getPopupName(MapDataService.getInstance().currentZoomLevel)
        PaymentTracker.trackPaymentClick(permissionPopName, null, false)
        MainMapView.setIsVipModelTest(true)
        TimelineTrack.trackMapClick(
            MapDataService.getInstance().currentZoomLevel, "unlock"
        )
        eventListeners.forEach { it.onLoadingChanged(false) }
        val mapLayer = MapDataService.getInstance().currentZoomLevel
        // Only zoom levels 0, 1 and 15 have their own page source. Every other level reports
        // "other".
        val pageSource = when (mapLayer) {
            0 -> "progress_3hmap_rain"
            1 -> "progress_aqi"
            15 -> "progress_wind"
            else -> "other"
        }
        // With feature seven on, the current sku id is passed along, or -1 when there is none.
        if (AbTestUtils.isFeatureSevenEnabled()) {
            VipCenterHelper.startVipCenterWithProduct(
                context, pageSource, MapPayTipsView.currentSku?.id ?: -1
            )
        } else {
            VipCenterHelper.startVipCenter(context, pageSource, "", false, 0)
        }
        // Zoom level 0 reports one label and every other level reports the 48h label.
        if (MapDataService.getInstance().currentZoomLevel == 0) {
            ChartTrack.trackRainfallBarClick(
                "bar_member_unlock"
            )
        } else {
            ChartTrack.trackRainfallBarClick(
                "48h_bar_member_unlock"
            )
        }
    }

    private fun setPlayButtonClickListener() {
        val binding = binding ?: return
        binding.playButton.setOnClickListener { onPlayClicked(it) }
    }

    private fun onPlayClicked(view: View?) {
        ClickTracker.trackViewClick(view)
        // The flag is cleared first so the setter below is not ignored, then set to the new state.
        // After a user pause, programmatic pauseState writes are dropped until play is pressed again.
        pauseByUser = false
        pauseState = !pauseState
        pauseByUser = pauseState
        // Tracks the new state: "pause" after a pause and "play" after a resume.
        TimelineTrack.trackMapClick(layerType, if (pauseState) "pause" else "play")
    }

    private fun setProgressEventListener() {
        val b = binding ?: return
        // Replaces the bar's listener each time the card becomes visible, so only one is ever
        // active.
        b.mapProgress.setOnEventListener(object : MapProgressV2.OnEventListener {
            override fun onProgressEnd() {
                // Tells listeners that progress ended, passing a null calendar and x of -1 plus
                // the current pause state.
                eventListeners.forEach { it.onTimeRangeSelected(this@MapProgressCardV2, null, -1f, pauseState, false, "") }
            }

            override fun onProgressTouch(calendar: Calendar?, x: Float) {
                // Touching the bar pauses playback if it is running. The setter may ignore the
                // write after a user pause, but the play icon is set directly here either way.
                if (!pauseState) {
                    pauseState = true
                    b.playButton.setImageDrawable(ResourceUtils.getDrawable(context, R.drawable.progress_play))
                }
                MapDataService.getInstance().setActive(true)
                MapImageService.getInstance().setPaused(true)
                // The bar reports x as a fraction of its width. With x = 0.5 and a measured width
                // of 600 px, finalX is 300 px.
                val finalX = x * b.mapProgress.measuredWidth.toFloat()
                updateProgressByCalendar(calendar, finalX, true, true)
                if (b.lottie.isAnimating) {
                    b.lottie.pauseAnimation()
                    b.lottie.setGone()
                }
                // Saving 3 makes the stored count greater than 2, so showGuideLottie never plays
                // the guide again once the user has touched the bar.
                PreferenceStore.getInstance().put("map_guide_lottie_count", 3)
            }

            override fun onFakeProgressEnd() {
                if (b.mapProgress.isFakeProgressVisible() && b.progressV2.isVisible) {
                    b.progressV2.setGone()
                }
                // Falls back to index 0 when the bar has no fake progress index.
                MapImageService.getInstance().checkLayerSwitch(b.mapProgress.getFakeProgressIndex() ?: 0)
            }

            @SuppressLint("SetTextI18n")
            override fun onProgress(calendar: Calendar?, fakeProgressVisible: Boolean, isAbility: Boolean) {
                this@MapProgressCardV2.calendar = calendar
                if (FeatureToggles.layerSettings.current().isVipLayer(layerType) || !FeatureToggles.layerSettings.current().isTrialLayer(layerType)) {
                    if (isAbility) {
                        val drawEntities = ImageCache.getInstance().getSortedEntities()
                        val showTime = this@MapProgressCardV2.calendar?.time?.time.orZeroLong()
                        var drawPointerTime = showTime
                        var maxTime = (drawEntities.lastOrNull()?.time.orZeroLong() + timeZoneShift) * 1000
                        // While the fake progress is visible, the raw dragged time is shown
                        // without snapping.
                        if (fakeProgressVisible) {
                            setProgressTimeText(
                                timeFormat.format(showTime),
                                "onProgress_UserDrag", "showTime=$showTime, fixTime=$showTime, maxTime=$maxTime, drawPointerTime=${this@MapProgressCardV2.calendar?.time}"
                            )
                            return
                        }
                        // 普通用户在预测播放时，最大时间就是模拟播放完成的帧的时间
                        if (!FeatureToggles.layerSettings.current().isVipLayer(layerType) && layerType == 1) {
                            val forecastEntity = drawEntities.firstOrNull { it?.isForecastImage.orFalse() }
                            if (forecastEntity != null) {
                                // With this cap, a drag past the first forecast frame still
                                // displays that frame's time.
                                maxTime = (forecastEntity.time + timeZoneShift) * 1000
                            }
                        }
                        // Nearest-frame search. With showTime 10:07 and frames at 10:00, 10:10 and
                        // 10:20, the gaps are 7, 3 and 13 minutes, so 10:10 wins. A strict < keeps
                        // the earlier frame on a tie.
                        var dev = Long.MAX_VALUE
                        for (each in drawEntities) {
                            val time = (each?.time.orZeroLong() + timeZoneShift) * 1000
                            val development = abs(showTime - time)
                            if (development < dev) {
                                drawPointerTime = time.coerceAtMost(maxTime)
                                dev = development
                            }
                        }

                        setProgressTimeText(
                            timeFormat.format(drawPointerTime),
                            "onProgress_UserDrag", "showTime=$showTime, fixTime=$drawPointerTime, maxTime=$maxTime, drawPointerTime=${this@MapProgressCardV2.calendar?.time}"
                        )
                    }
                    // Listeners get the raw calendar, not the snapped time. This also happens when
                    // isAbility is false.
                    eventListeners.forEach { it.onTimeSelected(this@MapProgressCardV2, calendar, -1f) }
                }
            }
        })
    }

    /**
     * Picks the cached frame nearest the calendar, or nearest the current time when the calendar
     * is null. It then pushes that frame to MapImageService and reports its time to the listeners.
     * It is synchronized on the instance.
     */
    @Synchronized
    private fun updateProgressByCalendar(
        calendar: Calendar?, x: Float, draging: Boolean, doubleTap: Boolean
    ) {
        val drawEntities = ImageCache.getInstance().getSortedEntities()
        // With an empty cache nothing is selected and no listener is notified.
        if (drawEntities.isEmpty()) return
        val gmt = Calendar.getInstance(TimeZone.getTimeZone("GMT+00:00"))
        var preferredIndex = 0
        var timeDev: Long = -1
        var lastRealWeatherIndex = 0
        for (index in drawEntities.indices) {
            val each = drawEntities.getOrNull(index) ?: continue
            val isMaxValidAndPre = layerType == 0 && each.isForecastImage
            // A frame counts only if it has a bitmap, is a tile, or is a forecast frame on layer
            // 0.
            if (each.bitmapDescriptor == null && !each.isTile && !isMaxValidAndPre) continue
            // Each counted forecast frame sets the value to its index minus one. With frames 3, 4
            // and 5 as forecast, the value ends at 4.
            if (drawEntities[index]?.isForecastImage.orFalse()) {
                lastRealWeatherIndex = index - 1
            }
            // For layer 15 without VIP, the limit becomes the last index, so no frame is excluded.
            if (layerType == 15 && !FeatureToggles.layerSettings.current().isVipLayer(15)) {
                lastRealWeatherIndex = drawEntities.size - 1
            }

            gmt.timeInMillis = (each.time + timeZoneShift) * 1000
            val development = abs((calendar?.timeInMillis ?: System.currentTimeMillis()) - gmt.timeInMillis)
            // The -1 sentinel accepts the first counted frame. A strict > keeps the earliest frame
            // on a tie.
            if (timeDev == (-1).toLong() || timeDev > development) {
                timeDev = development
                preferredIndex = index
            }
        }
        // For layer 1 without VIP, the pick is capped at the computed limit.
        if (!FeatureToggles.layerSettings.current().isVipLayer(1) && layerType == 1) {
            preferredIndex = preferredIndex.coerceAtMost(lastRealWeatherIndex)
        }
        // If no frame was counted, index 0 is used. The entry there may be null, and then no
        // branch applies except the layer 0 one.
        val entity = drawEntities[preferredIndex]
        if (entity is WindEntity) {
            // A wind frame past the limit clears the cached wind entity instead of being
            // dispatched.
            if (!FeatureToggles.layerSettings.current().isVipLayer(15) && preferredIndex > lastRealWeatherIndex) {
                ImageCache.getInstance().windEntity = null
            } else {
                val service = MapImageService.getInstance()
                service.dispatchFrame(entity)
                ImageCache.getInstance().windEntity = entity
                MapImageService.getInstance().selectFrame(entity)
            }
        } else if (entity != null && entity.bitmapDescriptor != null) {
            val entities = ImageCache.getInstance().getSortedEntities()
            val indexOf = entities.indexOf(entity)
            val service = MapImageService.getInstance()
            // The index is looked up in a fresh sorted list, and the bar's fake progress index is
            // passed along as 0 when missing.
            service.applyEntity(
                entity, indexOf, entities.size, -1, false,
                binding?.mapProgress?.getFakeProgressIndex().orZeroInt()
            )
            MapImageService.getInstance().selectFrame(entity, binding?.mapProgress?.getFakeProgressIndex() ?: -1)
            if (layerType == 1) {
                // For layer 1 this decision reads the VIP status of layer 15, not of layer 1.
                if (!FeatureToggles.layerSettings.current().isVipLayer(15) && preferredIndex > lastRealWeatherIndex) {
                    ImageCache.getInstance().windEntity = null
                } else if (entity.windEntity != null) {
                    (ImageCache.getInstance()).windEntity = entity.windEntity
                }
            }
        } else if (entity != null && entity.isTile) {
            MapImageService.getInstance().selectFrame(entity)
            ImageCache.getInstance().setGroundOverlay(null, entity, false)
        } else if (layerType == 0) {
            val entities = ImageCache.getInstance().getSortedEntities()
            val indexOf = entities.indexOf(entity)
            val service = MapImageService.getInstance()
            service.applyEntity(entity, indexOf, entities.size, -1, false)
            service.selectFrame(entity)
        }
        if (eventListeners.isNotEmpty()) {
            // Reports the chosen frame's shifted time. A null entity gives (0 + shift) * 1000.
            gmt.timeInMillis = (entity?.time.orZeroLong() + timeZoneShift) * 1000
            eventListeners.forEach { it.onTimeRangeSelected(this@MapProgressCardV2, gmt, x, draging, doubleTap, "") }
        }
    }

    /**
     * Returns true only for a layer that is neither VIP nor trial.
     */
    private fun isLayerPermitted(layerType: Int): Boolean {
        return !FeatureToggles.layerSettings.current().isVipLayer(layerType) && !FeatureToggles.layerSettings.current().isTrialLayer(layerType)
    }

    /**
     * Waits for inflation, then hands the callback to the bar, which decides when to run it.
     */
    override fun initSuccess(callback: () -> Unit) {
        waitForJobAndExecute {
            this.binding?.mapProgress?.initCallBack { callback() }
        }
    }

    /**
     * Also returns false when the layout is not inflated yet.
     */
    override fun isNeedShowProgressTime(): Boolean {
        return binding?.mapProgress?.isFakeProgressVisible() == false
    }

    override fun isLoading(): Boolean {
        return binding?.ivLoadingView?.visibility == VISIBLE
    }

    override fun setTzshift(shift: Long) {
        timeZoneShift = shift
    }

    /**
     * Returns 1 before the layout exists.
     */
    override fun getCurrentProgressType(): Int {
        return binding?.mapProgress?.type ?: 1
    }

    /**
     * Does nothing unless LayerCapabilities reports the current zoom level as a permission layer.
     */
    override fun changePermissionViewShow() {
        val mapLayer = MapDataService.getInstance().currentZoomLevel
        if (!LayerCapabilities.isPermissionLayer(mapLayer)) return
        changePermissionView(mapLayer)
    }

    /**
     * Removes this card's listeners from both services and clears the outgoing listener list.
     */
    override fun onDestroy() {
        val dataService = MapDataService.getInstance()
        dataService.removeLoadProgressListener(layerProgressListener)
        MapImageService.getInstance().removeImplementListener(imageLoadListener)
        dataService.removeDataListener(layerChangeListener)
        dataService.removeStateListener(this)
        dataService.removeLayerSelectionListener(onPlayEventListener)
        eventListeners.clear()
    }

    /**
     * Each VISIBLE call registers the service listeners at once and defers the click and view
     * setup until inflation is done. initErrorListener defers a second time inside that block.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == VISIBLE) {
            registerListeners()
            waitForJobAndExecute {
                showDot48hIfNeeded()
                setPlayButtonClickListener()
                setProgressEventListener()
                initSwitchBtn()
                setLayoutTimeChangeClickListener()
                setSvipUnlockClickListener()
                initErrorListener()
            }
        }
    }

    override fun getProgressTime(): TextView? {
        return binding?.progressV2
    }

    @SuppressLint("SetTextI18n")
    fun onMapProgressModeChange(layerChangeModel: LayerModel) {
        waitForJobAndExecute {
            val binding = binding ?: return@waitForJobAndExecute
            AppLog.logDebug(
                logTag,
                "layertype " + layerChangeModel.layerType + " duration=" + layerChangeModel.duration + " = availableDuration = " + layerChangeModel.availableDuration
            )
            // When paused and the new model is for a different layer that is VIP, the user pause
            // is cleared before unpausing, so that the setter accepts the write and playback
            // resumes.
            if (pauseState && progressLayerType != layerChangeModel.layerType) {
                val vipLayer =
                    FeatureToggles.layerSettings.current().isVipLayer(layerChangeModel.layerType)
                if (vipLayer) {
                    this@MapProgressCardV2.pauseByUser = false
                    pauseState = false
                }
            }
            progressLayerType = layerChangeModel.layerType
            updateTimeLayout(layerChangeModel.layerType)
            previousMapLayer = MapDataService.getInstance().currentZoomLevel
            binding.tvLayerTitle.setText(LayerTileHelper.getLayerTitle(layerChangeModel.layerType))
            // Permission layers go through judgePermissionView. Other non-VIP layers get the
            // no-permission look. VIP layers hide the overlay if it is showing.
            if (LayerCapabilities.isPermissionLayer(layerChangeModel.layerType)) {
                judgePermissionView(layerChangeModel.layerType)
            } else if (!FeatureToggles.layerSettings.current().isVipLayer(layerChangeModel.layerType)) {
                changeToNoPermissionType(layerChangeModel.layerType)
            } else {
                if (binding.svipViews.visibility == VISIBLE) {
                    updateSvipViews(false)
                    eventListeners.forEach { it.onLoadingChanged(false) }
                }
            }
            // Runs last, so that the bar is configured after the permission views were chosen.
            setMapProgressMode(layerChangeModel)
        }
    }

    override fun setCardEnable(isEnable: Boolean) {
        waitForJobAndExecute {
            val binding = binding ?: return@waitForJobAndExecute
            // Disabling the card means pausing it. The button and touch state change even when the
            // setter ignores the pause.
            pauseState = !isEnable
            binding.playButton.isEnabled = isEnable
            binding.mapProgress.setTouchEnable(isEnable)
        }
    }

    /**
     * Shows the lock overlay and places the lock icon at the end of the freely available part of
     * the bar. Listeners are then told whether the layer is blocked.
     */
    private fun permissionViewShow() {
        waitForJobAndExecute {
            val binding = binding ?: return@waitForJobAndExecute
            if (this@MapProgressCardV2.visibility != VISIBLE) return@waitForJobAndExecute
            val mapLayer = MapDataService.getInstance().currentZoomLevel
            updateSvipViews(true)
            val totalWidth = binding.mapProgress.width.toFloat()
            // Worked example at density 2: a 360 px bar minus 64 px gives 296 px. A ratio of 0.5
            // then places the lock at 16 + 148 = 164 px, with a floor of 20 dp.
            val screenPxWidth = totalWidth - 32.dipToPx(context)
            // A zero duration makes the ratio NaN or infinite, which fails the first test below
            // and falls through to the later branches.
            val availableRatio = binding.mapProgress.availableDuration.orZeroInt()
                .toFloat() / binding.mapProgress.duration
            if (availableRatio.orZeroFloat() > 0 && availableRatio < 1) {
                var marginStart = 8.dpToPx().toInt() + screenPxWidth * availableRatio
                marginStart = marginStart.coerceAtLeast(20.dipToPx(context))
                (binding.svipBg.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                    it.leftMargin = 6.dpToPx().toInt()
                    binding.svipBg.layoutParams = it
                }
                (binding.ivSVipLock.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                    it.leftMargin = marginStart.toInt()
                    binding.ivSVipLock.layoutParams = it
                }
                binding.ivSVipLock.setPadding(0, 0, 0, 0)
                binding.mapProgress.updateFakeProgressMargin(marginStart.toInt())
            } else if (mapLayer == 1 && availableRatio == 1f) {
                updateSvipViews(false)
            } else {
                (binding.svipBg.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                    it.leftMargin = 0.dpToPx().toInt()
                    binding.svipBg.layoutParams = it
                }
                // With no partial ratio, the lock sits at a quarter of the bar width plus 35 dp,
                // and the fake progress is hidden.
                val marginStart = binding.mapProgress.width * 0.25f + 35.dpToPx().toInt()
                binding.svipBg.setPadding(0, 0, 0, 0)
                (binding.ivSVipLock.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                    it.leftMargin = marginStart.toInt()
                    binding.ivSVipLock.layoutParams = it
                }
                binding.ivSVipLock.setPadding(0, 0, 0, 0)
                binding.mapProgress.hideFakeProgress()
            }
            eventListeners.forEach { it.onLoadingChanged(LayerCapabilities.isBlocked(mapLayer)) }
            if (previousMapLayer != mapLayer) {
                if (mapLayer == 0) {
                    ChartTrack.trackRainfallBar("rainfall_bar_member")
                } else if (mapLayer == 2) {
                    ChartTrack.trackRainfallBar("48h_rainfall_bar_member")
                }
            }
        }
    }

    /**
     * Frees layers that are neither VIP nor trial show the positioned overlay. Non-VIP trial
     * layers get the no-permission look. VIP layers hide the overlay if it is showing.
     */
    private fun judgePermissionView(imageContentType: Int) {
        waitForJobAndExecute {
            val binding = binding ?: return@waitForJobAndExecute
            if (isLayerPermitted(imageContentType)) {
                permissionViewShow()
            } else if (!FeatureToggles.layerSettings.current().isVipLayer(imageContentType)) {
                changeToNoPermissionType(imageContentType)
            } else {
                if (binding.svipViews.visibility == VISIBLE) {
                    updateSvipViews(false)
                    eventListeners.forEach { it.onLoadingChanged(false) }
                }
            }
        }
    }

    override fun isPreferentialSku(hasPreferentialSku: Boolean) {
        waitForJobAndExecute {
            val binding = binding ?: return@waitForJobAndExecute
            this@MapProgressCardV2.hasPreferentialSku = hasPreferentialSku
            // Acts only while the unlock text is showing. For layers 0 and 2 with a preferential
            // sku it is hidden when isLayerPermitted is false, meaning the layer is VIP or trial.
            if (binding.tvSvipUnlock.visibility == VISIBLE) {
                binding.svipViews.visibility = VISIBLE
                val permitted = isLayerPermitted(layerType)

                if ((hasPreferentialSku && (layerType == 0 || layerType == 2)) && !permitted) {
                    binding.tvSvipUnlock.visibility = GONE
                } else {
                    binding.tvSvipUnlock.visibility = VISIBLE
                }
            }
        }
    }

    override fun userLogin(isvip: Boolean) {}

    /**
     * Forces a pause, hides the loading overlay and sets the bar to no-permission. The lock is
     * placed flush left with 12 dp of start padding.
     */
    private fun changeToNoPermissionType(mapType: Int) {
        waitForJobAndExecute {
            val binding = binding ?: return@waitForJobAndExecute

            AppLog.logDebug(logTag, "changeToNoPermissionType")
            pauseState = true
            binding.ivLoadingBac.setGone()
            binding.ivLoadingView.setGone()
            binding.mapProgress.changeToNoPermissionType()
            updateSvipViews(true)
            (binding.ivSVipLock.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                it.leftMargin = 0
                binding.ivSVipLock.layoutParams = it
            }
            binding.ivSVipLock.setPadding(12.dpToPx().toInt(), 0, 0, 0)
            binding.svipBg.setPadding(0, 0, 0, 0)
            (binding.svipBg.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                it.leftMargin = 0.dpToPx().toInt()
                binding.svipBg.layoutParams = it
            }
        }
    }

    private fun changePermissionView(mapLayer: Int) {
        waitForJobAndExecute {
            val binding = binding ?: return@waitForJobAndExecute
            // The VIP test reads mapLayer, while the trial test reads the current zoom level.
            if (FeatureToggles.layerSettings.current().isVipLayer(mapLayer) || FeatureToggles.layerSettings.current().isTrialLayer(MapDataService.getInstance().currentZoomLevel)) {
                if (!FeatureToggles.layerSettings.current().isVipLayer(mapLayer)) {
                    changeToNoPermissionType(mapLayer)
                    eventListeners.forEach { it.onLoadingChanged(false) }
                } else {
                    if (binding.svipViews.visibility == VISIBLE) {
                        updateSvipViews(false)
                        eventListeners.forEach { it.onLoadingChanged(false) }
                    }
                }
            } else {
                permissionViewShow()
            }
            updateTimeLayout(mapLayer)
            this@MapProgressCardV2.invalidate()
        }
    }

    /**
     * Besides styling the toggle, this writes the layerType field that the permission and sku
     * checks read.
     */
    private fun updateTimeLayout(layerType: Int) {
        AppLog.logDebug(logTag, "设置时间布局===$layerType")
        val binding = binding ?: return
        this@MapProgressCardV2.layerType = layerType
        binding.layoutTimeChange.setVisibility(VISIBLE)
        when (layerType) {
            // In the first group the left button is highlighted, and in the second group the right
            // one. Any other layer hides the toggle.
            0, 3, 9, 10 -> {
                binding.btn2h.setBackgroundResource(R.drawable.bg_rain_layer_change_btn_selected_v2)
                binding.btn48h.background = null
                binding.btn48h.setPadding(PixelUtils.dipToPx(context, 5f).toInt(), 0, 0, 0)
            }

            2, 4, 11, 12 -> {
                binding.btn48h.setBackgroundResource(R.drawable.bg_rain_layer_change_btn_selected_v2)
                binding.btn2h.background = null
                binding.btn48h.setPadding(0, 0, 0, 0)
            }

            else -> binding.layoutTimeChange.setVisibility(GONE)
        }
        // Button labels by group. Layers 0 and 2 use the 3h/48h texts, and the other paired layers
        // use the 2h/30h texts.
        when (layerType) {
            0, 2 -> {
                binding.btn2h.setText(ResourceUtil.getString(R.string.map_progress_3h))
                binding.btn48h.setText(ResourceUtil.getString(R.string.map_progress_48h))
            }

            3, 4, 9, 10, 11, 12 -> {
                binding.btn2h.setText(ResourceUtil.getString(R.string.map_progress_2h))
                binding.btn48h.setText(ResourceUtil.getString(R.string.map_progress_30h))
            }
        }
    }

    private fun setLayoutTimeChangeClickListener() {
        val binding = binding ?: return
        binding.layoutTimeChange.setOnClickListener { onLayerTimeChangeClicked(binding, it) }
    }

    private fun onLayerTimeChangeClicked(binding: MapProgressViewV2Binding, view: View) {
        ClickTracker.trackViewClick(view)
        // While MapImageService uses video, the switch is refused with a toast.
        if (MapImageService.getInstance().useVideo) {
            ToastUtils.show(this@MapProgressCardV2.context, R.string.layer_changing)
            return
        }
        val dataService = MapDataService.getInstance()
        // Switches between the short-range and long-range variant of the current layer
        val targetLayer = when (dataService.currentZoomLevel) {
            0 -> 2
            2 -> 0
            3 -> 4
            4 -> 3
            9 -> 11
            10 -> 12
            11 -> 9
            12 -> 10
            else -> -1
        }
        TimelineTrack.trackMapClick(dataService.currentZoomLevel, "map_btn")
        // The first switch to layer 2 hides the 48h dot for the rest of this instance.
        if (targetLayer == 2 && showDot48h) {
            showDot48h = false
            binding.dot48h.visibility = GONE
        }
        // The default layer is changed only when a listener exists to act on the switch.
        if (eventListeners.isNotEmpty()) {
            if (targetLayer == 2) {
                dataService.defaultLayer = AppConstants.flagOne
            }
            eventListeners.forEach { listener: MapProgressListener -> listener.onProgressChanged(targetLayer) }
        }
        updateTimeLayout(targetLayer)
    }

    override fun addOnEventListener(listener: MapProgressListener?) {
        // A null listener is ignored.
        eventListeners.add(listener ?: return)
    }

    override fun requestError() {
        waitForJobAndExecute {
            binding?.errorLayout?.visibility = VISIBLE
        }
    }


    override fun onFinish() {}

    /**
     * Registers this card's listeners with both services.
     */
    private fun registerListeners() {
        val dataService = MapDataService.getInstance()
        dataService.addLayerLoadListener(layerProgressListener)
        dataService.addLayerSelectionListener(onPlayEventListener)
        dataService.addStateListener(layerChangeListener)
        MapImageService.getInstance().addImplementListener(imageLoadListener)
    }

    private fun initErrorListener() {
        waitForJobAndExecute {
            val binding = binding ?: return@waitForJobAndExecute
            val errorText = ResourceUtil.getString(R.string.map_progress_error_des2)
            val underlined = SpannableString(errorText)
            // Underlines the whole error text.
            underlined.setSpan(UnderlineSpan(), 0, errorText.length, 0)
            binding.tvFail2.text = underlined
            // Tapping the error area hides it and requests map data again with request type 4.
            binding.errorLayout.setOnClickListener {
                ClickTracker.trackViewClick(it)
                binding.errorLayout.setGone()
                MapDataService.getInstance().requestMapData(binding.root.context, requestType = 4)
            }
            MapDataService.getInstance().addLoadStateListener(this@MapProgressCardV2)
        }
    }

    override fun root() = this

    override fun onResume() {}

    override fun onPause() {}

    /**
     * Shows or hides the lock overlay and the unlock text. Hiding always removes the fake progress
     * as well.
     */
    private fun updateSvipViews(show: Boolean) {
        val binding = binding ?: return
        if (show) {
            binding.svipViews.visibility = VISIBLE
            // The fake progress is kept only for layer 0 while the mask test is enabled.
            if (layerType != 0 || !isSvipAbTestEnabled()) {
                binding.mapProgress.hideFakeProgress()
            }
            val permitted =
                FeatureToggles.layerSettings.current().isVipLayer(layerType) || FeatureToggles.layerSettings.current().isTrialLayer(layerType)
            // The unlock text is hidden for layers 0 and 2 when a preferential sku exists and the
            // layer is VIP or trial.
            if ((hasPreferentialSku && (layerType == 0 || layerType == 2)) && permitted) {
                binding.tvSvipUnlock.visibility = GONE
            } else {
                // For layer 0 under the test, the method returns here and leaves the unlock text
                // as it was.
                if (isSvipAbTestEnabled() && layerType == 0) return
                binding.tvSvipUnlock.visibility = VISIBLE
            }
        } else {
            binding.svipViews.visibility = GONE
            binding.tvSvipUnlock.visibility = GONE
            binding.mapProgress.hideFakeProgress()
        }
    }

    /**
     * Enabled unless the mask test is reported as disabled.
     */
    private fun isSvipAbTestEnabled(): Boolean {
        return !AbTestUtils.isMapMaskTestDisabled()
    }

    /**
     * Sets the flag directly, without going through the pauseState setter.
     */
    override fun setIsPauseByUser(pause: Boolean) {
        pauseByUser = pause
    }

    internal var isPauseByUser: Boolean
        get() = pauseByUser
        set(value) { pauseByUser = value }

    internal fun getBinding(): MapProgressViewV2Binding? = binding

    internal fun callChangeToPlayType() = changeToPlayType()

    private fun showLoadingType() {
        this.changeToLoadingType(0, false)
    }

    /**
     * The dot shows only when the preference has not been set yet. The preference is then saved at
     * once, so later instances never show it.
     */
    private fun showDot48hIfNeeded() {
        val binding = binding ?: return
        val showDot = PreferenceStore.getInstance().get(
            "showMapProgressDotV2", false
        )
        this.showDot48h = !showDot
        if (this.showDot48h) {
            binding.dot48h.visibility = VISIBLE
            PreferenceStore.getInstance().put("showMapProgressDotV2", true)
        }
    }

    /**
     * Writes the time label. changeToPlayType relies on this text to detect the loading state.
     */
    private fun setProgressTimeText(text: String, from: String, msg: String = "") {
        binding?.tvProgressTime?.text = text
    }

    override fun isPause(): Boolean = pauseState

    override fun setPause(isPause: Boolean) {
        pauseState = isPause
    }

    /**
     * Single switch for playback. Pausing marks the data service active, pauses the image service,
     * cancels the bar and clears the frame flag once the frame limit is reached. Resuming reverses
     * the service state and starts the animation.
     */
    private var pauseState: Boolean
        get() = paused
        set(value) {
            // While the user has paused, the write is dropped entirely and paused is not updated.
            if (pauseByUser) return
            waitForJobAndExecute {
                paused = value
                val binding = binding ?: return@waitForJobAndExecute
                if (value) {
                    MapDataService.getInstance().setActive(true)
                    MapImageService.getInstance().setPaused(true)
                    binding.playButton.setImageDrawable(ResourceUtils.getDrawable(context, R.drawable.progress_play))
                    binding.mapProgress.cancelProgress()
                    val zoom = MapDataService.getInstance().currentZoomLevel
                    val loadedFrames = MapImageService.getInstance().getFrameCount(zoom)
                    if (loadedFrames >= LayerRules.maxFrames(zoom)) {
                        MapImageService.getInstance().putFrameFlag(zoom, false)
                    }
                } else {
                    MapDataService.getInstance().setActive(false)
                    if (shouldShowFakeProgress()) {
                        // 播放状态
                        MapImageService.getInstance().jumpToLatestValid()
                    }
                    MapImageService.getInstance().playAnimation()
                    MapImageService.getInstance().startAnimation()
                    binding.playButton.setImageDrawable(ResourceUtils.getDrawable(context, R.drawable.progress_pause))
                }
            }
        }

    /**
     * Copies the model into the bar and converts its epoch-second times into shifted GMT
     * calendars.
     */
    @SuppressLint("SetTextI18n")
    private fun setMapProgressMode(layerChangeModel: LayerModel) {
        waitForJobAndExecute {
            val binding = binding ?: return@waitForJobAndExecute
            progressMode = layerChangeModel.layerType
            if (layerChangeModel.layerType == 0 && binding.mapProgress.isFakeProgressVisible()) {
                binding.mapProgress.apply {
                    hideFakeProgress()
                }
            }
            this@MapProgressCardV2.layerChangeModel = layerChangeModel
            binding.mapProgress.type = layerChangeModel.type
            binding.mapProgress.interval = layerChangeModel.interval
            binding.mapProgress.duration = layerChangeModel.duration
            binding.mapProgress.mapLayerType = layerChangeModel.layerType
            binding.mapProgress.availableDuration = layerChangeModel.availableDuration
            val startTime = Calendar.getInstance(TimeZone.getTimeZone("GMT+00:00"))
            // For example, a start of 1000 s with a shift of 3600 s gives 4600000 ms.
            startTime.timeInMillis = (layerChangeModel.startTime
                .orZeroLong() + timeZoneShift) * 1000
            // A middle time of 0 or less clears the bar's middle calendar.
            if (layerChangeModel.middleTime > 0) {
                val middleTime = Calendar.getInstance(TimeZone.getTimeZone("GMT+00:00"))
                middleTime.timeInMillis =
                    (layerChangeModel.middleTime + timeZoneShift) * 1000
                binding.mapProgress.setMiddleCalendar(middleTime)
            } else {
                binding.mapProgress.setMiddleCalendar(null)
            }
            binding.mapProgress.setLastCalendar(startTime)
            binding.mapProgress.calendar = startTime
            binding.mapProgress.setProgressMode(layerChangeModel)
            if (layerChangeModel.layerType == 1) {
                // Layer 1 gets a forecast window of 120 minutes.
                binding.mapProgress.forecastDuration =
                    TimeUnit.HOURS.toMinutes(2)
            }
            binding.mapProgress.refresh()
            changePermissionViewShow()
            // VIP layers start in the loading state. Other layers show the bar's first time
            // straight away.
            if (FeatureToggles.layerSettings.current().isVipLayer(layerChangeModel.layerType)) {
                changeToLoadingType(0, false)
            }else{
                binding.mapProgress.getFirstCalendar()?.let {
                    setProgressTimeText(
                        timeFormat.format(it.time.time),
                        "setMapProgressMode_NoPermission", "layerType=${layerChangeModel.layerType}, firstCalendar=${it.time}"
                    )
                }
            }
            setDot(layerChangeModel.layerType)
        }
    }

    /**
     * Shows the 48h dot only for layer 0 while the dot flag still allows it, and hides it for
     * every other layer.
     */
    private fun setDot(layerType: Int) {
        waitForJobAndExecute {
            val binding = binding ?: return@waitForJobAndExecute
            when (layerType) {
                0 -> {
                    if (showDot48h) {
                        binding.dot48h.visibility = VISIBLE
                    }
                }

                else -> binding.dot48h.setGone()
            }
        }
    }

    /**
     * True only when the current layer supports forecast, is not VIP, has frames enabled, the mask
     * test is on and the fake progress is visible.
     */
    private fun shouldShowFakeProgress(): Boolean {
        val currentZoomLevel = MapDataService.getInstance().currentZoomLevel
        val validPreForecast = LayerRules.supportsForecast(currentZoomLevel)
        return validPreForecast && !FeatureToggles.layerSettings.current().isVipLayer(currentZoomLevel) && !MapImageService.getInstance().isFrameDisabled(currentZoomLevel) &&
            isSvipAbTestEnabled() && binding?.mapProgress?.isFakeProgressVisible() == true
    }

    // Runs the action directly once the inflation job is done, otherwise after it finishes
    private fun waitForJobAndExecute(action: () -> Unit) {
        // Once the job has ended, the action runs synchronously on the calling thread.
        if (initJob != null && !initJob!!.isActive) {
            action()
        } else {
            // This scope is not tied to the view lifecycle. When initJob is null, join is skipped
            // and the action runs on the next main dispatch.
            CoroutineScope(Dispatchers.Main).launch {
                initJob?.join()
                action()
            }
        }
    }

    override fun showGuideLottie() {
        waitForJobAndExecute {
            val binding = binding ?: return@waitForJobAndExecute
            // 只显示前3次
            val times = (PreferenceStore.getInstance().get("map_guide_lottie_count", 0) as? Int).orZeroInt()
            if (times > 2) return@waitForJobAndExecute
            if (lottieShown) return@waitForJobAndExecute
            lottieShown = true
            // The counter is raised before the animation plays, so an interrupted run still
            // counts.
            PreferenceStore.getInstance().put("map_guide_lottie_count", times + 1)
            binding.lottie.setVisible()
            binding.lottie.playAnimation()
            // The listener hides the view when the animation ends. lottieShown keeps it from being
            // added more than once per instance.
            binding.lottie.addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    binding.lottie.setGone()
                }
            })
        }
    }
}
