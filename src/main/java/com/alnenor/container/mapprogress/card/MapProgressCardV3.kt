/*
 * A card view that keeps a temperature timeline strip, a loading overlay and a glow
 * probability/quality panel in step with the shared map data and map image singletons. It
 * registers its listeners when built and removes them in onDestroy. Layer load progress, frame
 * changes and selection results come in through those listeners and update the strip
 * (TempScrollManager), the overlay (ProgressCardController) or the bound views. Playback state is
 * held in paused and pauseByUser and changed only through setPause, which does nothing while
 * pauseByUser is set. temperatureMode records that frames and hourly temperatures could not be
 * matched, and while it is set most loading-overlay updates are skipped.
 */
package com.alnenor.container.mapprogress.card

import android.content.Context
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.alnenor.business.home.map.permissonview.MapPayTipsView
import com.alnenor.cache.ImageCache
import com.alnenor.extension.gone
import com.alnenor.common.extensions.invisible
import com.alnenor.extension.visible
import com.alnenor.common.extensions.setVisibleOrGone
import com.alnenor.container.maplayer.service.MapDataRequestService
import com.alnenor.container.maplayer.service.MapDataService
import com.alnenor.container.mapprogress.card.binding.CardV3Binding
import com.alnenor.container.mapprogress.card.temp.TempScrollManager
import com.alnenor.container.vipcenter.VipCenterHelper
import com.alnenor.entity.lifeindex.LayerSelectionResult
import com.alnenor.entity.lifeindex.MorningEveningData
import com.alnenor.entity.lifeindex.PhotoMapLjEntity
import com.alnenor.entity.weather.HourlyTemperatureInfo
import com.alnenor.entity.weather.WeatherResultInfo
import com.alnenor.extension.toDisplayText
import com.alnenor.extension.toLongOrZero
import com.alnenor.service.MapImageService
import com.alnenor.ui.colorcardview.CardView
import com.alnenor.util.FontUtil
import com.alnenor.util.PixelUtils
import com.alnenor.util.TemperatureUtils
import com.alnenor.utils.ResourceUtil
import com.alnenor.utils.ToastUtils
import com.alnenor.view.mapprogress.MapProgressListener
import com.alnenor.view.mapprogress.MapProgressView
import com.alnenor.huawei.R
import analytics.TimelineTrack
import map.progress.ProgressCardController
import layer.LayerModel
import feature.FeatureToggles
import weather.hourly.HourlyTemperatureItem
import tracking.ClickTracker
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import org.threeten.bp.OffsetDateTime

/**
 * Also registers itself as a MapDataService load-state listener in initErrorView, and removes that
 * registration in onDestroy.
 */
class MapProgressCardV3 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr), MapProgressView, MapDataService.LoadStateListener {

    private val tag = "MapProgressCardV3"
    /**
     * Declared non-null and built here, then built again in init right after inflation, so the
     * field holds a value even when inflation throws.
     */
    private var binding: CardV3Binding = CardV3Binding(this)

    private var progressHelper: ProgressCardController? = null
    /**
     * Copy-on-write lets dispatch loops run while a listener is added without a
     * ConcurrentModificationException; entries may be null, so every dispatch uses a safe call.
     */
    private val eventListeners = CopyOnWriteArrayList<MapProgressListener?>()
    /**
     * Only setPause writes this, and setPause returns early while pauseByUser is true, so a user
     * pause freezes the value.
     */
    private var paused: Boolean = false
    private var currentLayerModel: LayerModel? = null
    /**
     * Index-aligned with ImageCache's sorted entities and keeps nulls for frames with no matching
     * hour, so updateProgressByTime can look up a temperature with the same frame index.
     */
    private var imageTempItems: List<HourlyTemperatureItem?>? = null
    private var hourlyTemperatures: CopyOnWriteArrayList<HourlyTemperatureInfo>? = null
    /**
     * Set true when frames and hourly temperatures line up for 10 or fewer frames; while it is
     * true the card stays disabled and the listeners skip hiding the loading overlay.
     */
    private var temperatureMode = false
    private var pauseByUser = false
    /**
     * The value is always stored, but it is applied to the strip, the switch button and
     * currentLayerModel only while no point has been selected yet.
     */
    var initLayerModel: LayerModel? = null
        set(value) {
            field = value
            if (tempScrollManager?.selectedPoint == null) {
                tempScrollManager?.selectedPoint = value
                bindSwitchButton(value)
                currentLayerModel = value
            }
        }
    private var tempScrollManager: TempScrollManager? = null
    /**
     * Offset in seconds added to frame times before they are shown. The default 28800 is eight
     * hours; setTzshift replaces it with a value truncated to whole hours.
     */
    private var tzShift = 28800L

