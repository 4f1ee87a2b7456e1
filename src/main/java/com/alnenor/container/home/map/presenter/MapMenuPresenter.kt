/*
 * Drives the map screen's layer menus: a fixed menu with rain, air, wind, satellite and a "more"
 * button, and, when AbTestUtils.isMapMenuTest is on, a RecyclerView list on the right that
 * replaces it. bind must run first; it builds the layer window around a wrapping selection
 * listener, starts the "more" guide animation and switches the layout, and bindClicks then wires
 * the fixed items. Layer changes arrive from taps, button tags, the layer window and outside
 * calls, and pass through updateMoreItem and selectLayerItem, which keep currentItem, the "more"
 * button and the right list's selected flag in step. MapDataService results re-rank the right
 * list's items. A short scroll animation, limited per day through PreferenceStore, hints that the
 * right list scrolls until the user scrolls it.
 */
package com.alnenor.container.home.map.presenter

import analytics.MapAnalytics
import analytics.MapLayerTracker
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.view.Gravity
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.AppInitializer
import com.airbnb.lottie.LottieDrawable
import com.alnenor.activity.databinding.MainMapLayoutBinding
import com.alnenor.bean.Typhoon
import com.alnenor.business.home.map.selectionwindow.styleb.LayerSelectionWindowV4
import com.alnenor.extension.gone
import com.alnenor.extension.hide
import com.alnenor.extension.visible
import com.alnenor.container.home.map.mapmenu.adapter.MapRightMenuAdapter
import com.alnenor.container.home.presenter.MapLayerPresenter
import com.alnenor.container.maplayer.service.MapDataService
import com.alnenor.extension.Density
import com.alnenor.huawei.R
import com.alnenor.popwindow.LayerSelectionWindow
import com.alnenor.provider.DataProvider
import com.alnenor.repo.TyphoonDataRepo
import com.alnenor.service.LightningLayer
import com.alnenor.service.MapImageService
import com.alnenor.util.PermissionHelper
import com.alnenor.util.PreferenceStore
import com.alnenor.util.TrackEventHelper
import com.alnenor.utils.AbTestUtils
import com.alnenor.utils.AdState
import com.alnenor.utils.AppLog
import com.alnenor.utils.DateUtils2
import com.alnenor.utils.ToastUtils2
import com.alnenor.view.MainMapView
import com.alnenor.view.MapLayerItem
import com.umeng.analytics.MobclickAgent
import com.alnenor.util.AppConstants
import analytics.EventLogger
import feature.FeatureToggles
import app.flags.MapLayerItem2
import layerwindow.LayerSelectionListener
import layerwindow.LayerWindow
import layer.LayerModel
import app.resource.ResourceHelper
import kotlin.math.pow

/**
 * binding may be null; every view access goes through ?., so without it no layer window is built
 * and getContextOrDefault falls back to the application context.
 */
