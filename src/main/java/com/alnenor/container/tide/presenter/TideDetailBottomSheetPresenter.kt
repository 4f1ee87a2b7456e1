/*
 * Runs the tide detail screen behind FragmentTideBinding: a horizontal day strip, a list of daily
 * tide ranges, a bottom sheet over a map, and a full-screen toggle, all fed from TideState values
 * passed to bind. The constructor does all view and adapter setup in its init block, while the
 * date picker launcher only exists once onCreate has registered it with the host FragmentActivity,
 * and onDestroy releases it. A new date reaches viewModel.selectCalendar either from a tap on the
 * strip or from TideCalendarActivity through DateContract and onResult. Full-screen mode is one
 * flag on the view model that setFullScreen flips and then applies again to every view it affects.
 */
package com.alnenor.container.tide.presenter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import app.model.ForecastRange
import app.model.TidePortItem
import app.model.TideTitleItem
import calendar.format.CalendarFormatter
import analytics.TrackTideEvent
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.alnenor.activity.databinding.FragmentTideBinding
import com.alnenor.activity.databinding.ItemDaysTideBinding
import com.alnenor.activity.databinding.ItemDaysTideTitleBinding
import com.alnenor.activity.databinding.ItemDaysTideVipLayoutBinding
import com.alnenor.bean.tide.PortWithTideInfoEntity
import com.alnenor.common.extensions.applyVisibility
import com.alnenor.common.extensions.findFragmentActivity
import com.alnenor.container.tide.activity.TideCalendarActivity
import com.alnenor.container.tide.adapter.TideDetailCalendarAdapter
import com.alnenor.container.tide.mvp.presenter.TideDaysPresenter
import com.alnenor.container.tide.mvp.presenter.TideEmptyPresenter
import com.alnenor.container.tide.mvp.presenter.TideVipPresenter
import com.alnenor.container.tide.viewmodel.TideDetailViewModel
import com.alnenor.entity.weather.HourlyTemperatureInfo
import com.alnenor.entity.weather.UltravioletBean
import com.alnenor.extension.dpToPx
import com.alnenor.extension.findLastVisibleIndex
import com.alnenor.extension.orFalse
import com.alnenor.extension.orZero
import com.alnenor.framework.recyclerview.DefaultMultiAdapter
import com.alnenor.util.ScreenUtils
import com.alnenor.util.SkyconUtil
import com.alnenor.util.StatusBarUtil
import com.alnenor.utils.ActivityUtils
import tracking.ClickTracker
import weather.tide.model.TideState
import java.util.Calendar
import java.util.Date

/**
 * 潮汐 - 地图
 *
 */