    /**
     * Locks on the class object, so result callbacks are serialized across all instances of this
     * card, not only within this one.
     */
    private val layerListener =
        MapDataService.ResultListener { layerModel ->
            synchronized(MapProgressCardV3::class.java) {
                onLayerModelChanged(layerModel)
            }
        }

    /**
     * At 100% it either hides the loading overlay or, in temperature mode, retries the
     * frame/temperature match. Below 100% it stops the strip animation and shows loading.
     */
    private val progressListener = MapDataService.LayerLoadProgressListener { progress, _ ->
        val mapLayer = MapDataService.instance.currentZoomLevel
        // 不在展示状态，没有权限，不做 loading 状态更新

        if (visibility == View.INVISIBLE) return@LayerLoadProgressListener
        val layerSettings = FeatureToggles.layerSettingsState.instance
        // Only VIP layers and non-trial layers update loading; trial layers without VIP are left
        // alone.
        if (layerSettings.isVipLayer(mapLayer) || !layerSettings.isTrialLayer(mapLayer)) {
            if (progress >= 100) {
                if (!temperatureMode) {
                    progressHelper?.hideLoading()
                } else {
                    updateTemperatureList()
                }
            } else {
                tempScrollManager?.stopAnimation()
                progressHelper?.showLoading()
            }
        }
    }

    private val selectionListener = object : MapDataService.LayerSelectionListener {
        override fun onLayerSelected(
            result: LayerSelectionResult?,
            totalFrames: Int,
            layer: PhotoMapLjEntity?
        ) {
            eventListeners.forEach {
                it?.onLayerSelected(result, totalFrames, layer)
            }
            // 展示对应数据数据：概率
            val layerData = result?.layerData
            if (result != null && layerData != null) {
                val timeText = formatMorningEveningTime(layerData, result.isMorning)
                binding.tvGlowTime.text = timeText

                // Clamped to 0..100 and null treated as 0, so a probability of 130 shows "100%"
                // with a full bar.
                val percent =
                    layerData.probability?.coerceIn(0, 100) ?: 0
                binding.glowProbProgress.progress = percent
                binding.tvGlowProbValue.text = "$percent%"

                val qualityPercent =
                    layerData.quality?.coerceIn(0, 100) ?: 0
                binding.glowQualProgress.progress = qualityPercent
                binding.tvGlowQualValue.text = "$qualityPercent%"
            } else {
                // A null result falls to the evening prefix, because only an explicit isMorning ==
                // true picks the morning text.
                val timePrefix = when {
                    result?.isMorning == true -> context.getString(R.string.glow_time_prefix_morning)
                    else -> context.getString(R.string.glow_time_prefix_evening)
                }
                binding.tvGlowTime.text = "${timePrefix}--"
                binding.glowProbProgress.progress = 0
                binding.tvGlowProbValue.text = "--"
                binding.glowQualProgress.progress = 0
                binding.tvGlowQualValue.text = "--"
            }
        }

        // Reacts only to layer 5. The temperature list is rebuilt even when the permission check
        // below returns. Outside temperature mode, a true flag clears the user pause and resumes
        // playback, and the selection is reset either way.
        override fun onLoadingChanged(boolean: Boolean) {
            val layer = MapDataService.instance.currentZoomLevel
            if (layer != 5) {
                return
            }
            updateTemperatureList()
            if (!FeatureToggles.layerSettingsState.instance.run {
                    isVipLayer(layer) || !isTrialLayer(
                        layer
                    )
                }) {
                return
            }

            if (!temperatureMode) {
                if (boolean) {
                    pauseByUser = false
                    setPause(false)
                }
                progressHelper?.resetSelection()
            }
        }

        override fun pause() {
            if (!temperatureMode) {
                progressHelper?.hideLoading()
            }
        }
    }