class MapMenuPresenter(
    private val binding: MainMapLayoutBinding?,
    private val mainMapView: MainMapView,
) {
    /**
     * Checked item of the fixed menu. Null means the "more" button may be showing a layer or
     * nothing is checked; applyLayerItem relies on this to decide whether to reset the "more"
     * button.
     */
    private var currentItem: MapLayerItem? = null

    /**
     * Built on the first ensureLayerWindow call and reused afterwards; until then every
     * layerWindow?. call does nothing.
     */
    private var layerWindow: LayerWindow? = null

    /**
     * Outer listener set in bind; the wrapper from createSelectionListener forwards each event to
     * it after updating menu state here.
     */
    private var listener: LayerSelectionListener? = null

    /**
     * Handed to the layer window only when it is constructed, so a later bind with another layer
     * does not reach an existing window.
     */
    private var lightningLayer: LightningLayer? = null

    /**
     * Compared by identity in onAnimationEnd, so a replaced or cancelled animator never schedules
     * another pass.
     */
    private var animator: ValueAnimator? = null

    /**
     * Passes run in the current guide sequence; reset to 0 when the sequence finishes or is
     * cancelled.
     */
    private var scrollCount = 0

    private val coldStartLimit = 3 // 冷启动限制次数  之后不再滑动教育

    private val repeatLimit = 2 // 滚动重复次数

    private var scrolling = false  // 标记自动滚动中，区分用户滑动

    private val scrollRange = Density.dpToPx(40f) // 上下滚动的距离(dp)

    private val animDuration = 1500L // 动画时长(ms)

    /**
     * A tap selects by the item's first layer type as a click, so tracking, the permission request
     * and changeLayer run; scrollable = false keeps an item already on screen from being moved.
     */
    private val adapter: MapRightMenuAdapter = MapRightMenuAdapter(mainMapView.context) {
        selectLayerItem(it.layerTypes.first(), false, true)
    }

    private val resultListener: MapDataService.ResultListener

    init {
        // Each layer result from the data service re-ranks the right-menu items, until destroy.
        resultListener = object : MapDataService.ResultListener {
            override fun onResult(layerModel: LayerModel) {
                updateLayerRelevance(layerModel.layerType)
            }

        }
        MapDataService.getInstance()
            .addStateListener(resultListener)
    }

    /** Called when the map view is destroyed, so that the data service no longer holds this presenter or its window. */
    fun destroy() {
        MapDataService.getInstance().removeDataListener(resultListener)
        layerWindow?.destroy()
    }

    /**
     * Order matters: cancelling a running animator calls its onAnimationEnd, which increments
     * scrollCount and posts a restart; nulling animator afterwards makes that posted restart fail
     * its identity check, and the count is zeroed after that callback has run.
     */
    fun cancelAnimation() {
        animator?.cancel()
        animator = null
        scrollCount = 0
    }

    // 缓出插值
    private fun easeOut(input: Float): Float {
        // Quartic ease-out, fast at first and slow near the end. For input 0.5: 1 - 0.5^4 = 1 -
        // 0.0625 = 0.9375; 0 maps to 0 and 1 to 1.
        return 1 - (1 - input).pow(4).toFloat()
    }

    /**
     * Lays the text out with StaticLayout at the given pixel size and width, without extra padding
     * and with unit line spacing, and returns how many lines it wraps into.
     */
    private fun measureLineCount(text: String, textSizePx: Float, maxLineWidthPx: Int): Int {
        val textPaint = TextPaint().apply {
            textSize = textSizePx
        }
        val staticLayout = StaticLayout.Builder.obtain(text, 0, text.length, textPaint, maxLineWidthPx)
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setLineSpacing(0f, 1f)
            .setIncludePad(false)
            .build()
        return staticLayout.lineCount
    }

    /**
     * pos is the target's first layer type and adapterPosition its index.
     * scrollToPositionWithOffset places the item's top that many pixels below the list's top, so
     * the list height minus a gap puts the item near the bottom edge.
     */
    private fun scrollRecyclerTo(
        pos: Int,
        lm: LinearLayoutManager,
        scrollable: Boolean,
        adapterPosition: Int,
        item: MapLayerItem2,
        recyclerView: RecyclerView,
    ) {
        val textSp = 14
        val contentDp = 40 // 文字占位宽度（dp）
        val extraLineDp = 64 // 多行文字时的偏移（dp）
        val defaultGap = 50 // 单行文字时的偏移（dp）

        when (pos) {
            // Types 0, 1 and 3, the ones selectLayerItem treats as base layers, bring the list
            // back to its top, only when it is not already there and scrolling was asked for.
            0, 1, 3 -> {
                if (lm.findFirstVisibleItemPosition() != 0 && scrollable) {
                    lm.scrollToPositionWithOffset(0, 0)
                }
            }

            else -> {
                val firstVis = lm.findFirstVisibleItemPosition()
                val lastVis = lm.findLastVisibleItemPosition()
                val isVisible = adapterPosition in (firstVis..lastVis)
                // Scrolls when the item is off screen, or always when scrollable is true; a partly
                // shown item counts as visible for the find*VisibleItemPosition calls.
                if (!isVisible || scrollable) {
                    val lineCount = measureLineCount(
                        item.text,
                        Density.dipToPx(textSp, getContextOrDefault()),
                        Density.dipToPx(contentDp, getContextOrDefault()).toInt()
                    )
                    // Example: if the text wraps to 2 lines in the 40 dp width, the 64 dp gap is
                    // used; with a 1200 px list and the gaps converting to 192 px and 30 px, the
                    // item's top lands at 1200 - 192 - 30 = 978 px.
                    val deltaY = if (lineCount < 2) defaultGap else extraLineDp
                    lm.scrollToPositionWithOffset(
                        adapterPosition,
                        recyclerView.height - Density.dipToPx(deltaY, getContextOrDefault()).toInt() - Density.dpIntToPx(10).toInt()
                    )
                }
            }
        }
    }

    /**
     * lightningLayer and listener are stored before ensureLayerWindow because the window receives
     * them when it is constructed. A second bind shows the existing window instead of rebuilding
     * it.
     */
    fun bind(layer: LightningLayer?, selectionListener: LayerSelectionListener) {
        lightningLayer = layer
        listener = selectionListener
        binding?.let { ensureLayerWindow(it) }
        showGuideAnimation()
        applyTestLayout()
    }

    /**
     * Under the test flag, hides the fixed menu and the map menu, shows the right list and moves
     * the legend and logo. Each LayoutParams is reassigned after editing because only setting
     * layoutParams makes the view lay out again; params of another type are skipped by the as?
     * cast.
     */
    private fun applyTestLayout() {
        val b = binding ?: return
        if (AbTestUtils.isMapMenuTest) {
            b.layoutMapLayerMenu.root.gone()
            b.mapLayerMenuTest.root.visible()
            b.mapMenu.root.gone()
            (b.clExplain.root.layoutParams as? FrameLayout.LayoutParams)?.apply {
                gravity = Gravity.START
                marginStart = Density.dipToPx(9, getContextOrDefault()).toInt()
            }?.also {
                b.clExplain.root.layoutParams = it
            }
            (b.ivLogo.layoutParams as? FrameLayout.LayoutParams)?.apply {
                gravity = Gravity.CENTER_HORIZONTAL
            }?.also {
                b.ivLogo.layoutParams = it
            }
            (b.clExplain.ivRewardVideoExperience.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                this.topToBottom = b.clExplain.exPlainV2.id
                this.startToStart = b.clExplain.exPlainV2.id
                this.endToEnd = b.clExplain.exPlainV2.id
            }?.also {
                b.clExplain.ivRewardVideoExperience.layoutParams = it
            }
            initRightTestMenu()
        }
    }

    /**
     * Fills the right list with MapLayerItem2.createDefaultLayers and spaces items 8 dp apart,
     * with an extra 16 dp below the last adapter position.
     */
    private fun initRightTestMenu() {
        binding?.let {
            it.mapLayerMenuTest.rvRightMapMenu.apply {
                layoutManager = LinearLayoutManager(it.root.context)
                this.adapter = this@MapMenuPresenter.adapter
                this@MapMenuPresenter.adapter.setData(MapLayerItem2.createDefaultLayers())
                addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(
                        outRect: Rect,
                        view: View,
                        parent: RecyclerView,
                        state: RecyclerView.State,
                    ) {
                        super.getItemOffsets(outRect, view, parent, state)
                        outRect.top = Density.dpIntToPx(8).toInt()
                        if (parent.getChildAdapterPosition(view) ==
                            (parent.adapter?.itemCount ?: 0) - 1
                        ) {
                            outRect.bottom = Density.dpIntToPx(16).toInt()
                        }

                    }
                })
            }
        }
    }

    /**
     * Three gates in order: a stored flag that the user already scrolled the list,
     * AdState.splashEnabled, and a per-day run counter. The user-scroll listener is attached
     * before the splash check, so a user scroll is recorded even on starts where the animation
     * does not run.
     */
    private fun initScrollGuide(recyclerView: RecyclerView) {
        val alreadyScrolled =
            PreferenceStore.getInstance().get(KEY_RIGHT_MENU_TEST_USER_SCROLLED, false)
        if (alreadyScrolled) return

        // Records the first non-zero vertical scroll made while the guide is not scrolling, then
        // removes itself; once the flag is stored, later calls return at the top.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (dy != 0 && !scrolling) {
                    PreferenceStore.getInstance()
                        .put(KEY_RIGHT_MENU_TEST_USER_SCROLLED, true)
                    recyclerView.removeOnScrollListener(this)
                }
            }
        })

        if (!AdState.splashEnabled) return

        val lastColdStartDate =
            PreferenceStore.getInstance().get(KEY_RIGHT_MENU_TEST_COLD_START_DATE, 0L)
        val isToday = DateUtils2.isToday(lastColdStartDate)

        // The stored date is rewritten on every shown run, so the count carries over while the
        // last run was today and restarts at 0 on a new day. Example: three starts today store
        // counts 1, 2 and 3; a fourth start today reads 3 and returns.
        val coldTimes = if (isToday) {
            PreferenceStore.getInstance()
                .get(KEY_RIGHT_MENU_TEST_COLD_START_COUNT, 0)
        } else {
            PreferenceStore.getInstance()
                .put(KEY_RIGHT_MENU_TEST_COLD_START_DATE, System.currentTimeMillis())
            PreferenceStore.getInstance()
                .put(KEY_RIGHT_MENU_TEST_COLD_START_COUNT, 0)
            0
        }

        if (coldTimes >= coldStartLimit) return

        PreferenceStore.getInstance().put(KEY_RIGHT_MENU_TEST_COLD_START_COUNT, coldTimes + 1)
        PreferenceStore.getInstance()
            .put(KEY_RIGHT_MENU_TEST_COLD_START_DATE, System.currentTimeMillis())

        startScrollAnimation(recyclerView)
    }

    /**
     * Runs one down-and-back pass and, from onAnimationEnd, schedules the next after 500 ms. From
     * scrollCount 0: pass 1 ends at count 1 and restarts, pass 2 ends at count 2 and restarts, and
     * that call sees 2 >= repeatLimit, resets to 0 and returns, so one guide shows two passes.
     */
    private fun startScrollAnimation(recyclerView: RecyclerView) {
        if (scrollCount >= repeatLimit) {
            scrollCount = 0 // 完成所有重复后重置计数
            return
        }

        // Cancelling a running previous animator fires its end callback, which bumps scrollCount,
        // but its posted restart is dropped because animator no longer refers to it.
        animator?.cancel()

        // Pixels already applied by scrollBy in this pass; each frame scrolls only the difference
        // to the target, so truncation never accumulates and the pass ends where it began, as the
        // target at progress 1 is 0.
        var totalScrolled = 0
        val interpolator = LinearInterpolator()

        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = animDuration
            this.interpolator = interpolator

            addUpdateListener { animation ->
                val progress = animation.animatedValue as Float
                val targetScroll = if (progress <= 0.5f) {
                    // 下滑阶段（0 -> 1）
                    val downProgress = progress * 2
                    // Example with scrollRange at 120 px: progress 0.25 gives downProgress 0.5 and
                    // a target of 60 px.
                    scrollRange * downProgress
                } else {
                    // 回弹阶段（1 -> 0）
                    val upProgress = (progress - 0.5f) * 2
                    // Example with scrollRange at 120 px: progress 0.75 gives upProgress 0.5 and
                    // 120 * (1 - 0.9375) = 7.5, truncated to 7 px, so most of the way back happens
                    // early in the second half.
                    scrollRange * (1 - easeOut(upProgress))
                }

                // 获取当前目标滚动位置
                val currentScroll = targetScroll.toInt()

                // 计算滚动的差值
                val scrollDelta = currentScroll - totalScrolled
                totalScrolled = currentScroll

                // 直接滚动 RecyclerView
                recyclerView.scrollBy(0, scrollDelta)  // 每帧滚动的距离
            }

            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    scrolling = true
                }

                // Clearing scrolling 100 ms later rather than at once keeps the last scroll
                // callbacks of the pass from counting as a user scroll.
                override fun onAnimationEnd(animation: Animator) {
                    (recyclerView).postDelayed({ scrolling = false }, 100L)

                    scrollCount++
                    if (scrollCount <= repeatLimit) {
                        (recyclerView).postDelayed({ if (animator === animation) startScrollAnimation(recyclerView) }, 500)
                    } else {
                        scrollCount = 0
                        scrolling = false
                    }
                }

                // onAnimationEnd still follows a cancel, so the count and restart logic there runs
                // as well.
                override fun onAnimationCancel(animation: Animator) {
                    scrolling = false
                }
            })

            start()
        }
    }

    fun scheduleScrollGuide() {
        // 延时，等待RecyclerView展开并绘制出来
        binding?.mapLayerMenuTest?.rvRightMapMenu?.let { rv ->
            rv.postDelayed({
                initScrollGuide(rv)
            }, 2000)
        }
    }

    /**
     * The first call builds either LayerSelectionWindowV4 or LayerSelectionWindow, chosen by
     * AbTestUtils.isLayerWindowV4, with the wrapping selection listener; every later call,
     * including the "more" taps, only shows that same window.
     */
    private fun ensureLayerWindow(binding: MainMapLayoutBinding) {
        MapLayerTracker.prepare()
        if (layerWindow == null) {
            layerWindow = if (AbTestUtils.isLayerWindowV4()) LayerSelectionWindowV4(
                getContextOrDefault() as Activity,
                binding.root,
                binding.map,
                lightningLayer,
                createSelectionListener(),
            ) else LayerSelectionWindow(
                getContextOrDefault() as Activity,
                binding.root,
                binding.map,
                lightningLayer,
                createSelectionListener(),
            )
        } else {
            layerWindow?.show()
        }
    }

    /**
     * Maps a button tag to a layer type, sets the fixed menu's current item and selects the type
     * in the right list. Null and unknown tags give 0 with rain current; "btn_map_rain3h" also
     * gives 0 but clears the current item. Example: "btn_map_wind" returns 15 with the wind item
     * current.
     */
    fun selectLayerByTag(selected: String?): Int {
        var type = 0

        // setCurrentItem only unchecks the previous item; checking the new one is left to callers,
        // as selectLayerOnly does.
        when (selected) {
            "btn_map_visi48h" -> {
                setCurrentItem(null)
                type = 8
            }

            "btn_map_rain48h" -> {
                setCurrentItem(binding?.layoutMapLayerMenu?.layerRain)
                type = 2
            }

            "btn_map_3dcloud" -> {
                setCurrentItem(null)
                type = 10
            }

            "btn_map_earth" -> {
                setCurrentItem(null)
                type = 3
            }

            "btn_map_td48h" -> {
                setCurrentItem(null)
                type = 6
            }

            "btn_map_humi48h" -> {
                setCurrentItem(null)
                type = 7
            }

            "btn_map_equake" -> {
                setCurrentItem(null)
                type = 14
            }

            "btn_map_aqi" -> {
                setCurrentItem(null)
                type = 1
                // In the test layout updateMoreItem selects this type first, so the
                // selectLayerItem call below normally returns early; otherwise it updates the
                // fixed menu.
                updateMoreItem(1)
            }

            "btn_map_rain3h" -> setCurrentItem(null)

            "btn_map_tmp48h" -> {
                setCurrentItem(null)
                type = 5
            }

            "btn_map_vaporcloud" -> {
                setCurrentItem(null)
                type = 9
            }

            "btn_map_ccloud48h" -> {
                setCurrentItem(null)
                type = 13
            }

            "btn_map_glow" -> {
                setCurrentItem(null)
                type = 17
                updateMoreItem(17)
            }

            "button_moremap_wind", "btn_map_wind" -> {
                setCurrentItem(binding?.layoutMapLayerMenu?.layerWind)
                type = 15
            }

            else -> setCurrentItem(binding?.layoutMapLayerMenu?.layerRain)
        }
        // Uses scrollable = true and isClick = false, so only the highlight and scroll happen: no
        // tracking, permission request or changeLayer.
        selectLayerItem(type) // 加载对应图层
        return type
    }


    /**
     * Both "more" buttons stop the guide for good and open the layer window. Each of the four
     * layer items refuses the change while MapImageService.useVideo is set, unchecking itself with
     * a toast; otherwise it becomes currentItem through applyLayerItem and calls changeLayer with
     * its type: rain 0, air 1, wind 15, satellite 3.
     */
    fun bindClicks() {
        binding?.let { b ->
            b.mapLayerMenuTest.layerMoreTest.setOnClickListener {
                markMoreClicked()
                ensureLayerWindow(b)
            }
        }
        binding?.let { b ->
            b.layoutMapLayerMenu.layerMore.setOnClickListener {
                markMoreClicked()
                ensureLayerWindow(b)
            }
        }
        binding?.layoutMapLayerMenu?.layerRain?.setEventListener(object : MapLayerItem.OnLayerSelectListener {
                override fun onSelected(view: MapLayerItem) {
                    PermissionHelper.getInstance(getContextOrDefault())
                        .requestLocationPermission(getContextOrDefault())
                    if (MapImageService.getInstance().useVideo) {
                        ToastUtils2.showToast(R.string.layer_changing)
                        binding?.layoutMapLayerMenu?.layerRain?.setViewChecked(false)
                        return
                    }
                    binding?.layoutMapLayerMenu?.layerRain?.let { applyLayerItem(it) }
                    mainMapView.changeLayer(0, false, true, 11)

                    // 埋点
                    EventLogger.logEvent("RainMap_Click")
                }

            })
        binding?.layoutMapLayerMenu?.layerAir?.setEventListener(object : MapLayerItem.OnLayerSelectListener {
                override fun onSelected(view: MapLayerItem) {
                    PermissionHelper.getInstance(getContextOrDefault())
                        .requestLocationPermission(getContextOrDefault())
                    if (MapImageService.getInstance().useVideo) {
                        ToastUtils2.showToast(R.string.layer_changing)
                        binding?.layoutMapLayerMenu?.layerAir?.setViewChecked(false)
                        return
                    }
                    binding?.layoutMapLayerMenu?.layerAir?.let { applyLayerItem(it) }
                    // Air, wind and satellite reset layerSource to the default before changing;
                    // rain does not.
                    MapDataService.getInstance().layerSource = AppConstants.SOURCE_DEFAULT
                    mainMapView.changeLayer(1, true, true, 11)
                    MobclickAgent.onEvent(getContextOrDefault(), "AirClick")
                    EventLogger.logEvent("AirMap_Click")
                }

            })
        binding?.layoutMapLayerMenu?.layerWind?.setEventListener(object : MapLayerItem.OnLayerSelectListener {
                override fun onSelected(view: MapLayerItem) {
                    PermissionHelper.getInstance(getContextOrDefault())
                        .requestLocationPermission(getContextOrDefault())
                    if (MapImageService.getInstance().useVideo) {
                        ToastUtils2.showToast(R.string.layer_changing)
                        binding?.layoutMapLayerMenu?.layerWind?.setViewChecked(false)
                        return
                    }
                    binding?.layoutMapLayerMenu?.layerWind?.let { applyLayerItem(it) }
                    MapDataService.getInstance().layerSource = AppConstants.SOURCE_DEFAULT
                    mainMapView.changeLayer(15, false, true, 11)

                    EventLogger.logEvent("wind_map_click")
                }

            })
        // Unlike the other three items, satellite does not request the location permission.
        binding?.layoutMapLayerMenu?.layerSatellite?.setEventListener(object : MapLayerItem.OnLayerSelectListener {
                override fun onSelected(view: MapLayerItem) {
                    if (MapImageService.getInstance().useVideo) {
                        ToastUtils2.showToast(R.string.layer_changing)
                        binding?.layoutMapLayerMenu?.layerSatellite?.setViewChecked(false)
                        return
                    }
                    binding?.layoutMapLayerMenu?.layerSatellite?.let { applyLayerItem(it) }
                    MapDataService.getInstance().layerSource = AppConstants.SOURCE_DEFAULT
                    mainMapView.changeLayer(3,
                        true,
                        true,
                        11
                    )
                    EventLogger.logEvent("EarthMap_Click")
                }

            })
    }

    /**
     * 根据传入type高亮对应图层
     * @param layerType Int 图层ID
     */
    private fun selectLayerItem(layerType: Int, scrollable: Boolean = true, isClick: Boolean = false) {
        // Called from the adapter tap, selectLayerByTag, selectLayerOnly and updateMoreItem; only
        // the tap passes isClick = true, so only taps track, request permission and change the map
        // layer here.
        if (!AbTestUtils.isMapMenuTest) {
            return
        }
        // 取出当前 adapter 中已有的 MapLayerItem2 列表
        val currentList = adapter.data.filterIsInstance<MapLayerItem2>()

        // 1. 当前已选中的 item
        val currentSelected = currentList.firstOrNull { it.selected }

        // 2. 如果点击的是当前已选中的类型，就跳过
        if (currentSelected != null) {
            // So a second tap on the selected item sends no event and no changeLayer.
            if (currentSelected.layerTypes.contains(layerType)) {
                return
            }
        }

        // 3. 目标要选中的 item
        val target = currentList.firstOrNull { item ->
            item.layerTypes.contains(layerType)
        }


        // 4. 先取消当前已选中的
        currentSelected?.let {
            // When no item lists layerType, the old item is still deselected here and nothing gets
            // selected.
            it.selected = false
            val oldIndex = adapter.data.indexOf(it)
            if (oldIndex != -1) adapter.notifyItemChanged(oldIndex)
        }

        // 5. 再选中目标 item（如果存在）
        target?.let {
            val firstType = it.layerTypes.first()
            // 基础图层与其它图层走不同的埋点
            val isBaseLayer = firstType == 0 || firstType == 1 || firstType == 3

            // 埋点
            if (isClick) {
                // Tracking and the permission request run before the useVideo check, so they
                // happen even when the change is then refused.
                if (isBaseLayer) {
                    TrackEventHelper.trackEventSimple(it.clickTrack)
                } else {
                    MapAnalytics.logMapLayerEvent(it.clickTrack)
                }
            }
            // 请求定位权限
            if (isClick) {
                PermissionHelper.getInstance(getContextOrDefault())
                    .requestLocationPermission(getContextOrDefault())
            }

            // 图层是否正在切换
            if (MapImageService.getInstance().useVideo) {
                ToastUtils2.showToast(R.string.layer_changing)
                currentSelected?.selected = true
                return
            }

            layerWindow?.clearSelectedItem()

            if (isClick) {
                mainMapView.changeLayer(firstType, false, true, 17)
            }

            it.selected = true
            val newIndex = adapter.data.indexOf(it)
            if (newIndex != -1) {
                adapter.notifyItemChanged(newIndex)
                val recyclerView = binding?.mapLayerMenuTest?.rvRightMapMenu
                val lm = recyclerView?.layoutManager as? LinearLayoutManager

                if (recyclerView != null && lm != null) {
                    // Posted so the scroll runs after notifyItemChanged and this call have
                    // returned.
                    recyclerView.post {
                        scrollRecyclerTo(
                            firstType,
                            lm,
                            scrollable = scrollable,
                            adapterPosition = newIndex,
                            item = it,
                            recyclerView = recyclerView
                        )
                    }
                }
            }
        }
    }

    private fun setCurrentItem(item: MapLayerItem?) {
        currentItem?.setViewChecked(false)
        currentItem = item
    }

    /**
     * Selects layerId in the right list, then checks whichever fixed-menu item is current, such as
     * the one selectLayerByTag stored.
     */
    fun selectLayerOnly(layerId: Int) {
        selectLayerItem(layerId) // 选中对应图层
        currentItem?.setViewChecked(true) // 高亮当前
    }


    /**
     * Plays the "more" guide in a loop until markMoreClicked stores key_map_more_clicked; the view
     * comes from whichever menu variant is active.
     */
    private fun showGuideAnimation() {
        val guide = if (AbTestUtils.isMapMenuTest) binding?.mapLayerMenuTest?.ivGuideAnimationTest else binding?.layoutMapLayerMenu?.ivGuideAnimation
        val clicked = PreferenceStore.getInstance().read("key_map_more_clicked", false)
        if (clicked == false) {
            guide?.visible()
            guide?.repeatMode = LottieDrawable.RESTART
            guide?.repeatCount = LottieDrawable.INFINITE
            guide?.playAnimation()
        }
    }

    private fun markMoreClicked() {
        val guide = if (AbTestUtils.isMapMenuTest) binding?.mapLayerMenuTest?.ivGuideAnimationTest else binding?.layoutMapLayerMenu?.ivGuideAnimation
        guide?.hide()
        guide?.cancelAnimation()
        PreferenceStore.getInstance().put("key_map_more_clicked", true)
    }

    /**
     * With guardPathShown, the typhoon switch is checked and enabled when typhoons exist, or
     * disabled with R.drawable.layer_typhoon_unenable2 when the list is empty, and the path is
     * drawn either way. Otherwise the switch is only enabled for a non-empty list, nothing is
     * drawn, and an empty list changes nothing.
     */
    fun onTyphoonsLoaded(typhoons: List<Typhoon>, cachedTyphoons: List<Typhoon>) {
        if (TyphoonDataRepo.getInstance().guardPathShown) {
            if (typhoons.isEmpty()) {
                layerWindow?.setTyphoonCheckEnable(false, R.drawable.layer_typhoon_unenable2)
            } else {
                layerWindow?.setTyphoonChecked(true)
                layerWindow?.setTyphoonCheckEnable(true, -1)
            }
            mainMapView.drawTyphoonPath(typhoons, cachedTyphoons)
        } else if (typhoons.isNotEmpty()) {
            layerWindow?.setTyphoonCheckEnable(true, -1)
        }
    }

    /**
     * Under the test flag the right list takes the selection and the window's selection is
     * cleared. Otherwise codes 0 and 2 check rain, 1 air, 3 and 4 satellite, 15 wind; the other
     * listed codes put an icon and title on the "more" button; unlisted codes, such as 14 or 16,
     * change nothing. Without a binding it returns early.
     */
    fun updateMoreItem(mapcode: Int) {
        if (AbTestUtils.isMapMenuTest) {
            selectLayerItem(layerType = mapcode)
            layerWindow?.clearSelectedItem()
            return
        }

        val b = binding ?: return
        when (mapcode) {
            0 -> {
                applyLayerItem(b.layoutMapLayerMenu.layerRain)
                b.layoutMapLayerMenu.layerRain.setViewChecked(true)
            }

            1 -> {
                b.layoutMapLayerMenu.layerAir.setViewChecked(true)
                applyLayerItem(b.layoutMapLayerMenu.layerAir)
            }

            2 -> {
                applyLayerItem(b.layoutMapLayerMenu.layerRain)
                b.layoutMapLayerMenu.layerRain.setViewChecked(true)
            }

            3, 4 -> {
                b.layoutMapLayerMenu.layerSatellite.setViewChecked(true)
                applyLayerItem(b.layoutMapLayerMenu.layerSatellite)
            }

            5 -> {
                setMoreItem(
                    R.drawable.map_layer_temp,
                    getContextOrDefault().getString(R.string.map_tem_long)
                )
            }

            6 -> {
                setMoreItem(R.drawable.map_layer_dew, getContextOrDefault().getString(R.string.map_dew))
            }

            7 -> {
                setMoreItem(
                    R.drawable.map_layer_humidity,
                    getContextOrDefault().getString(R.string.humidity)
                )
            }

            8 -> {
                setMoreItem(
                    R.drawable.map_layer_visibility,
                    getContextOrDefault().getString(R.string.visibility)
                )
            }

            9, 11 -> {
                setMoreItem(
                    R.drawable.map_layer_satellite_c11,
                    getContextOrDefault().getString(R.string.map_vapor)
                )
            }

            10, 12 -> {
                setMoreItem(
                    R.drawable.map_layer_satellite_3d,
                    getContextOrDefault().getString(R.string.map_layer_3d)
                )
            }

            13 -> {
                setMoreItem(
                    R.drawable.map_layer_cloudiness,
                    getContextOrDefault().getString(R.string.cloud_cover)
                )
            }

            15 -> {
                b.layoutMapLayerMenu.layerWind.setViewChecked(true)
                applyLayerItem(b.layoutMapLayerMenu.layerWind)
            }

            17, 18 -> {
                setMoreItem(
                    R.drawable.icon_layer_glow_more,
                    getContextOrDefault().getString(R.string.glow_map_selection_title)
                )
            }
        }
    }

    /**
     * currentItem being null means the "more" button may show another layer, so it is reset to its
     * default icon and text and the window's selection cleared; otherwise only the old item is
     * unchecked. item itself is not checked here.
     */
    private fun applyLayerItem(item: MapLayerItem) {
        if (currentItem != null) {
            currentItem?.setViewChecked(false)
        } else {
            binding?.layoutMapLayerMenu?.layerMore?.setDrawable(R.drawable.map_layer_more)
            binding?.layoutMapLayerMenu?.layerMore?.setText(ResourceHelper.getString(R.string.more))
            layerWindow?.clearSelectedItem()
        }
        currentItem = item
    }

    /**
     * Shows a layer on the "more" button and nulls currentItem, so the next applyLayerItem
     * restores the default "more" look.
     */
    private fun setMoreItem(drawableRes: Int, text: String) {
        currentItem?.setViewChecked(false)
        binding?.layoutMapLayerMenu?.layerMore?.setDrawable(drawableRes)
        binding?.layoutMapLayerMenu?.layerMore?.setText(text, false)
        currentItem = null
    }

    fun setTyphoonChecked(checked: Boolean) {
        layerWindow?.setTyphoonChecked(checked)
    }

    fun setWindVisible(visible: Boolean) {
        layerWindow?.setWindParticleChecked(visible)
    }

    fun setLongPressEnabled(enabled: Boolean) {
        layerWindow?.setGlowChecked(enabled)
    }

    fun setShareClickListener(listener: () -> Unit = {}) {
        binding?.mapMenu?.makeVideo?.setOnClickListener {
            listener()
        }
    }

    fun getMainMapView(): MainMapView {
        return this.mainMapView
    }

    /**
     * The binding's context when there is one, else the application context from AppInitializer.
     */
    private fun getContextOrDefault(): Context {
        return binding?.root?.context ?: AppInitializer.getContext()
    }

    /** Shows the legend of the current layer when the user keeps it on in the layer window, else hides it. */
    fun showExplain() {
        // The switch defaults to true, so the legend shows until the user turns it off. Showing
        // only calls changeLayerType on the active variant's legend; hiding sets it GONE.
        val show = PreferenceStore.getInstance()["show_map_layer_explain", true]
        val type = MapDataService.getInstance().getCurrentLayerType()
        val explain = if (AbTestUtils.isMapMenuTest) binding?.clExplain?.exPlainV2 else binding?.clExplain?.mapLayerExplain
        if (show) {
            if (AbTestUtils.isMapMenuTest) binding?.clExplain?.exPlainV2?.changeLayerType(type)
            else binding?.clExplain?.mapLayerExplain?.changeLayerType(type)
        } else {
            explain?.visibility = View.GONE
        }
    }

    /**
     * A layer the user has not paid for: with isDisplayTrail the layer is shown with its pay
     * tips, otherwise only the pay tips appear.
     */
    fun noSVIP(layerId: Int, isDisplayTrail: Boolean) {
        // updateMoreItem runs first so the menu marks the layer in both branches.
        updateMoreItem(layerId)
        if (isDisplayTrail) {
            mainMapView.manualSelectLayer(layerId, -1, moveZoom = false, updateCity = false)
        } else {
            binding?.mapNoPermissionView?.setPermission(layerId)
        }
    }

    fun dismissLayerWindow() {
        layerWindow?.dismiss()
    }

    fun dismissAlert() {
        layerWindow?.uncheckMountain()
    }

    fun setAlertVisible(visible: Boolean) {
        layerWindow?.setEarthquakeChecked(visible)
    }

    fun setAlertMapChecked(checked: Boolean) {
        layerWindow?.setAlertChecked(checked)
    }

    fun onScrollFinished() {
        layerWindow?.uncheckEarthquake()
    }

    fun setTyphoonMode(enabled: Boolean) {
        layerWindow?.setTyphoonChecked(enabled)
    }

    /**
     * Each event updates menu or window state here and is then forwarded; with no outer listener
     * set, only the local part runs.
     */
    private fun createSelectionListener(): LayerSelectionListener {
        return object : LayerSelectionListener {
            override fun showAlertMap(checked: Boolean) {
                // Alert map and mountain climbing are kept apart: checking either unchecks the
                // other and earthquake in the window.
                if (checked) {
                    layerWindow?.uncheckMountain()
                    layerWindow?.uncheckEarthquake()
                }
                listener?.showAlertMap(checked)
                AppLog.d("showAlertMap", "selectionWindowListener==null")
            }

            override fun onLayerHidden(checked: Boolean) {
                // Hiding the layer unchecks mountain climbing and the alert map, but not
                // earthquake.
                if (checked) {
                    layerWindow?.uncheckMountain()
                    layerWindow?.setAlertChecked(false)
                }
                listener?.onLayerHidden(checked)
            }

            override fun onSelectLayer(layer: Int) {
                // The wind marker stays only for layer 15, the type the wind item switches to.
                if (layer != 15) {
                    binding?.windMarker?.windRootLayout?.visibility = View.GONE
                }
                MapDataService.getInstance().layerSource = AppConstants.SOURCE_DEFAULT
                updateMoreItem(layer)
                listener?.onSelectLayer(layer)

            }

            override fun showLayerData(visible: Boolean) {
                listener?.showLayerData(visible)
            }

            override fun onTyphoonEntranceChanged(visible: Boolean, sure: Boolean) {
                listener?.onTyphoonEntranceChanged(visible, sure)
            }

            /**
             * Updates the active variant's legend with the current layer type, or hides it, before
             * forwarding.
             */
            override fun showExplain(isShow: Boolean) {
                if (AbTestUtils.isMapMenuTest) {
                    if (isShow) {
                        binding?.clExplain?.exPlainV2?.changeLayerType(MapDataService.getInstance().getCurrentLayerType())
                    } else {
                        binding?.clExplain?.exPlainV2?.visibility = View.GONE
                    }
                } else {
                    if (isShow) {
                        binding?.clExplain?.mapLayerExplain?.changeLayerType(MapDataService.getInstance().getCurrentLayerType())
                    } else {
                        binding?.clExplain?.mapLayerExplain?.visibility = View.GONE
                    }
                }
                listener?.showExplain(isShow)
            }

            override fun showMountainClimbing(checked: Boolean) {
                if (checked) {
                    layerWindow?.setAlertChecked(false)
                    layerWindow?.uncheckEarthquake()
                }
                listener?.showMountainClimbing(checked)
            }

            override fun changeMapType(layerType: Int) {
                listener?.changeMapType(layerType)
            }

            override fun showWindParticle(isAnimationAlert: Boolean) {
                listener?.showWindParticle(isAnimationAlert)
            }

            /**
             * Like the presenter's noSVIP: the menu marks the layer first, then the outer listener
             * is told.
             */
            override fun noSVIP(layer: Int, freeClick: Boolean) {
                updateMoreItem(layer)
                listener?.noSVIP(layer, freeClick)
            }

            override fun onDismiss() {
                listener?.onDismiss()
            }
        }
    }

    fun getBinding(): MainMapLayoutBinding? {
        return this.binding
    }

    /**
     * PreferenceStore keys for the scroll guide: whether the user has scrolled the right list, and
     * how many guide runs happened on the stored day.
     */
    companion object {
        private const val KEY_RIGHT_MENU_TEST_USER_SCROLLED = "key_right_menu_test_user_scrolled"
        private const val KEY_RIGHT_MENU_TEST_COLD_START_COUNT = "key_right_menu_test_cold_start_count"
        private const val KEY_RIGHT_MENU_TEST_COLD_START_DATE = "key_right_menu_test_cold_start_date"
    }

    /**
     * Runs for each MapDataService result under the test flag. Items whose layerTypes contain the
     * result's type get order 2 or 3 when cached weather exists and the item's first type is in
     * MapLayerPresenter.allTagLayerIds and not restricted; all others get 1, so items raised by an
     * earlier result drop back.
     */
    private fun updateLayerRelevance(layerType: Int = -1) {
        if (!AbTestUtils.isMapMenuTest) {
            return
        }
        val hasCache = (DataProvider.weatherCacheProvider.weatherData != null)

        val currentList = adapter.data.filterIsInstance<MapLayerItem2>()
        currentList.forEach { item ->
            val layerType2 = item.layerTypes.first()
            item.order = when {
                item.layerTypes.contains(layerType) &&
                        hasCache &&
                        MapLayerPresenter.allTagLayerIds.contains(layerType2) &&
                        !MapLayerPresenter.isLayerRestricted(layerType2) -> {
                    // 3 when FeatureToggles reports the item's first type as not enabled, else 2.
                    if (!FeatureToggles.isEnabled(layerType2) && item.layerTypes.contains(layerType)) 3 else 2
                }

                else -> 1
            }

            // 找到目标item在adapter中的位置，刷新UI
            val index = adapter.data.indexOf(item)
            // Each item is notified on its own, including those whose order did not change.
            if (index != -1) adapter.notifyItemChanged(index)
        }
    }
}