class TideDetailBottomSheetPresenter(
    val binding: FragmentTideBinding,
    val context: Context = binding.root.context,
    val viewModel: TideDetailViewModel,
) : DefaultLifecycleObserver {


    /**
     * Guards initBehavior so the peek height is set up only once; init already calls it, so any
     * later outside call returns early.
     */
    private var isInit = false

    // 适配器
    private var calendarAdapter: TideDetailCalendarAdapter? = null
    private var tideAdapter: DefaultMultiAdapter? = null

    /**
     * Fixed registry key used when onCreate registers the date result launcher.
     */
    private val key = "key"

    /**
     * Stays null until onCreate registers it, and also when the host is not a FragmentActivity;
     * both calendar entry points call it with ?.launch, so in those cases they do nothing.
     */
    private var launcher: ActivityResultLauncher<Intent>? = null

    /**
     * Every adapter, listener and the bottom sheet behavior are attached here, so the binding must
     * already be inflated; the launcher is not, and needs this object added as a lifecycle
     * observer.
     */
    init {
        initCalendar()
        initBehavior()
        initTildeAdapter()
        initCalendarClick()
        initBackToTodayClick()
        initFullScreen()
    }

    /**
     * Two passes: the first scans every tide, not just this page, so all pages share one vertical
     * scale. max and min start at 0, so max never drops below 0 and min never rises above 0; with
     * daily peaks 237 and 180 and lows 12 and -45, max is 237 and min is -45 before rounding.
     */
    private fun bind15DaysDate(page: Int, entity: PortWithTideInfoEntity) {  // 显示当前港口的tide
        // 显示之前，首先要计算所有潮汐数据中的 max 和 min
        var max = 0
        var min = 0
        entity.tides?.forEach { tide ->
            val dayMax = tide.heights?.maxOrNull().orZero()
            val dayMin = tide.heights?.minOrNull().orZero()
            // max 不停的累计较大的
            max = max.coerceAtLeast(dayMax)
            // min 不停的累计较小的
            min = min.coerceAtMost(dayMin)
        }
        // Row order is always a title row, then up to 15 ForecastRange rows, then one TidePortItem
        // row.
        val data = mutableListOf<Any>()
        data.add(TideTitleItem())

        max = CalendarFormatter.ceilHundreds(max)
        min = CalendarFormatter.floorHundreds(min)

        // 用15单位来划分 page
        val startIndex = page * 15
        // Page 0 covers indices 0 to 14 and page 1 covers 15 to 29; the loop stops at the first
        // missing index, so a short last page has fewer rows and a page past the end has only the
        // title and port rows.
        val endIndex = (page + 1) * 15

        for (i in startIndex until endIndex) {
            val tide = entity.tides?.getOrNull(i) ?: break
            val dayMax = tide.heights?.maxOrNull().orZero()
            val dayMin = tide.heights?.minOrNull().orZero()
            val forecastRange = ForecastRange().apply {
                dateString = tide.date ?: ""
                // Heights are divided by 100, so a day with low 120 and high 350 gives offsetX 1.2
                // and offsetY 3.5; width and height carry the rounded shared max and min, not
                // pixel sizes.
                val oneForth = 100f
                offsetX = dayMin / oneForth
                offsetY = dayMax / oneForth

                this.width = max.toFloat()
                this.height = min.toFloat()
            }
            data.add(forecastRange)
        }
        // Clears visible on the last day row; when no day row was added, the last item is the
        // title and nothing changes.
        data.lastOrNull()?.let {
            if (it is ForecastRange) {
                it.visible = false
            }
        }
        // Reads the current port at bind time, which may be null.
        data.add(TidePortItem(viewModel.currentPortInfo.value))
        tideAdapter?.setData(data)
    }

    /**
     * 绑定数据
     */
    private fun bindTideWeekCalendarData(entity: TideState.TideList) {
        calendarAdapter?.setData(entity.tides)

        // Scrolls the strip to the first enabled entry; when none is enabled, indexOf gives -1 and
        // the scroll is skipped.
        val notificationConfig = entity.tides.firstOrNull {
            it.isEnabled
        }
        // 有值的话就跳转到日历的具体的地方
        val index = entity.tides.indexOf(notificationConfig)
        if (index >= 0) binding.recyclerViewWeekDay.scrollToPosition(index)
    }


    @SuppressLint("ClickableViewAccessibility")
    private fun initCalendar() { // 初始化日历列表
        // A tap that picks the date already selected is ignored through Date equality, that is,
        // the same millisecond; a null date is also ignored, and only a new non-null date replaces
        // selectCalendar and is tracked.
        calendarAdapter = TideDetailCalendarAdapter(context) {
            if (viewModel.selectCalendar.time == it) {
                return@TideDetailCalendarAdapter
            }

            if (it != null) {
                val calendar = Calendar.getInstance()
                calendar.time = it
                viewModel.selectCalendar = calendar

                TrackTideEvent.trackTideDetailClick("calendar_viewable")   // 打点日历里哪天可查看
            }
        }

        // 判断是不是最后一条
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerViewWeekDay.layoutManager = layoutManager
        binding.recyclerViewWeekDay.isNestedScrollingEnabled = false
        binding.recyclerViewWeekDay.adapter = calendarAdapter
        // Scrolling to the end of the strip acts as a "more dates" button: on any finger release
        // or cancel while the last item is visible, including a plain tap, the calendar activity
        // opens with the current port name and selected time. Returning false lets the
        // RecyclerView still scroll and deliver item clicks.
        binding.recyclerViewWeekDay.setOnTouchListener { _, event: MotionEvent ->
            when (event.action) {
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> {
                    if (binding.recyclerViewWeekDay.findLastVisibleIndex() ==
                        layoutManager.itemCount - 1
                    ) {
                        launcher?.launch(
                            TideCalendarActivity.newIntent(
                                context,
                                viewModel.currentPortInfo.value?.name ?: "",
                                viewModel.selectCalendar.timeInMillis
                            )
                        )
                    }
                }
            }
            return@setOnTouchListener false
        }
    }

    private fun initCalendarClick() {
        // Opens the same calendar activity as reaching the end of the strip, with an extra
        // tracking event.
        binding.ivCalendar.setOnClickListener {
            ClickTracker.trackClick(it)

            TrackTideEvent.trackTideDetailClick("calendar_more") // 打点查看更多日期

            launcher?.launch(
                TideCalendarActivity.newIntent(
                    context,
                    viewModel.currentPortInfo.value?.name ?: "",
                    viewModel.selectCalendar.timeInMillis
                )
            )
        }
    }

    private fun initFullScreen() {
        // Both buttons call the same toggle, so entering and leaving full screen share one path.
        binding.ivFullScreen.setOnClickListener {
            ClickTracker.trackClick(it)
            setFullScreen()
        }
        binding.ivFullScreenBack.setOnClickListener {
            ClickTracker.trackClick(it)
            setFullScreen()
        }
    }

    private fun initTildeAdapter() {
        // Each row type gets a view factory and a presenter factory; inside the second lambda, the
        // parameter named binding shadows this class's binding property.
        tideAdapter = DefaultMultiAdapter().apply {
            register(ForecastRange::class.java,
                { container ->
                    ItemDaysTideBinding.inflate(LayoutInflater.from(context), container, false).root
                }, { binding ->
                    TideDaysPresenter(binding)
                })

            register(
                TideTitleItem::class.java,
                { parent ->
                    ItemDaysTideTitleBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                        .root
                }, { binding ->
                    TideEmptyPresenter(
                        binding,
                    )
                }
            )
            register(
                TidePortItem::class.java,
                { parent ->
                    ItemDaysTideVipLayoutBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                        .root
                }, { binding ->
                    TideVipPresenter(
                        binding,
                    )
                }
            )
        }

        val layoutManager = LinearLayoutManager(context)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.recyclerView.adapter = tideAdapter
    }

    /**
     * A null result, from a cancel or a missing date, leaves the selection unchanged; otherwise
     * the millis are copied into a fresh Calendar.
     */
    private fun onResult(it: Date?) {
        if (it == null) return
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = it.time
        viewModel.selectCalendar = calendar
    }

    private fun setFullScreen() {
        // The flag flips first, so every branch below reads the new mode; the back-to-today button
        // is only touched while the view model says it is shown.
        viewModel.fullScreen = !viewModel.fullScreen
        if (viewModel.showBackToToday.value == true) {
            binding.backToToday.applyVisibility(
                !viewModel.fullScreen,
                !viewModel.fullScreen
            )
        }
        val mapLayoutParams = binding.mapView.layoutParams
        if (mapLayoutParams is ConstraintLayout.LayoutParams) {
            if (viewModel.fullScreen) {
                mapLayoutParams.dimensionRatio = null
                mapLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            } else {
                // Restores the ratio string built from peekHeightRatio, "w,0.768:1", the same
                // ratio used for the peek height in initBehavior.
                mapLayoutParams.dimensionRatio = "w,$peekHeightRatio:1"
                mapLayoutParams.height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
            }
            binding.mapView.layoutParams = mapLayoutParams
        }

        val contentLayoutLayoutParams = binding.contentLayout.layoutParams
        if (contentLayoutLayoutParams is ConstraintLayout.LayoutParams) {
            if (viewModel.fullScreen) {
                contentLayoutLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            } else {
                contentLayoutLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            binding.contentLayout.layoutParams = contentLayoutLayoutParams
        }


        binding.titleBar.applyVisibility(
            !viewModel.fullScreen,
            !viewModel.fullScreen
        )
        binding.bottomLayout.applyVisibility(
            !viewModel.fullScreen,
            !viewModel.fullScreen
        )


        // In full screen the logo is pinned to the right, below the status bar; otherwise it is
        // pinned to the left at 28dp. A value of -1 clears the opposite constraint.
        val logoLayoutParams = binding.ivLogo.layoutParams
        if (logoLayoutParams is ConstraintLayout.LayoutParams) {
            if (viewModel.fullScreen) {
                logoLayoutParams.topMargin =
                    28.dpToPx().toInt() + StatusBarUtil.getStatusBarHeight(context)
                logoLayoutParams.leftToLeft = -1
                logoLayoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                logoLayoutParams.rightMargin = 20.dpToPx().toInt()
            } else {
                logoLayoutParams.topMargin = 28.dpToPx().toInt()
                logoLayoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                logoLayoutParams.rightToRight = -1
            }
            binding.ivLogo.layoutParams = logoLayoutParams
        }

        // The transparent status bar is applied only when entering full screen; the exit branch
        // leaves it as it is.
        binding.mapView.findFragmentActivity()?.let { activity ->
            if (viewModel.fullScreen) {
                StatusBarUtil.setTransparentStatusBar(activity)
            }
        }

        binding.ivFullScreenBack.applyVisibility(viewModel.fullScreen, viewModel.fullScreen)
        val ivFullScreenBackLayoutParams = binding.ivFullScreenBack.layoutParams
        if (ivFullScreenBackLayoutParams is ConstraintLayout.LayoutParams) {
            // Recomputed on every toggle as 4dp plus the status bar height.
            ivFullScreenBackLayoutParams.topMargin =
                4.dpToPx().toInt() + StatusBarUtil.getStatusBarHeight(context)
            binding.ivFullScreenBack.layoutParams = ivFullScreenBackLayoutParams
        }
        binding.fullScreenTideCard.applyVisibility(viewModel.fullScreen, viewModel.fullScreen)
        binding.ivReLocate.applyVisibility(!viewModel.fullScreen, !viewModel.fullScreen)
        binding.ivFullScreen.applyVisibility(!viewModel.fullScreen, !viewModel.fullScreen)
    }

    /**
     * Each TideState variant updates a different area of the screen; any other variant is ignored.
     */
    fun bind(tideDetailEnum: TideState) {
        when (tideDetailEnum) {
            is TideState.TideList -> {
                bindTideWeekCalendarData(
                    tideDetailEnum
                )
            }

            is TideState.PortIndexed -> {
                tideDetailEnum.port?.let {
                    bind15DaysDate(
                        tideDetailEnum.index,
                        it
                    )
                }
            }

            is TideState.CalendarPort -> {
                // The same calendar and port go to both the normal and the full-screen card, so
                // both show the same data.
                viewModel.currentCardData = tideDetailEnum.port
                binding.weekTideCard.setNearestPortInfoForShare(
                    tideDetailEnum.calendar,
                    tideDetailEnum.port
                )
                binding.fullScreenTideCard.setNearestPortInfoForShare(
                    tideDetailEnum.calendar,
                    tideDetailEnum.port
                )
            }

            is TideState.CalendarPortWeather -> {
                // Weather is applied only when its port id matches the current port, so a response
                // for a port that is no longer shown is dropped.
                if (tideDetailEnum.portWeather?.first?.id == viewModel.currentPortInfo.value?.id) {
                    val temperatureData = mutableListOf<HourlyTemperatureInfo?>()
                    val skyconData = mutableListOf<Int>()
                    val lifeIndexData = mutableListOf<UltravioletBean>()
                    tideDetailEnum.portWeather?.second?.let {
                        val format = CalendarFormatter.formatIsoDate(viewModel.selectCalendar.time)
                        // Finds the first hourly entry whose datetime contains the selected date,
                        // formatted by CalendarFormatter.formatIsoDate; orZero turns a missing
                        // temperature list into index 0, while no match gives -1 and leaves all
                        // three lists empty.
                        val index = it.temperature?.indexOfFirst { hourly ->
                            hourly.datetime?.contains(format) == true
                        }.orZero()
                        if (index >= 0) {
                            // Takes 24 slots from the match, so a match at 30 reads 30 to 53.
                            // Missing temperatures are added as null, skycon still gets a drawable
                            // for a null value, and missing UV entries are skipped, so the UV list
                            // can hold fewer than 24.
                            for (element in index until index + 24) {
                                temperatureData.add(
                                    it.temperature?.getOrNull(element)
                                )

                                skyconData.add(
                                    SkyconUtil.getSkyiconDrawable(
                                        it.skycon?.getOrNull(element)?.value
                                    )
                                )
                                it.lifeIndex?.ultraviolet?.getOrNull(element)?.let {
                                    lifeIndexData.add(it)
                                }
                            }
                        }
                    }
                    // The lists are passed on even when empty, for example when the date is not
                    // found.
                    binding.weekTideCard.setPortTemp(
                        temperatureData
                    )
                    binding.weekTideCard.setPortSkyCon(
                        skyconData
                    )
                    binding.weekTideCard.setUvData(lifeIndexData)
                    binding.weekTideCard.setCaiyunModel(tideDetailEnum.portWeather?.first?.caiyunModel.orFalse())
                }
            }

            else -> {}
        }
    }

    /**
     * Back is consumed only to leave full screen; otherwise false lets the caller handle it.
     */
    fun handleBackPressed(): Boolean {
        if (viewModel.fullScreen) {
            setFullScreen()
            return true
        }
        return false
    }

    /**
     * 设置Behavior
     */
    fun initBehavior() {
        if (isInit)
            return
        isInit = true
        val behavior = BottomSheetBehavior.from(binding.bottomLayout)
        // First estimate: safe screen height minus 48dp, minus screen width times 0.768, plus
        // 10dp. For 2000 by 1080 px at density 3 this is 2000 - 144 - 829 + 30 = 1057.
        behavior.peekHeight =
            ScreenUtils.getSafeScreenHeight(context) - 48.dpToPx().toInt() -
                    (ScreenUtils.getSafeScreenWidth(context) * peekHeightRatio).toInt() +
                    10.dpToPx().toInt()

        // After layout, the peek height is corrected by the real distance between the two views. A
        // gap of 50px with 10dp = 30px adds 80; an overlap with top 900 and bottom 1000 adds -100
        // + 30 = -70. The two conditions never both hold, since the first needs a positive gap and
        // the second an overlap of more than 10dp.
        binding.contentLayout.post {
            if (binding.bottomLayout.top - binding.contentLayout.bottom > 0) {
                behavior.peekHeight =
                    behavior.peekHeight.orZero() +
                            (binding.bottomLayout.top - binding.contentLayout.bottom) + 10.dpToPx().toInt()
            }
            if (binding.bottomLayout.top < binding.contentLayout.bottom - 10.dpToPx()) {
                behavior.peekHeight =
                    behavior.peekHeight.orZero() +
                            (binding.bottomLayout.top - binding.contentLayout.bottom) + 10.dpToPx().toInt()
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        val activity = ActivityUtils.getActivityFromView(binding.root)
        if (activity is FragmentActivity) {
            // Registered against the lifecycle owner under the shared key; each parsed date goes
            // to onResult.
            launcher = activity.activityResultRegistry.register(key, owner, DateContract()) {   // 当我们获取到日期后，拿日来做日期的选择
                onResult(it)
            }
        }
    }

    /**
     * 在页面销毁的时候解除注册
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Releases the registration made in onCreate; the launcher field itself is not cleared.
        launcher?.unregister()
    }

    /**
     * 初始化Today
     */
    private fun initBackToTodayClick() {
        // Only delegates to the view model; no local state changes here.
        binding.backToToday.setOnClickListener {
            ClickTracker.trackClick(it)
            viewModel.backToToday()
        }
    }

    /**
     * createIntent passes the caller's intent through unchanged. parseResult accepts only
     * RESULT_OK with the "key_select_date" extra above zero; a missing extra (default -1) or a
     * value of 0 gives null.
     */
    class DateContract : ActivityResultContract<Intent, Date?>() {
        override fun parseResult(resultCode: Int, intent: Intent?): Date? {
            return if (resultCode == Activity.RESULT_OK && intent != null) {
                val date = intent.getLongExtra("key_select_date", -1)
                if (date > 0) {
                    Date(date)
                } else {
                    null
                }
            } else {
                null
            }
        }

        override fun createIntent(context: Context, input: Intent): Intent {
            return input
        }
    }

    companion object {
        /**
         * Shared by the peek height formula and the map's dimension ratio, so a change here
         * affects both.
         */
        private const val peekHeightRatio = 0.768f
    }
}