    /**
     * For a visible card on layer 5, scrolls the strip to each frame. Loading is hidden only after
     * a frame past index 0 arrives on a permitted layer outside temperature mode.
     */
    private val imageListener = object : MapImageService.OnImplementListener() {
        override fun onFrame(
            startTime: Calendar?,
            endTime: Calendar?,
            frameIndex: Int,
            totalFrames: Int,
            layerType: Int
        ) {
            if (visibility == View.VISIBLE && layerType == 5) {
                tempScrollManager?.animateScrollTo(frameIndex, totalFrames)
                val layerSettings = FeatureToggles.layerSettingsState.instance
                if (frameIndex > 0 && totalFrames > 0 && (layerSettings.isVipLayer(layerType) || !layerSettings.isTrialLayer(
                        layerType
                    )) && !temperatureMode
                ) {
                    progressHelper?.hideLoading()
                }
            }
        }
    }

    /**
     * Failures are only printed, so a broken layout leaves a card with no listeners and no
     * managers. Listeners are registered before the managers exist; callbacks arriving in between
     * hit null managers, and their safe calls do nothing.
     */
    init {
        try {
            LayoutInflater.from(context)
                .inflate(R.layout.layout_map_progress_card_v3_detail, this, true)
            binding = CardV3Binding(this)
            registerListeners()
            initTempScrollManager()
            initErrorView()
            initPauseButton()
            initLayerButton()
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }
    /**
     * 注册监听
     */
    private fun registerListeners() {
        // The image-service listener is added inside this block but goes to MapImageService, not
        // MapDataService.
        MapDataService.instance.run {
            addResultListener(layerListener)
            addLayerLoadListener(progressListener)
            MapImageService.instance.addImplementListener(imageListener)
            addLayerSelectionListener(selectionListener)
        }
    }

    private fun initPauseButton() {
        binding.ivPlayButton.setOnClickListener { onPauseButtonClick(it) }
    }

    private fun initSwitchButton() {
        // Typefaces are applied when FontUtil calls back; the button highlight is set right away
        // from the current zoom level.
        FontUtil.getDINProBold(context) {
            binding.btnProb.typeface = it
            binding.btnQual.typeface = it
        }
        updateLayerButtons(MapDataService.instance.currentZoomLevel)
    }

    /**
     * 初始化滚动管理
     */
    private fun initTempScrollManager() {
        tempScrollManager = TempScrollManager(context, binding)
        progressHelper = ProgressCardController(context, binding)
        // Dragging the strip pauses playback if it is running; setPause ignores this while
        // pauseByUser is set.
        tempScrollManager?.pauseListener = {
            if (!isPause()){
                setPause(true)
            }
        }
        // Touch end reports a null calendar and -1 progress, which signals the end of the drag
        // rather than a position.
        tempScrollManager?.touchEndListener = {
            eventListeners.forEach {
                it?.onTimeRangeSelected(
                    this,
                    null,
                    -1f,
                    isPause(),
                    false,
                    ""
                )
            }
        }
        // While playing, only the touched time is forwarded; while paused, the card itself jumps
        // the map to the nearest frame.
        tempScrollManager?.touchProgressListener = { calendar, progress, _ ->
            if (!isPause()) {
                eventListeners.forEach {
                    it?.onTimeRangeSelected(
                        this,
                        calendar,
                        -1f,
                        isPause(),
                        false,
                        ""
                    )
                }
            } else {
                updateProgressByTime(calendar, progress)
            }
        }
        // 尚未选中图层时，使用初始图层
        if (tempScrollManager?.selectedPoint == null) {
            initLayerModel?.let {
                tempScrollManager?.selectedPoint = it
                currentLayerModel = it
            }
        }
    }

    /**
     * 数据变化
     */
    fun onLayerModelChanged(layerModel: LayerModel) {
        // layer 切换的时候，如果用户对这个layer有权限就播放
        if (currentLayerModel?.layerType != layerModel.layerType) {
            // On a layer-type change, only VIP layers auto-resume. pauseByUser is cleared first so
            // that setPause is not blocked.
            if (FeatureToggles.layerSettingsState.instance.isVipLayer(layerModel.layerType)) {
                pauseByUser = false
                setPause(false)
            }
        }
        tempScrollManager?.selectedPoint = layerModel
        currentLayerModel = layerModel
        bindSwitchButton(layerModel)
    }

    /**
     * 更换温度数据
     */
    private fun updateTemperatureList() {
        // Pairs each cached frame with the hourly temperature in the same epoch hour. Frame times
        // are seconds, temperature times are ISO offset strings. For example, frame 1700000000 s
        // gives hour 472222, and an entry parsed to any instant within that hour matches. A string
        // that fails to parse falls back to the current time. After find, time holds the matched
        // entry's instant.
        val images = ImageCache.getInstance().getSortedEntities()
        val matched = images.mapIndexed { index, imageEntity ->
            var time = 0L
            val tempEntity = hourlyTemperatures?.find {
                time = try {
                    OffsetDateTime.parse(it?.component1() ?: "").toInstant().toEpochMilli()
                } catch (e: Throwable) {
                    System.currentTimeMillis()
                }
                TimeUnit.MILLISECONDS.toHours(time) == TimeUnit.MILLISECONDS.toHours(
                    imageEntity?.time.toLongOrZero() * 1000
                )
            }
            if (tempEntity != null) HourlyTemperatureItem(tempEntity, time) else null
        }
        val result = matched.filterNotNull()
        // Needs more than 10 matched frames to feed the strip. If either list is empty nothing
        // changes; otherwise the card enters temperature mode and onLoadStart pauses and disables
        // it.
        if (result.isNotEmpty() && result.size > 10) {
            imageTempItems = matched
            temperatureMode = false
            tempScrollManager?.setData(result)
        } else if (images.isNotEmpty() && hourlyTemperatures?.isNotEmpty() == true) {
            temperatureMode = true
            onLoadStart()
        }
    }

    /**
     * Layer 17 highlights the probability button and 18 the quality button. Any other value,
     * including -1 from onLayerButtonClick, hides the toggle.
     */
    private fun updateLayerButtons(layerType: Int) {
        binding.layoutTimeChange.visibility = View.VISIBLE
        when (layerType) {
            17 -> {
                binding.btnProb.setBackgroundResource(R.drawable.bg_rain_layer_change_btn_selected_v2)
                binding.btnQual.background = null
                binding.btnQual.setPadding(PixelUtils.dpToPxSystem(5F).toInt(), 0, 0, 0)
            }
            18 -> {
                binding.btnQual.setBackgroundResource(R.drawable.bg_rain_layer_change_btn_selected_v2)
                binding.btnProb.background = null
                binding.btnQual.setPadding(0, 0, 0, 0)
            }
            else -> {
                binding.layoutTimeChange.visibility = View.GONE
            }
        }
    }

    /**
     * 更换进度条
     */
    private fun updateProgressByTime(time: Calendar?, progress: Float) {
        // Only for layer 5. Each frame's time (seconds) plus tzShift is compared in milliseconds
        // with the touched time, or with now when it is null. The strict > keeps the first frame
        // on ties. Example with tzShift 0: frames at 0 s and 3600 s, touch at 2000 s, diffs
        // 2000000 and 1600000 ms, so index 1.
        if (currentLayerModel?.layerType == 5) {
            val images = ImageCache.getInstance().getSortedEntities()
            // GMT 时区
            val gmtCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+00:00"))
            var minDiff = -1L
            var selectIndex = 0
            images.indices.forEach { index ->
                images.getOrNull(index)?.let { imageEntity ->
                    // 转成 GMT 时间
                    gmtCalendar.timeInMillis = (imageEntity.time + tzShift) * 1000
                    // 找到离 time 差距最小的时间
                    val diff =
                        abs((time?.timeInMillis ?: System.currentTimeMillis()) - gmtCalendar.timeInMillis)
                    if (minDiff == -1L || minDiff > diff) {
                        minDiff = diff
                        selectIndex = index
                    }
                }
            }
            // A frame with no bitmap is switched only when it is a map tile; a non-tile frame
            // without a bitmap leaves the map unchanged.
            images.getOrNull(selectIndex)?.let { imageEntity ->
                if (imageEntity.bitmapDescriptor == null) {
                    if (imageEntity.isTile) {
                        // 如果是地图tile，进行一次图片切换
                        MapImageService.instance.selectFrame(imageEntity)
                        ImageCache.getInstance().setGroundOverlay(null, imageEntity, false)
                    }
                } else {
                    // 进行一次图片切换
                    MapImageService.instance.applyEntity(
                        imageEntity,
                        selectIndex,
                        images.size,
                        -1,
                        false,
                        -1
                    )
                    // 设置图片
                    MapImageService.instance.selectFrame(imageEntity, -1)
                }
            }
            // 显示对应文本
            val temperature = imageTempItems?.getOrNull(selectIndex)?.tempInfo?.let { info ->
                TemperatureUtils.roundDisplayTemperature(info.component2())
            }
            val text = "${temperature.toDisplayText()}°"
            // Listeners get the chosen frame's time shifted by tzShift, with paused and the final
            // flag both true and the rounded temperature text.
            if (eventListeners.isNotEmpty()) {
                // 转成 GMT 时间
                gmtCalendar.timeInMillis =
                    images.getOrNull(selectIndex)?.time.toLongOrZero() * 1000 + tzShift * 1000
                eventListeners.forEach {
                    it?.onTimeRangeSelected(
                        this,
                        gmtCalendar,
                        progress,
                        true,
                        true,
                        text
                    )
                }
            }
        }
    }

    override fun addOnEventListener(listener: MapProgressListener?) {
        eventListeners.add(listener)
    }

    override fun showGuideLottie() {
    }

    override fun initSuccess(callable: () -> Unit) {
    }

    override fun setCardEnable(enable: Boolean) {
    }

    /**
     * Logging in asks MapDataService for data again; logging out does nothing.
     */
    override fun userLogin(isUserLogin: Boolean) {
        if (isUserLogin) {
            MapDataService.instance.requestData(binding.root?.context, null, null, 5, false)
        }
    }

    /**
     * showDisabled runs even when setPause is blocked by pauseByUser.
     */
    override fun onLoadStart() {
        setPause(true)
        progressHelper?.showDisabled()
    }

    /**
     * Loading is read back from the overlay's visibility rather than from a separate flag.
     */
    override fun isLoading() = binding.flLoading.isVisible

    override fun isNeedShowProgressTime() = false

    override fun getProgressTime(): TextView? {
        return null
    }

    override fun onPause() {
    }

    override fun onResume() {
    }

    /**
     * Undoes every registration from init and initErrorView and drops the managers, so any late
     * callback's safe calls become no-ops.
     */
    override fun onDestroy() {
        MapDataService.instance.run {
            removeDataListener(layerListener)
            removeLoadProgressListener(progressListener)
            removeStateListener(this@MapProgressCardV3)
        }
        MapImageService.instance.removeImplementListener(imageListener)
        MapDataService.instance.removeLayerSelectionListener(selectionListener)
        tempScrollManager?.clearScrollListener()
        progressHelper?.stopAnimation()
        eventListeners.clear()
        tempScrollManager = null
        progressHelper = null
    }

    /**
     * Null data is ignored. The list is rebuilt only when the newest cached frame belongs to layer
     * 5; otherwise the temperatures are only stored.
     */
    fun setData(data: WeatherResultInfo?) {
        if (data != null) {
            hourlyTemperatures = data.hourly?.temperature
            ImageCache.getInstance().getSortedEntities().lastOrNull()?.let { imageEntity ->
                if (imageEntity.layerType == 5) {
                    updateTemperatureList()
                }
            }
        }
    }

    /**
     * Layers 17 and 18 show the glow panel and set up the switch buttons; every other layer shows
     * the AQI content.
     */
    fun setMapLayer(layer: Int) {
        when (layer) {
            18, 17 -> {
                binding.flAqiContent.gone()
                binding.clGlowLayout.visible()
                initSwitchButton()
            }
            else -> {
                binding.flAqiContent.visible()
                binding.clGlowLayout.gone()
            }
        }
    }

    /**
     * Pausing marks MapDataService active, pauses the image service and selects the play button.
     * Resuming does the reverse and restarts image playback. The paused field is left unchanged
     * while pauseByUser is true.
     */
    override fun setPause(isPause: Boolean) {
        if (pauseByUser) {
            return
        }
        paused = isPause
        if (isPause) {
            MapDataService.instance.setActive(true)
            MapImageService.instance.setPaused(true)
            binding.ivPlayButton.isSelected = true
            tempScrollManager?.isAutoScrolling = true
        } else {
            MapDataService.instance.setActive(false)
            binding.ivPlayButton.isSelected = false
            MapImageService.instance.playAnimation()
            MapImageService.instance.startAnimation()
            tempScrollManager?.isAutoScrolling = false
        }
    }

    override fun isPause() = paused

    override fun root() = this

    override fun changePermissionViewShow() {
    }

    override fun isPreferentialSku(have: Boolean) {
    }

    override fun getCurrentProgressType(): Int {
        return 2
    }

    /**
     * Truncates toward zero to whole hours. 19800 has remainder 1800 and becomes 18000; -19800 has
     * remainder -1800 and becomes -18000.
     */
    override fun setTzshift(tzshift: Long) {
        var tempTzshift = tzshift
        val rem = tempTzshift % 3600L
        if (rem != 0L)
            tempTzshift -= rem
        tempScrollManager?.timeOffset = tempTzshift
        this.tzShift = tempTzshift
    }

    override fun setIsPauseByUser(pauseByUser: Boolean) {
        this.pauseByUser = pauseByUser
    }

    override fun onFinish() {
    }

    /**
     * Passes -1 when no SKU is current.
     */
    private fun showVipDialog() {
        // 跳转会员中心页面
        VipCenterHelper.startVipCenterWithProduct(
            context,
            "other",
            MapPayTipsView.currentSku?.id ?: -1
        )
    }

    /**
     * Blocked with a toast while the image service uses video. Level 17 switches to 18 and 18 to
     * 17; any other level sends -1 to listeners and hides the toggle.
     */
    private fun onLayerButtonClick(view: View) {
        ClickTracker.trackClick(view)
        TimelineTrack.trackMapClick(MapDataService.instance.currentZoomLevel, "map_btn")
        if (MapImageService.instance.useVideo) {
            ToastUtils.showToast(context, R.string.layer_changing)
            return
        }
        var to: Int = -1
        when (MapDataService.instance.currentZoomLevel) {
            17 -> {
                to = 18
            }
            18 -> {
                to = 17
            }

        }
        eventListeners.forEach {
            it?.onProgressChanged(to)
        }
        updateLayerButtons(to)
    }
    private fun initLayerButton() {
        binding.layoutTimeChange.setOnClickListener { onLayerButtonClick(it) }
    }

    /**
     * Times are epoch seconds. When both are at or below zero, only the prefix and "--" are shown.
     * Clock text uses the device's default zone, but the day check compares calendar days in
     * Asia/Shanghai, so any start on a different day, past or future, gets the tomorrow text, e.g.
     * prefix + tomorrow + " 05:30 ~ 06:10".
     */
    private fun formatMorningEveningTime(
        data: MorningEveningData,
        isMorning: Boolean
    ): String {
        val prefix = if (isMorning) {
            context.getString(R.string.glow_time_prefix_morning)
        } else {
            context.getString(R.string.glow_time_prefix_evening)
        }

        if (data.startTime <= 0 && data.endTime <= 0) {
            return prefix + "--"
        }

        val formatter = SimpleDateFormat("HH:mm", Locale.getDefault())
        val startText =
            if (data.startTime == 0L) "--" else formatter.format(Date(data.startTime * 1000L))
        val endText =
            if (data.endTime == 0L) "--" else formatter.format(Date(data.endTime * 1000L))

        // 检查是否是明天
        val shanghaiTimeZone = TimeZone.getTimeZone("Asia/Shanghai")
        val nowCalendar = Calendar.getInstance(shanghaiTimeZone)
        val glowCalendar = Calendar.getInstance(shanghaiTimeZone).apply {
            timeInMillis = data.startTime * 1000L
        }
        val tomorrowText =
            if (nowCalendar.get(Calendar.YEAR) != glowCalendar.get(Calendar.YEAR) ||
                nowCalendar.get(Calendar.DAY_OF_YEAR) != glowCalendar.get(Calendar.DAY_OF_YEAR)
            ) {
                context.getString(R.string.tomorrow)
            } else {
                ""
            }

        return "$prefix$tomorrowText $startText ~ $endText"
    }
    /**
     * Underlines the whole retry text. The load-state registration here is the one
     * removeStateListener undoes in onDestroy.
     */
    private fun initErrorView() {
        // 下划线
        val reloadDes = ResourceUtil.getString(R.string.map_progress_error_des2)
        val content = SpannableString(reloadDes)
        content.setSpan(UnderlineSpan(), 0, reloadDes.length, 0)
        binding.tvFail2.text = content
        binding.errorLayout.setOnClickListener { onRetryClick(it) }
        MapDataService.instance.addLoadListener(this)
    }

    /**
     * pauseByUser is cleared so the toggle cannot be blocked, then set to the new paused state. A
     * user pause therefore blocks automatic resumes until something clears it. The tracking label
     * reflects the state after the toggle.
     */
    private fun onPauseButtonClick(view: View) {
        ClickTracker.trackClick(view)
        pauseByUser = false
        setPause(!isPause())
        pauseByUser = isPause()
        TimelineTrack.trackMapClick(
            MapDataService.instance.currentZoomLevel,
            if (isPause()) "pause" else "play"
        )
    }

    /**
     * Clears the temp request cache and hides the error before asking MapDataService for data
     * again.
     */
    private fun onRetryClick(view: View) {
        ClickTracker.trackClick(view)
        MapDataRequestService.clearTempCache()
        binding.errorLayout.gone()
        MapDataService.instance.setActive(false)
        MapDataService.instance.requestData(binding.root.context, null, null, 4)
    }

    private fun onUnlockClick(view: View) {
        ClickTracker.trackClick(view)
        TimelineTrack.trackMapClick(MapDataService.instance.currentZoomLevel, "unlock")
        showVipDialog()
    }

    /**
     * Non-temperature layers only reset the strip to its start. For layer 5, the error view
     * becomes invisible but keeps its space, and non-VIP users see the unlock overlay, which opens
     * the VIP center when clicked.
     */
    private fun bindSwitchButton(layerModel: LayerModel?) {
        if (layerModel == null) return
        if (layerModel.layerType != 5) {
            tempScrollManager?.scrollToPercent(0f)
            return
        }
        binding.run {
            val enable =
                FeatureToggles.layerSettingsState.instance.isVipLayer(layerModel.layerType)
            errorLayout.invisible()
            noPermission.setVisibleOrGone(!enable)
            noPermission.setOnClickListener { onUnlockClick(it) }

        }
    }
}
