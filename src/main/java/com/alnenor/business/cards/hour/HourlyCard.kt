/*
 * Shows a horizontally scrolling hourly forecast and keeps a pointer, date text and temperature
 * readout in step with the scroll position. The constructor inflates the layout and starts initJob
 * on the main thread, which loads the saved display mode from AppStatusDao and sets up the views.
 * setData passes an HourlyCardData to the base card. setDataInternal waits for initJob and then
 * runs innerSetData, which processes the forecast off the main thread in
 * HourlyWeatherDataProcessor; processAfterData then builds the adapter, spline interpolators and
 * scroll geometry and scrolls to the current hour. handleScroll maps each offset to an hour index,
 * updates the readout and publishes the matching time on ScrollEventBus. scrollFromDaily applies
 * events from other cards with the same parentHashCode, and the display mode (0 or 1) chosen by
 * the user drives layout, scroll math and tracking.
 */
package com.alnenor.business.cards.hour

import analytics.CommonEventTrack
import analytics.TrackLifeIndexEvent
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Handler
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.alnenor.activity.PushDetailsActivity
import com.alnenor.activity.WeatherActivity
import com.alnenor.activity.databinding.HourlyCardBinding
import com.alnenor.adapter.HourlyWeatherAdapter
import com.alnenor.bean.HourlyWeather
import com.alnenor.business.cards.hour.presenter.HourSelectPresenter
import com.alnenor.business.home.pic.bottomsheet.hourly.HourlyCardScrollGuideManager
import com.alnenor.business.lifeindex.activity.LifeIndexActivity
import com.alnenor.common.extensions.applyVisibility
import com.alnenor.common.extensions.findFragmentActivity
import com.alnenor.common.extensions.getLifecycleScopeOrNull
import com.alnenor.extension.gone
import com.alnenor.common.extensions.invisible
import com.alnenor.extension.visible
import com.alnenor.container.cards.AsyncQueueableBaseCard
import com.alnenor.entity.weather.WeatherDataInfo
import com.alnenor.entity.weather.WeatherHourlyInfo
import com.alnenor.extension.dp
import com.alnenor.extension.dpToPx
import com.alnenor.extension.floatOrZero
import com.alnenor.extension.intOrZero
import com.alnenor.extension.longOrZero
import com.alnenor.extension.toIntOrDefault
import com.alnenor.huawei.R
import com.alnenor.network.ApiClient
import com.alnenor.popwindow.CommentDialog
import com.alnenor.provider.DataProvider
import com.alnenor.repo.ForecastDataRepo
import com.alnenor.util.AppUtils
import com.alnenor.utils.DialogUtils
import com.alnenor.util.PixelUtils
import com.alnenor.util.PreferenceStore
import com.alnenor.util.ResourceUtils
import com.alnenor.util.TrackEventHelper
import com.alnenor.utils.AppLog
import com.alnenor.utils.ResourceUtil
import com.alnenor.utils.ThreadPoolUtils
import com.alnenor.view.HourlyRecyclerView
import com.alnenor.view.HourlyWeatherDataProcessor
import com.alnenor.view.HourlyWeatherGradient
import com.alnenor.view.card.CardPackage
import dao.AppStatusDao
import scroll.HourlyScrollEvent
import scroll.ScrollEventBus
import app.interpolation.SplineInterpolator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.resource.ResourceHelper
import app.skin.SkinManager
import app.common.AppStateFlows
import tracking.ClickTracker
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlin.math.absoluteValue
import kotlin.math.ceil
import kotlin.math.roundToInt

/**
 * @desc: 每小时天气
 */
class HourlyCard(context: Context, attrs: AttributeSet?) :
    AsyncQueueableBaseCard<HourlyCardData>(context, attrs), CardPackage.SortableCard,
    DefaultLifecycleObserver {

    /**
     * Created in setupBasicViews around the Lottie guide view; fullVisibleInScreen asks it to show
     * the guide, and its callback hides or shows llExplain.
     */
    private var guideManager: HourlyCardScrollGuideManager? = null
    private var tvSunrise: TextView? = null
    private var tvSunset: TextView? = null

    internal var binding: HourlyCardBinding? = null
    var hourlyScroll: HourlyRecyclerView? = null
        private set
    internal var hourlyAdapter: HourlyWeatherAdapter? = null
    /**
     * Number of processed hourly items, set in processAfterData. Mode 0 position math divides by
     * it, so it must be set before any scroll is handled in that mode.
     */
    private var timeCount = 0
    /**
     * Holds the last forecast given to innerSetData, even when innerSetData returned early because
     * the width was not yet known. The post in setupRecyclerView, onResume and
     * onWindowFocusChanged replay it through setData.
     */
    var lastData: WeatherHourlyInfo? = null
        private set
    /**
     * Maximum horizontal scroll in pixels: adapter content width minus the RecyclerView width. 0
     * means not computed yet; it is filled lazily by scrollFromDaily or handleScroll.
     */
    private var hourlyScrollWidth = 0f
    var lifeIndexId = ""
    /**
     * startTime and endTime are the datetimeStamp values of the first and last processed hour. The
     * scroll position is mapped linearly onto this time span in both directions.
     */
    private var startTime = 0L
    private var endTime = 0L
    /**
     * Location time-zone offset in seconds; every use multiplies it by 1000 to get milliseconds.
     */
    private var lastTzShift = 0L
    /**
     * While true, the next processAfterData scrolls to the current hour and emits its time;
     * processAfterData then clears it. setInit and setInitHourlyWeatherScroll set it back to true.
     */
    private var init = true
    private var forecastHoursLimit = -1
    /**
     * Days of forecast handed to the processor and the adapter: 15 by default and in
     * WeatherActivity, 1 in PushDetailsActivity. With 1 the title changes to the one-day text.
     */
    var dailyCount = FIFTEEN_DAYS
        private set
    /**
     * List position of the current hour, set from the location's hour of day. The Now button is
     * shown only when scrolled past it, and it scrolls back to it.
     */
    private var nowTimePosition = 0
    private var otherDayPosition = 0
    /**
     * Groups cards that scroll together. Events carry this value, and scrollFromDaily ignores
     * events with a different one.
     */
    var parentHashCode = -1
    /**
     * Read from the HourlyCard styled attribute. When true, the mode is forced to 0 and the mode
     * picker and the guide tip are hidden.
     */
    internal var isOnlyLineType = false
    private var caiyunModel = false
    /**
     * Snapshot of the temperature unit settings taken at onPause; onResume compares it with the
     * current settings to decide whether to redraw.
     */
    private var lastTempUnit = DataProvider.weatherCacheProvider.tempUnitSetting
    private var lastTempUnitShowPoint = DataProvider.weatherCacheProvider.tempUnitPointSetting
    /**
     * Set in processAfterData for the mode 0 pointer: scrollContentX is the scrollable content
     * range, and the two widths are how far the pointer and the date label may travel across that
     * range.
     */
    private var scrollContentX = 0f
    private var pointerContentWidth = 0f
    private var pointerDesContentWidth = 0f
    private var initHourlyWeatherScroll = 0
    private var firstDraw = false
    override var isHideByOrder = false
    /**
     * -1 until initializeBindingAndDao reads the persisted value; after that it is 0 or 1 and
     * changes only through switchToCurveType or switchToScatterType.
     */
    internal var lineType: Int = -1

    /**
     * 数据处理器
     */
    private val dataProcessor = HourlyWeatherDataProcessor()
    /**
     * Popup that lets the user pick the mode and the layout. It is created in setupInfoPresenter,
     * so the assignment in initializeBindingAndDao finds it null on first init.
     */
    private var selectPresenter: HourSelectPresenter? = null

    /**
     * Created lazily on the first init. A non-null value means the mode has already been loaded;
     * it is also used to save each mode change.
     */
    private var appStatusDao: AppStatusDao? = null

    /**
     * 是否由本卡片的触摸滑动触发
     */
    private var touchFromHourlyCard: Boolean = false

    /**
     * Shared by all scroll updates. SimpleDateFormat is not thread-safe, so prepareWeatherInfo
     * holds a lock on this object while it parses and formats on a background dispatcher.
     */
    @SuppressLint("SimpleDateFormat")
    internal val sourceDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
    /**
     * These lazy formats are only used inside prepareWeatherInfo, under the sourceDateFormat lock.
     */
    private val enDateFormat by lazy { SimpleDateFormat("MMM d", Locale.ENGLISH) }
    private val enDateFormat1 by lazy { SimpleDateFormat("MMM dd", Locale.ENGLISH) }
    private val jpDateFormat by lazy { SimpleDateFormat("M月d日", Locale.JAPAN) }
    private val jpDateFormatShort by lazy { SimpleDateFormat("M/d", Locale.JAPAN) }

    /**
     * 从日级卡片同步滚动
     * @param event 滚动事件
     */
    fun scrollFromDaily(event: HourlyScrollEvent) {
        // Only cards sharing a parent react, so several hourly cards on screen do not drive each
        // other.
        if (parentHashCode == event.parentHashCode) {
            // 判断不是自己滑动，是日级滑动才执行
            if (event.isFromHourly) {
                // Events this card emitted come back through the same shared flow, and acting on
                // them would scroll the card to where it already is.
                return
            }
            // Cleared so that the scroll caused here is not re-emitted by handleScroll, which
            // would echo the event back to the daily card.
            touchFromHourlyCard = false
            // The width may still be unknown when a daily event arrives before the first local
            // scroll.
            if (hourlyScrollWidth == 0f) {
                // 宽度未初始化，则需要初始化下
                val maxContentWidth = hourlyAdapter?.getContentWidth().floatOrZero()
                val hourlyScroll = binding?.hourlyHscroll?.width.intOrZero()
                val result = maxContentWidth - hourlyScroll
                hourlyScrollWidth = result
            }
            val durationTime = endTime - startTime
            // Moves the event time onto the hourly time line: one day is added and the tz offset
            // removed, undoing the offset that handleScroll adds on emit. Example with tz 0,
            // startTime 0, endTime 360 h and event time 24 h: dailyTime is 48 h and the ratio is
            // 48/360 ≈ 0.133. With hourlyScrollWidth 3600 the card scrolls to 480.
            val dailyTime = event.time - startTime + TimeUnit.DAYS.toMillis(1L) - lastTzShift * 1000
            // coerceAtLeast(1) avoids a division by zero when start and end times are equal, for
            // example before data is processed.
            val scrollRatio = dailyTime.toFloat() / durationTime.coerceAtLeast(1L)
            val result = hourlyScrollWidth * scrollRatio
            AppLog.logDebug("testScroll", "hourlyCardScrollTime 开始滚动===${event.time}")
            binding?.hourlyHscroll?.scrollToX(result.toInt())
        }
    }

    /**
     * 调用相应的设置
     * @param weatherHourlyInfo 天气数据
     * @param caiyunModel 数据模式
     * @param tzShift 时区偏移，用于计算时间
     * @param page 来源页面
     * @param callBack 回调
     */
    fun setData(
        weatherHourlyInfo: WeatherHourlyInfo?,
        caiyunModel: Boolean,
        tzShift: Long,
        page: String = "",
        callBack: () -> Unit = {}
    ) {
        AppLog.logDebug(getCardLaunchName(), "===外部数据设置进来")
        // An empty page keeps the previously set page, so later calls without a page do not clear
        // the tracking source.
        if (page.isNotEmpty()) {
            this.page = page
        }
        val cardData = HourlyCardData(weatherHourlyInfo, caiyunModel, tzShift, page, callBack)
        setDataImmediately(cardData)
    }

    /**
     * Null data is ignored. The work starts only after initJob finishes, so the binding, the mode
     * and the presenter are ready, and it does nothing when there is no lifecycle scope.
     */
    override fun setDataInternal(data: HourlyCardData?) {
        if (data == null) return

        waitForJobAndExecute {
            getLifecycleScopeOrNull()?.launch {
                caiyunModel = data.caiyunModel
                innerSetData(data.hourlyForecast, data.tzShift, data.callBack)
            }
        }
    }


    /**
     * Source page used in drag tracking and in fullVisibleInScreen. The value "pic" is passed to
     * the scroll guide as a flag.
     */
    private var page = ""

    /**
     * setupBasicViews runs at once so the binding exists before anything else. The rest runs in
     * initJob: the mode is loaded first because setupInfoPresenter, applyFinalLineTypeSettings and
     * updateLayoutType read lineType. An exception in a setup step skips the remaining steps, but
     * the job still completes, so waiters still run.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun init(context: Context, attrs: AttributeSet?) {
        setupBasicViews(context, attrs)
        initJob = (CoroutineScope(Dispatchers.Main).launch {
            initializeBindingAndDao()
            setupSkinAndBackground(context)
            configureForActivityType()
            try {
                setupRecyclerView(context)
                setupInfoPresenter()
                configureLayoutForCardType()
                setupButtonStyles()
                setupTitleAndColors()
                setupScrollListener()
                setupClickListeners()
                applyFinalLineTypeSettings()
                onInitializationComplete()
                updateLayoutType()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })
        // These collectors start only after initJob and live as long as the lifecycle scope. The
        // scrollFlow collector feeds scrollFromDaily for the whole life of the card.
        this.waitForJobAndExecute {
            getLifecycleScopeOrNull()?.launch {
                ScrollEventBus.scrollFlow.collect { scrollFromDaily(it) }
            }
            getLifecycleScopeOrNull()?.launch { observeNewGuideTip() }
            getLifecycleScopeOrNull()?.launch { observeLineType() }
            getLifecycleScopeOrNull()?.launch { observeLayoutType() }
        }
    }

    /**
     * 读取显示类型设置
     */
    private suspend fun initializeBindingAndDao() {
        // The database read runs on the Default dispatcher; the caller resumes on Main afterwards.
        withContext(Dispatchers.Default) {
            if (appStatusDao == null) {
                appStatusDao = AppStatusDao()
                // The stored string defaults to "1", and a value that cannot be parsed becomes 0.
                // isOnlyLineType has already been read in setupBasicViews, so it can force 0 here.
                lineType = if (!isOnlyLineType) {
                    val value = appStatusDao?.getStatus("hourly_weather_card_line_type", "1")?.value
                    (value ?: "").toIntOrDefault(0)
                } else {
                    0
                }
                selectPresenter?.mode = lineType
            }
        }
    }

    /**
     * 根据所在页面配置天数和日出日落
     */
    private fun configureForActivityType() {
        // The mode depends on the hosting activity. Other contexts keep the 15-day default and do
        // not show the sunrise and sunset views.
        when (context) {
            is WeatherActivity -> {
                dailyCount = FIFTEEN_DAYS
                configureSunriseSunset()
            }

            is LifeIndexActivity -> configureSunriseSunset()

            is PushDetailsActivity -> {
                dailyCount = ONE_DAY
                forecastHoursLimit = -1
            }
        }
    }

    /**
     * A non-null tvSunrise is what enables sunrise and sunset updates in processAfterData and
     * updateSunriseSunsetTimes.
     */
    private fun configureSunriseSunset() {
        binding?.sunriseSunsetGroup?.visibility = View.VISIBLE
        tvSunrise = findViewById(R.id.tv_sunrise)
        tvSunset = findViewById(R.id.tv_sunset)
    }

    private fun configureLayoutForCardType() {}

    /**
     * 基本视图设置
     */
    private fun setupBasicViews(context: Context, attrs: AttributeSet?) {
        // 初始化相关
        AppLog.logDebug("setupBasicViews_start", System.currentTimeMillis())
        // Registers for onPause and onResume so the card can redraw after temperature unit
        // settings change.
        findFragmentActivity()?.lifecycle?.addObserver(this)
        // The layout is inflated with the card as its root, so binding to this view finds the
        // inflated children.
        val view = LayoutInflater.from(context).inflate(R.layout.hourly_card, this)
        binding = HourlyCardBinding.bind(this)

        attrs?.let {
            val typedArray = context.obtainStyledAttributes(
                attrs,
                com.alnenor.activity.R.styleable.HourlyCard,
                0,
                0
            )
            // Read before the init coroutine starts, so initializeBindingAndDao already sees it.
            isOnlyLineType = typedArray.getBoolean(1, false)
            typedArray.recycle()
        }
        hourlyScroll = view.findViewById(R.id.hourly_hscroll)
        val hourlyHGuide = view.findViewById<View>(R.id.hourlyHGuide)
        guideManager =
            HourlyCardScrollGuideManager(hourlyHGuide as LottieAnimationView, hourlyScroll, binding?.llExplain)
        AppLog.logDebug("setupBasicViews_end", System.currentTimeMillis())
    }

    /**
     * 按钮样式设置
     */
    private fun setupButtonStyles() {
        // In line-only mode the mode picker and its guide tip are removed.
        if (isOnlyLineType) {
            binding?.cardInfo?.visibility = View.GONE

            binding?.viewNewGuideTip?.gone()
        }
        binding?.hourlyCardMinTempTip?.visibility = View.VISIBLE
    }

    /**
     * 设置信息呈现器
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun setupInfoPresenter() {
        selectPresenter = HourSelectPresenter()
        selectPresenter?.mode = lineType
        //信息引导
        val guideTipClicked =
            PreferenceStore.getInstance().get("key_hour_card_new_guide_tip_clicked", false)!!
        // Once the tip has been dismissed, or when it can never be shown, the tip is hidden and
        // the card's hashCode is emitted on selectedTabFlow, the same emission hideNewGuideTip
        // makes.
        if (guideTipClicked || isOnlyLineType) {
            binding?.viewNewGuideTip?.gone()
            AppStateFlows.selectedTabFlow.tryEmit(hashCode())
        }
        binding?.cardInfo?.setOnClickListener {
            ClickTracker.trackViewOnClick(it)
            hideNewGuideTip()
            // The callback reports the chosen mode and whether the layout changed. A layout change
            // recomputes the list height and rebinds every item; a mode change switches the views
            // and reloads the data with a new adapter.
            selectPresenter?.show(binding?.cardInfo) { type, layoutChanged ->
                if (layoutChanged) {
                    AppStateFlows.refreshCountFlow.tryEmit(this@HourlyCard.hashCode())
                    updateLayoutType()
                    hourlyAdapter?.notifyDataSetChanged()
                }
                if (type != lineType) {
                    if (type == DisplayModeAnnotation.DISPLAY_MODE_ZERO) switchToCurveType() else switchToScatterType()
                    updateDataAfterLineTypeChange()
                }
            }
        }

        // Margins follow the mode loaded in initializeBindingAndDao: 0 reserves room for the left
        // menu, 1 uses the fixed point-mode margin.
        if (lineType == DisplayModeAnnotation.DISPLAY_MODE_ZERO) {
            updateLayoutMarginsForCurve()
        } else {
            updateLayoutMarginsForLineType()
        }
    }

    /**
     * RecyclerView设置
     *
     */
    private fun setupRecyclerView(context: Context) {
        // Posted so it runs after layout, once the RecyclerView has a width. innerSetData does
        // nothing while itemWidth is below 1, so any data that arrived earlier is replayed here.
        binding?.hourlyHscroll?.post {
            itemWidth = binding?.hourlyHscroll?.width.intOrZero()
            lastData?.let { data ->
                setData(
                    data,
                    caiyunModel,
                    lastTzShift
                )
            }
        }
        val manager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding?.hourlyHscroll?.layoutManager = manager
        // Nested scrolling is off, so horizontal drags stay with this list.
        binding?.hourlyHscroll?.isNestedScrollingEnabled = false
    }

    /**
     * 滚动监听器设置
     */
    private fun setupScrollListener() {
        binding?.hourlyHscroll?.setOnScrollClickListener(object : HourlyRecyclerView.OnScrollClickListener {
            override fun onScrolled2(scrollXOffset: Int, isUserDrag: Boolean) {
                // isUserDrag separates user drags from programmatic scrolls; handleScroll emits
                // events and tracks drags only for the former.
                handleScroll(scrollXOffset, isUserDrag)
            }

            override fun onScrollStateChanged2(newState: Int) {
            }
        })
    }

    private fun setupClickListeners() {
        setupNowButtonClickListener()
    }

    private fun setupNowButtonClickListener() {
        // Marks the scroll as card-driven so handleScroll publishes the new time to the daily
        // card.
        binding?.hourlyListNowButton?.setOnClickListener {
            ClickTracker.trackViewOnClick(it)
            touchFromHourlyCard = true
            initScroll(nowTimePosition)
            TrackEventHelper.trackEventAttribute(
                "BacktoNowButton_Click",
                "ui_type",
                if (lineType == DisplayModeAnnotation.DISPLAY_MODE_ONE) "New" else "Old"
            )
        }
    }


    /**
     * 皮肤和背景设置
     */
    private fun setupSkinAndBackground(context: Context) {
        binding?.viewDateBac?.setBackgroundColor(ResourceUtils.getColor(context, R.color.caiyun_green_skin))
        binding?.viewForeGround?.setBackgroundColor(ResourceUtils.getColor(context, R.color.card_bg_null_edga))
        initSkinPointer()

        // With a skin active, the pointer icon is replaced by the skin's drawable.
        if (SkinManager.getInstance().hasSkin()) {
            binding?.ivPointer?.setImageDrawable(
                ResourceUtils.getDrawable(
                    context,
                    R.drawable.icon_hourly_card_pointer
                )
            )
        }
    }


    /**
     * 按天数设置标题
     */
    private fun setupTitleAndColors() {
        if (dailyCount == ONE_DAY) {
            binding?.hourlyCardTitle?.setText(R.string.one_day_forecast)
        } else {
            binding?.hourlyCardTitle?.setText(R.string.hourly_weather_card_name)
        }
    }


    /**
     * 根据显示类型切换温度、风和空气提示的可见性
     */
    private fun applyFinalLineTypeSettings() {
        // In mode 0 the temperature, wind and air rows are shown. Any other mode hides them and
        // applies the point-mode margins. Each launch is tracked as "Line" or "Point".
        when (lineType) {
            DisplayModeAnnotation.DISPLAY_MODE_ZERO -> {
                binding?.hourlyCardMinTempTip?.visibility = View.VISIBLE
                binding?.hourlyCardWindTip?.visibility = View.VISIBLE
                binding?.hourlyCardAirTip?.visibility = View.VISIBLE
                TrackEventHelper.trackEventAttribute("HourlyCard_Launch", "type", "Line")
            }

            else -> {
                binding?.hourlyCardMinTempTip?.visibility = View.GONE
                binding?.hourlyCardWindTip?.visibility = View.GONE
                binding?.hourlyCardAirTip?.visibility = View.GONE
                updateLayoutMarginsForLineType()
                TrackEventHelper.trackEventAttribute("HourlyCard_Launch", "type", "Point")
            }
        }
    }

    /**
     * 显示曲线图类型的视图
     */
    private fun showCurveTypeViews() {
        // Each optional row follows its cached on/off switch, passed as both arguments of
        // applyVisibility.
        val cacheProvider = DataProvider.weatherCacheProvider
        val airSwitch = cacheProvider.hourCardShowAir
        val windSwitch = cacheProvider.hourCardShowWind
        val gustSwitch = cacheProvider.hourCardShowGust
        val uvSwitch = cacheProvider.hourCardShowUv
        binding?.leftMenu?.visible()
        binding?.hourlyCardMinTempTip?.visibility = View.VISIBLE
        binding?.hourlyCardAirTip?.applyVisibility(
            airSwitch, airSwitch
        )
        binding?.hourlyCardWindTip?.applyVisibility(
            windSwitch, windSwitch
        )
        binding?.hourlyCardGust?.applyVisibility(
            gustSwitch, gustSwitch
        )
        binding?.hourlyCardUvTip?.applyVisibility(
            uvSwitch, uvSwitch
        )
    }

    /**
     * 隐藏线条类型的视图
     */
    private fun hideLineTypeViews() {
        // Hides the mode 0 pointer, its date layout, the mode 1 pointer and the foreground.
        binding?.tempDateLayout?.visibility = View.GONE
        binding?.llPointer?.visibility = View.GONE
        binding?.flDataPointer?.visibility = View.GONE
        binding?.viewForeGround?.visibility = View.GONE
    }


    /**
     * 处理滚动事件
     * @param scrollX 滚动位置
     * @param scroll 是否由触摸滚动
     */
    private fun handleScroll(scrollX: Int, scroll: Boolean) {
        // Order matters: the hour index feeds the pointer, the Now button, the texts and the
        // sunrise times before the time for the scroll event is computed. An empty data list or a
        // missing adapter skips everything, and any exception is logged and swallowed so scrolling
        // never crashes the card.
        try {
            // 获取天气数据
            val data = getWeatherData() ?: return

            // 验证滚动条件
            if (shouldSkipScrollHandling()) return

            // 计算单项宽度和小时位置
            val itemWidth = hourlyAdapter?.getInnerItemWidth().floatOrZero()
            // The index is clamped to the last item in calculateHourPosition, so later lookups by
            // index stay inside the list.
            val hoursUntilScroll = calculateHourPosition(scrollX, itemWidth, data.size)

            // 处理线条类型的滚动逻辑
            handleScrollLogicForLineType(scrollX, itemWidth, hoursUntilScroll)

            // 更新UI组件
            updateNowButtonVisibility(hoursUntilScroll)
            updateWeatherInfoUI(data, hoursUntilScroll)
            updateSunriseSunsetTimes(hoursUntilScroll)

            // 处理滚动相关的副作用
            if (scroll) {
                // Only user drags re-enable publishing, since scrollFromDaily cleared the flag to
                // stop echoes.
                touchFromHourlyCard = true // 标记重新开始对父级滚动的监听
                checkSubscribeDialogsShow() // 检查是否显示针对订阅的弹窗
            }

            // 触发滚动事件追踪
            trackScrollEvents(scroll)

            // 更新滚动宽度计算
            if (hourlyScrollWidth == 0f) { // 如果宽度没有初始化
                val maxContentWidth = hourlyAdapter?.getContentWidth().floatOrZero()
                val hourlyScroll = binding?.hourlyHscroll?.width.intOrZero()
                val result = maxContentWidth - hourlyScroll
                // Held at 1 or more so the ratio below never divides by zero.
                hourlyScrollWidth = result.coerceAtLeast(1f)
            }

            // 计算滚动比率和时间
            val scrollRatio = scrollX / hourlyScrollWidth
            val duration = (endTime - startTime) * scrollRatio
            val dayTime = duration.toLong() + startTime + lastTzShift * 1000

            // 将滚动事件发射给协程
            getLifecycleScopeOrNull()?.launch {
                if (touchFromHourlyCard) {
                    ScrollEventBus.scrollFlow.emit(
                        HourlyScrollEvent(
                            dayTime,
                            parentHashCode,
                            true
                        )
                    )
                }
            }

        } catch (e: Exception) {
            AppLog.logError("HourlyCard", "Exception in handleScroll: ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * 滚动埋点
     * @param scroll 是否由触摸滚动
     */
    private fun trackScrollEvents(scroll: Boolean) {
        // Only user drags are tracked. Mode 1 reports "point" and any other mode "line".
        if (scroll) {
            val type = if (lineType == DisplayModeAnnotation.DISPLAY_MODE_ONE) "point" else "line"
            CommonEventTrack.trackNewHourlyCardDrag(type, page)
            // The flag lives in the companion object, so the angling-index drag is reported once
            // per process across all cards.
            if (TextUtils.equals("AnglingIndex", lifeIndexId) && !isUploadDragEventForLifeIndex) {
                isUploadDragEventForLifeIndex = true
                TrackLifeIndexEvent.trackAnglingIndexPage("hourly_card")
            }
        }
    }

    /**
     * 获取天气数据
     * @return 天气数据列表，null表示无数据
     */
    private fun getWeatherData(): List<HourlyWeather>? {
        // toList copies the processor's list, so the later indexing works on a fixed snapshot.
        val data = dataProcessor.hourlyWeathers.toList()
        if (data.isEmpty()) {
            AppLog.logDebug("HourlyCard", "data is null return")
            return null
        }
        return data
    }

    /**
     * 验证滚动处理条件
     * @return true表示应该跳过滚动处理
     */
    private fun shouldSkipScrollHandling(): Boolean {
        return hourlyAdapter == null
    }

    /**
     * 计算小时位置
     * @param scrollX 滚动位置
     * @param itemWidth 项目宽度
     * @param dataSize 数据列表大小
     * @return 小时位置
     */
    private fun calculateHourPosition(scrollX: Int, itemWidth: Float, dataSize: Int): Int {
        // Mode 1 uses plain item steps. Example: item width 50 and scrollX 1240 give 24.8,
        // truncated to 24; scrollX 1248 gives 24.96, rounded to 25. The other mode spreads the
        // scroll range, items times item width minus the view width in this.itemWidth, over
        // timeCount hours. Example: 360 items of 50 in a 1000 px view give a range of 17000, so
        // scrollX 8500 maps to 180.
        val hoursUntilScrollX = if (lineType == DisplayModeAnnotation.DISPLAY_MODE_ONE) {
            scrollX / itemWidth
        } else {
            scrollX / (timeCount * itemWidth - this.itemWidth) * timeCount
        }

        // A fraction above 0.9 rounds up, so an offset just short of an item boundary still
        // selects the next hour.
        val hoursIndex = if (hoursUntilScrollX % 1 > 0.9) {
            hoursUntilScrollX.roundToInt()
        } else {
            hoursUntilScrollX.toInt()
        }
        return hoursIndex.coerceAtMost(dataSize - 1)
    }

    /**
     * 处理不同线条类型的滚动逻辑
     * @param scrollX 滚动位置
     * @param itemWidth 项目宽度
     * @param hoursUntilScrollX 滚动到小时位置
     */
    private fun handleScrollLogicForLineType(
        scrollX: Int,
        itemWidth: Float,
        hoursUntilScrollX: Int
    ) {
        // Mode 1 moves the fixed date pointer; any other mode moves the curve pointer along the
        // spline.
        if (lineType == DisplayModeAnnotation.DISPLAY_MODE_ONE) {
            // 线条类型
            handleLineTypeScrollLogic(scrollX, itemWidth)
        } else {
            // 曲线类型
            handleScatterTypeScrollLogic(scrollX, hoursUntilScrollX)
        }
    }

    /**
     * 处理线条类型（类型1）的滚动逻辑
     * @param scrollX 滚动位置
     * @param itemWidth 项目宽度
     */
    private fun handleLineTypeScrollLogic(scrollX: Int, itemWidth: Float) {
        binding?.flDataPointer?.visible()
        // The pointer is pinned inside each 24-hour block and slides left as the block's end
        // nears. Example: items of 50 make a 1200 px day; with pointer width 200 and 16 dp taken
        // as 48 px, the limit is 1048. scrollX 2500 leaves 100 and translation 0. scrollX 3500
        // leaves 1100, so translation is -52. An offset of exactly 0 leaves the translation
        // unchanged.
        val dataPointerItemScrollX = scrollX % (HOURS_PER_DAY * itemWidth)
        val dataPointerItemScrollWidth = HOURS_PER_DAY * itemWidth - binding?.flDataPointer?.measuredWidth.intOrZero() +
            POINTER_WIDTH_OFFSET_DP.dp(context)
        if (dataPointerItemScrollX > 0f && dataPointerItemScrollX < dataPointerItemScrollWidth) {
            binding?.flDataPointer?.translationX = 0f
        } else if (dataPointerItemScrollWidth <= dataPointerItemScrollX && dataPointerItemScrollX <= HOURS_PER_DAY * itemWidth) {
            binding?.flDataPointer?.translationX = -dataPointerItemScrollX + dataPointerItemScrollWidth
        }
    }

    /**
     * 处理曲线类型的滚动逻辑
     * @param scrollX 滚动位置
     * @param hoursUntilScrollX 滚动到小时位置
     */
    private fun handleScatterTypeScrollLogic(scrollX: Int, hoursUntilScrollX: Int) {
        // The pointer and the date label move in proportion: the fraction of scrollContentX
        // scrolled times the width each of them may travel.
        val xPosition = scrollX.toFloat() / scrollContentX * pointerContentWidth
        val xPositionDes = scrollX.toFloat() / scrollContentX * pointerDesContentWidth

        binding?.llPointer?.translationX = (-POINTER_TRANSLATE_OFFSET_DP).dp(context) + xPosition
        binding?.tempDateLayout?.translationX =
            xPositionDes.coerceAtMost(pointerContentWidth - binding?.tempDateLayout?.measuredWidth.intOrZero() + 20.dp(context))

        // The spline is sampled at the content x under the pointer, the scroll offset plus its own
        // shift, so the pointer icon sits on the temperature curve.
        val y = dataProcessor.primaryMarker?.interpolate(scrollX.toFloat() + xPosition).floatOrZero()
        binding?.ivPointer?.translationY = y - POINTER_OFFSET_DP.dp(context) - POINTER_ADDITIONAL_OFFSET_DP.dp(context)
        highlightVisibleItems(hoursUntilScrollX)
    }

    /**
     * 高亮可见项目并设置全局高亮索引
     * @param hoursUntilScrollX 滚动到小时位置
     */
    private fun highlightVisibleItems(hoursUntilScrollX: Int) {
        // Only bound, visible items are updated; items bound later are not set here.
        val layoutManager = binding?.hourlyHscroll?.layoutManager as? LinearLayoutManager ?: return

        val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
        for (i in firstVisibleItem..lastVisibleItem) {
            (layoutManager.findViewByPosition(i) as? HourlyWeatherCurveView)?.globalHighlightIndex = hoursUntilScrollX
        }
    }

    /**
     * 更新当前按钮可见性
     * @param hoursUntilScrollX 滚动到小时位置
     */
    private fun updateNowButtonVisibility(hoursUntilScrollX: Int) {
        // Shown only when scrolled later than the current hour; at or before it the button is
        // hidden.
        val nowButtonVisible = hoursUntilScrollX > this.nowTimePosition
        binding?.hourlyListNowButton?.visibility = if (nowButtonVisible) View.VISIBLE else View.GONE
    }

    /**
     * 更新天气信息UI组件
     * @param data 天气数据
     * @param hoursUntilScroll 滚动到小时位置
     */
    private var weatherInfoJob: Job? = null

    /**
     * Each scroll cancels the previous text job, so only the latest position's text is shown even
     * when background formatting finishes out of order.
     */
    private fun updateWeatherInfoUI(data: List<HourlyWeather>, hoursUntilScroll: Int) {
        weatherInfoJob?.cancel()
        weatherInfoJob = CoroutineScope(Dispatchers.Main).launch {
            val weatherInfo = prepareWeatherInfo(data, hoursUntilScroll)
            updateDateAndTimeDisplay(weatherInfo)
            updateTemperatureDisplay(weatherInfo)
        }
    }

    /**
     * 更新日出日落时间
     * @param hoursUntilScroll 滚动到小时位置
     */
    private fun updateSunriseSunsetTimes(hoursUntilScroll: Int) {
        if (tvSunrise != null && dataProcessor.astros.isNotEmpty()) {
            // Each astro entry covers 24 items, so hour index 50 reads entry 2.
            val index = hoursUntilScroll / HOURS_PER_DAY
            val astros = dataProcessor.astros[index]
            tvSunrise?.text = astros.sunrise?.time
            tvSunset?.text = astros.sunset?.time
        }
    }

    /**
     * Builds every display string off the main thread while holding the lock on sourceDateFormat.
     * Any failure, including a missing or unparsable datetime, yields an empty WeatherDisplayInfo.
     * Its null date makes updateDateAndTimeDisplay skip its update.
     */
    private suspend fun prepareWeatherInfo(data: List<HourlyWeather>, positionOfHour: Int): WeatherDisplayInfo =
        withContext(Dispatchers.Default) { synchronized(sourceDateFormat) {
            try {
                val weather = data[positionOfHour]
                val temp = weather.temp
                val yesterdayTemp = weather.yesterdayTemp
                // 只取第一段时间，并把 ISO 格式中的 T 替换为空格
                val datetime = weather.datetime?.split(Regex("/+"))?.firstOrNull()?.replace("T", " ")
                // An empty string makes SimpleDateFormat.parse throw ParseException, which lands
                // in the catch below.
                val date = sourceDateFormat.parse(datetime ?: "")
                val calendar = Calendar.getInstance()
                if (date != null) {
                    calendar.time = date
                }
                val weatherDesc = weather.weatherDesc ?: ""
                val tempText = "$temp°"
                val minTempText = String.format(
                    ResourceHelper.getString(R.string.hourly_temp_day_min),
                    weather.minTempOfDay.toString()
                )
                val maxTempText = String.format(
                    ResourceHelper.getString(R.string.hourly_temp_day_max),
                    weather.maxTempOfDay.toString()
                )
                // The hour index decides between today and later wording.
                val comparison = createTemperatureComparisonSpannable(temp, yesterdayTemp, positionOfHour)
                val dateText = formatDateForLocale(date, calendar)
                val enDate = if (AppUtils.isEnglish(context)) {
                    enDateFormat1.format(date?.time ?: 0L)
                } else {
                    ""
                }
                val jpDate = if (AppUtils.isJapanese(context)) {
                    jpDateFormatShort.format(calendar.timeInMillis)
                } else {
                    ""
                }
                val weekDay = getWeekDay(date?.time ?: 0L)
                val hourDes = String.format(
                    ResourceHelper.getString(R.string.hourly_point_hour_des),
                    calendar.get(Calendar.HOUR_OF_DAY)
                )
                // Positional mapping: tempText becomes currentTempDes, the minimum and maximum
                // texts become currentDayMin and currentDayMax, the comparison becomes yesDes,
                // dateText becomes formatDate, enDate and jpDate become the short English and
                // Japanese dates, and hourDes becomes hourlyText.
                WeatherDisplayInfo(
                    date,
                    calendar,
                    weatherDesc,
                    temp,
                    yesterdayTemp,
                    tempText,
                    minTempText,
                    maxTempText,
                    comparison,
                    dateText,
                    enDate,
                    jpDate,
                    weekDay,
                    hourDes
                )
            } catch (e: Throwable) {
                AppLog.error(TAG, "Exception in prepareWeatherInfo: " + e.message)
                e.printStackTrace()
                WeatherDisplayInfo()
            }
        } }

    /**
     * 格式化国际化日期显示
     */
    private fun formatDateForLocale(date: Date?, calendar: Calendar): String {
        // English and Japanese use their formats. Other locales build month/day by hand, adding 1
        // because Calendar months start at 0.
        return date?.let {
            when {
                AppUtils.isEnglish(context) -> enDateFormat.format(date.time)
                AppUtils.isJapanese(context) -> jpDateFormat.format(calendar.timeInMillis)
                else -> "${calendar[Calendar.MONTH] + 1}/${calendar[Calendar.DATE]}"
            }
        } ?: ""
    }

    /**
     * 更新日期和时间显示
     * @param weatherInfo 天气信息
     */
    private fun updateDateAndTimeDisplay(weatherInfo: WeatherDisplayInfo) {
        // A null date marks the empty failure value, so the previous texts stay.
        if (weatherInfo.date == null) return
        if (lineType == DisplayModeAnnotation.DISPLAY_MODE_ONE) {
            updateLineTypeDisplay(weatherInfo)
        } else {
            updateScatterTypeDisplay()
        }
    }

    /**
     * 更新线条类型显示
     * @param weatherInfo 天气信息
     */
    private fun updateLineTypeDisplay(weatherInfo: WeatherDisplayInfo) {
        binding?.flDataPointer?.visibility = View.VISIBLE
        binding?.viewForeGround?.visibility = View.VISIBLE

        // Each locale orders weekday and date differently; English joins them with a comma.
        val dateText = when {
            AppUtils.isEnglish(context) -> "${weatherInfo.weekText},${weatherInfo.formatDateEnShort}"
            AppUtils.isJapanese(context) -> weatherInfo.formatDate
            else -> "${weatherInfo.formatDate} ${weatherInfo.weekText}"
        }
        binding?.tvDatePointer?.text = dateText
        binding?.tvDatePointer?.visibility = View.VISIBLE
        binding?.tempDateLayout?.gone()
        binding?.llPointer?.gone()
    }

    /**
     * 更新曲线类型显示
     */
    private fun updateScatterTypeDisplay() {
        binding?.tempDateLayout?.visible()
        binding?.llPointer?.visible()
        binding?.flDataPointer?.visibility = View.GONE
        binding?.viewForeGround?.visibility = View.GONE
    }

    /**
     * 更新温度显示和比较
     * @param weatherInfo 天气信息
     */
    private fun updateTemperatureDisplay(weatherInfo: WeatherDisplayInfo) {
        // The Japanese text starts with a space and uses the short date; others put the date, the
        // hour text and the description in that order.
        val weatherText = when {
            AppUtils.isEnglish(context) -> "${weatherInfo.formatDate} ${weatherInfo.weatherDesc}"
            AppUtils.isJapanese(context) -> " ${weatherInfo.formatDateJaShort} ${weatherInfo.hourlyText} ${weatherInfo.weatherDesc}"
            else -> "${weatherInfo.formatDate} ${weatherInfo.hourlyText}  ${weatherInfo.weatherDesc}"
        }
        binding?.tvWeather?.text = weatherText
        binding?.tvCurrentTemp?.text = weatherInfo.currentTempDes

        binding?.tvCompare?.text = weatherInfo.yesDes
        binding?.tvTempMax?.text = weatherInfo.currentDayMax
        binding?.tvTempMin?.text = weatherInfo.currentDayMin
    }

    /**
     * 创建温度比较 SpannableString
     * @param todayTemp 今日温度
     * @param yesterdayTemp 昨日温度
     * @param hour 当前小时位置
     * @return 比较文案
     */
    internal fun createTemperatureComparisonSpannable(
        todayTemp: Int,
        yesterdayTemp: Int,
        hour: Int
    ): SpannableString {
        // Positions 0 to 23 use the wording for today, later positions the general wording; equal
        // temperatures get no icon.
        return if (todayTemp == yesterdayTemp) {
            val isToday = hour in 0..23
            val stringRes = if (isToday) R.string.hourly_temp_equal_today else R.string.hourly_temp_equal
            val string = ResourceHelper.getString(stringRes)
            SpannableString(string)
        } else {
            val isToday = hour in 0..23
            val stringRes = if (isToday) R.string.hourly_temp_not_equal_today else R.string.hourly_temp_not_equal
            val isUpDay = todayTemp > yesterdayTemp
            // Example: 21 today against 18 the day before gives "3" and an up icon; swapping them
            // gives "3" and a down icon.
            val difference = (todayTemp - yesterdayTemp).absoluteValue.toString()
            val string = String.format(ResourceHelper.getString(stringRes), difference)
            SpannableString(string).apply {
                addTemperatureIcon(this, string, isUpDay)
            }
        }
    }

    /**
     * 添加温度图标到 SpannableString
     * @param spanText SpannableString 实例
     * @param orString 原始字符串
     * @param isUpDay true 表示上涨，false 表示下跌
     */
    private fun addTemperatureIcon(
        spanText: SpannableString,
        orString: String,
        isUpDay: Boolean
    ) {
        val drawable = ResourceHelper.getDrawable(
            if (isUpDay) R.drawable.icon_temp_up else R.drawable.icon_temp_down
        )
        drawable?.setBounds(
            0,
            0,
            TEMPERATURE_ICON_WIDTH_DP.dp(context).toInt(),
            TEMPERATURE_ICON_HEIGHT_DP.dp(context).toInt()
        )

        // The icon replaces the literal "[img]" in the formatted string. Text without it, or a
        // missing drawable, shows no icon.
        val text = "[img]"
        val startIndex = orString.indexOf(text)

        if (startIndex != -1) {
            val endIndex = startIndex + text.length
            val imageSpan = drawable?.let {
                // DynamicDrawableSpan.ALIGN_CENTER exists only from API 29, so older devices use
                // the default alignment.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ImageSpan(it, DynamicDrawableSpan.ALIGN_CENTER)
                } else {
                    ImageSpan(it)
                }
            }
            imageSpan?.let { spanText.setSpan(it, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        }
    }

    /**
     * A UTC calendar moved by the offset, so its fields read the wall-clock time at the forecast
     * location. Example: an offset of 28800 s puts HOUR_OF_DAY 8 hours ahead of UTC.
     */
    private fun getCurrentCalendar(lastTzShift: Long): Calendar {
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+00:00"))
        calendar.timeInMillis = System.currentTimeMillis() + lastTzShift * 1000
        return calendar
    }

    /**
     * Uses the device's default time zone and maps the weekday to a string resource; an unknown
     * value gives an empty string.
     */
    internal fun getWeekDay(time: Long): String {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time
        return when (calendar.get(Calendar.DAY_OF_WEEK)) {
            Calendar.SUNDAY -> ResourceUtil.getString(R.string.week_sun)
            Calendar.MONDAY -> ResourceUtil.getString(R.string.week_mon)
            Calendar.TUESDAY -> ResourceUtil.getString(R.string.week_tue)
            Calendar.WEDNESDAY -> ResourceUtil.getString(R.string.week_wed)
            Calendar.THURSDAY -> ResourceUtil.getString(R.string.week_thur)
            Calendar.FRIDAY -> ResourceUtil.getString(R.string.week_fri)
            Calendar.SATURDAY -> ResourceUtil.getString(R.string.week_sat)
            else -> ""
        }
    }

    private var commentDialog: CommentDialog? = null

    /**
     * Triggered by user drags in handleScroll; the time is captured when the drag happens.
     */
    private fun checkSubscribeDialogsShow() {
        val last = lastData
        val data = last?.precipitation

        // This proceeds only when no comment dialog is showing, the card is visible, and
        // precipitation is non-null and non-empty.
        if (commentDialog?.isShowing != true && isVisibleInWindow && !(data != null && data.isEmpty())) {
            if (data == null) return
            // 先检测是否显示了 评论弹窗
            // 再检测评论弹窗显示后，是否显示了订阅弹窗
            val currentTimeMillis = Date()
            var isDismiss = false // 是否关闭了评论弹窗

            // The comment dialog is checked again inside the coroutine, and the check continues
            // only if no notification dialog is showing.
            getLifecycleScopeOrNull()?.launch {
                isDismiss = commentDialog?.isShowing != true
                if (isDismiss && mNotificationDialog?.isShowing != true) {
                    checkSubscribeDialogsShow(data, currentTimeMillis, Ref.BooleanRef())
                }
            }
        }
    }

    /**
     * RecyclerView width in pixels, not an item's width; the adapter's item width comes from
     * getInnerItemWidth. Below 1 it blocks innerSetData until onWindowFocusChanged or the layout
     * post supplies a width.
     */
    private var itemWidth = 0
    private val tag = getCardLaunchName()

    @Retention(AnnotationRetention.RUNTIME)
    annotation class DisplayModeAnnotation {
        companion object {
            const val DISPLAY_MODE_ZERO = 0
            const val DISPLAY_MODE_ONE = 1
            const val DISPLAY_MODE_TWO = 2
            const val DISPLAY_MODE_OTHER = 3
        }
    }

    /**
     * All defaults give an empty value with a null date, which prepareWeatherInfo returns on
     * failure.
     */
    internal data class WeatherDisplayInfo(
        val date: Date? = null,

        val calendar: Calendar = Calendar.getInstance(),
        val weatherDesc: String = "",
        val currentTemp: Int = 0,
        val yesterdayTemp: Int = 0,
        val currentTempDes: String = "",
        val currentDayMin: String = "",
        val currentDayMax: String = "",
        val yesDes: SpannableString = SpannableString(""),
        val formatDate: String = "",
        val formatDateEnShort: String = "",
        val formatDateJaShort: String = "",
        val weekText: String = "",
        val hourlyText: String = ""
    )

    override fun getCardLabel(): String = "card_hourly"

    override fun getCardLaunchName(): String = "HourlyCard"

    override fun getResources(): Resources? = PixelUtils.adjustDensity(context, super.getResources())

    /**
     * 跳转APP通知
     *
     * */
    internal var isGoAppNotificationSettings = false
    private var scrollCollectJob: Job? = null
    override val uid: String
        get() = "C05"


    private var lastHourlyForecast: WeatherHourlyInfo? = null
    private var lastUpdateTime: Long = 0

    /**
     * 通知弹框
     */
    internal var mNotificationDialog: Dialog? = null


    internal var weakDialog: WeakReference<Dialog>? = null
    /**
     * Saves the unit settings so that onResume can detect changes made while the card was paused.
     */
    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        val cacheProvider = DataProvider.weatherCacheProvider
        lastTempUnit = cacheProvider.tempUnitSetting
        lastTempUnitShowPoint = cacheProvider.tempUnitPointSetting
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        val cacheProvider = DataProvider.weatherCacheProvider
        val nowTempUnit = cacheProvider.tempUnitSetting
        val nowTempUnitShowPoint = cacheProvider.tempUnitPointSetting
        // A change of unit clears the cached forecast and update time and redraws from lastData,
        // so temperatures are shown in the new unit.
        if (lastTempUnit != nowTempUnit || lastTempUnitShowPoint != nowTempUnitShowPoint) {
            lastHourlyForecast = null
            lastUpdateTime = 0
            lastData?.let { setData(it, caiyunModel, lastTzShift) }
            lastTempUnit = nowTempUnit
            lastTempUnitShowPoint = nowTempUnitShowPoint
        }
    }

    /**
     * Runs after initJob. If the width was 0 when data first arrived, the data is replayed once
     * the RecyclerView has been measured.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        this.waitForJobAndExecute {
            if (itemWidth < 1) { // 使用时发现宽度是0
                if (binding?.hourlyHscroll?.width.intOrZero() > 0) {
                    itemWidth = binding?.hourlyHscroll?.width.intOrZero()
                    lastData?.let { setData(it, caiyunModel, lastTzShift) }
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops the delayed comment dialog and clears both flags, so a later exposure can schedule
        // it again.
        handler.removeCallbacksAndMessages(null)
        if (commentDialogScheduled) {
            commentDialogScheduled = false
            isPendingPopupCommentDialog = false
        }

    }

    override fun onCardExposure() {
        super.onCardExposure()
        showCommentDialog()
    }

    /**
     * 显示评论点赞弹框
     */
    fun showCommentDialog() {
        // Skipped whenever ApiClient.enabled is true, here and again when the delay ends.
        if (ApiClient.enabled) return
        if (isVisibleInWindow && !isPendingPopupCommentDialog) {
            // shouldShowDialog runs on a worker thread; the handler brings the delayed show back
            // to its looper.
            ThreadPoolUtils.execute {
                showCommentDialogInternal()
            }
        }
    }

    private fun showCommentDialogInternal() {
        val display = CommentDialog.shouldShowDialog(0)
        if (!display) return

        // isPendingPopupCommentDialog is shared by every card, so once a dialog is pending no card
        // schedules another; only detaching clears it.
        isPendingPopupCommentDialog = true
        commentDialogScheduled = true
        handler.postDelayed({
            showCommentDialogDelayed()
        }, COMMENT_DIALOG_DELAY_MS)
    }

    /**
     * Reuses one dialog per card and never shows it twice.
     */
    private fun showCommentDialogDelayed() {
        commentDialogScheduled = false
        if (ApiClient.enabled) return
        if (commentDialog == null) {
            commentDialog = CommentDialog(context, 0)
        }
        if (commentDialog?.isShowing != true) {
            commentDialog?.show()
        }
    }

    /**
     * Handler() binds to the looper of the thread that constructs the card.
     */
    internal val handler = Handler()

    @Volatile
    private var commentDialogScheduled = false

    fun onDestroy() {
        // Dismisses the dialog held in weakDialog, if it is still referenced.
        DialogUtils.dismiss(weakDialog)
    }

    fun setInit(init: Boolean) {
        this.init = init
    }

    fun updateTitleSize() {
        waitForJobAndExecute {
            binding?.hourlyCardTitle?.textSize = 18f
        }
    }

    override fun fullVisibleInScreen() {
        super.fullVisibleInScreen()
        if (page.isNotEmpty()) {
            // Only cards with a known page show the guide. true from the callback makes llExplain
            // invisible, keeping its space, and false shows it again.
            guideManager?.showGuide(page == "pic") {
                if (it) {
                    binding?.llExplain?.invisible()
                } else {
                    binding?.llExplain?.visible()
                }
            }
        }
        AppLog.logDebug(tag, "fullVisibleInScreen")

    }

    /**
     * 隐藏新手引导提示
     */
    private fun hideNewGuideTip() {
        // The flag is stored so setupInfoPresenter hides the tip on later launches.
        binding?.viewNewGuideTip?.gone()
        PreferenceStore.getInstance().put("key_hour_card_new_guide_tip_clicked", true)
        AppStateFlows.selectedTabFlow.tryEmit(hashCode())
    }

    /**
     * 切换到曲线类型并处理相关更新
     */
    internal fun switchToCurveType() {
        // lineType is set before the views and margins are updated, because they read it. The new
        // value is saved on a worker thread.
        lineType = DisplayModeAnnotation.DISPLAY_MODE_ZERO
        AppStateFlows.cardCountFlow.tryEmit(lineType)
        selectPresenter?.mode = lineType
        showCurveTypeViews()

        // 更新布局边距以适应曲线类型
        updateLayoutMarginsForCurve()

        // 保存设置到数据库
        ThreadPoolUtils.execute {
            appStatusDao?.save(
                "hourly_weather_card_line_type",
                "0"
            )
        }
    }

    /**
     * 切换到线条类型并处理相关更新
     */
    internal fun switchToScatterType() {
        // The mode 0 views are hidden first, then the mode and margins switch, and the Now button
        // stays hidden until the next scroll.
        hideLineTypeViews()
        lineType = DisplayModeAnnotation.DISPLAY_MODE_ONE
        AppStateFlows.cardCountFlow.tryEmit(lineType)
        selectPresenter?.mode = lineType
        binding?.hourlyListNowButton?.visibility = View.GONE

        // 更新线条类型的布局边距
        updateLayoutMarginsForLineType()
        // 更新视图可见性设置
        setViewVisibilityForLineType()
        // 保存设置到数据库
        ThreadPoolUtils.execute {
            appStatusDao?.save(
                "hourly_weather_card_line_type",
                "1"
            )
        }
    }

    /**
     * 设置线条类型的视图可见性
     */
    private fun setViewVisibilityForLineType() {
        binding?.flDataPointer?.visibility = View.VISIBLE
        binding?.viewForeGround?.visibility = View.VISIBLE
        binding?.hourlyListNowButton?.visibility = View.GONE
        binding?.llPointer?.visibility = View.GONE
        binding?.tempDateLayout?.visibility = View.GONE
        binding?.leftMenu?.gone()
    }

    /**
     * 切换显示类型后重新设置数据
     */
    internal fun updateDataAfterLineTypeChange() {
        // Resetting the adapter makes processAfterData build a new one with the new lineType, and
        // init causes a scroll back to now. The forecast is taken from ForecastDataRepo, not
        // lastData.
        try {
            setInit(true)
            val weatherDataInfo: WeatherDataInfo? = ForecastDataRepo.getInstance().currentWeatherData
            hourlyAdapter = null
            binding?.hourlyHscroll?.scrollToX(0)
            val weatherHourlyInfo: WeatherHourlyInfo? = weatherDataInfo?.result?.hourly
            // In one-day mode the mode 1 pointer and foreground are hidden once data is set.
            setData(weatherHourlyInfo, this.caiyunModel, weatherDataInfo?.tzshift.longOrZero()) {
                if (dailyCount == ONE_DAY) {
                    binding?.flDataPointer?.visibility = View.GONE
                    binding?.viewForeGround?.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * 更新曲线类型的布局边距
     */
    private fun updateLayoutMarginsForCurve() {
        val leftMenuWidth = binding?.leftMenu?.measuredWidth.intOrZero()
        // The left menu may not be measured yet, so the margin is at least 48 dp.
        val calculatedMargin = leftMenuWidth.coerceAtLeast(48.dp(context).toInt())

        // 更新 hourlyHscroll 边距
        binding?.hourlyHscroll?.let { recyclerView ->
            val layoutParams = recyclerView.layoutParams as? ViewGroup.MarginLayoutParams
            layoutParams?.let {
                it.leftMargin = calculatedMargin
                recyclerView.layoutParams = it
            }
        }

        // 更新 hourlyListNowButton 边距
        binding?.hourlyListNowButton?.let { button ->
            val layoutParams = button.layoutParams as? ViewGroup.MarginLayoutParams
            layoutParams?.let {
                it.leftMargin = calculatedMargin
                button.layoutParams = it
            }
        }

        // 更新 llPointer 边距
        binding?.llPointer?.let { linearLayout ->
            val layoutParams = linearLayout.layoutParams as? ViewGroup.MarginLayoutParams
            layoutParams?.let {
                it.leftMargin = calculatedMargin
                linearLayout.layoutParams = it
            }
        }
    }

    /**
     * 更新线条类型的布局边距
     */
    private fun updateLayoutMarginsForLineType() {
        // 更新 hourlyHscroll 边距
        binding?.hourlyHscroll?.let { recyclerView ->
            val layoutParams = recyclerView.layoutParams as? ViewGroup.MarginLayoutParams
            layoutParams?.let {
                it.leftMargin = ResourceHelper.getDimensionPixelSize(R.dimen.hourly_card_point_left_margin)
                recyclerView.layoutParams = it
            }
        }

        // 更新 hourlyListNowButton 边距
        binding?.hourlyListNowButton?.let { button ->
            val layoutParams = button.layoutParams as? ViewGroup.MarginLayoutParams
            layoutParams?.let {
                it.leftMargin = ResourceHelper.getDimensionPixelSize(R.dimen.hourly_card_point_left_margin)
                button.layoutParams = it
            }
        }
    }

    /**
     * 按各提示行的开关调整列表高度，并在曲线类型下显示开启的提示行
     */
    internal fun updateLayoutType() {
        // Starts at 306 dp and subtracts a row for each switch that is off: 28 dp for gust, wind
        // and UV and 18 dp for air, so all off gives 204 dp. Rows that are on are shown only in
        // mode 0. Layout params other than FrameLayout's leave the height unchanged.
        binding?.hourlyHscroll?.let { recyclerView ->
            val layoutParams = recyclerView.layoutParams as? FrameLayout.LayoutParams ?: return
            var height = 306.dp(context)
            val cacheProvider = DataProvider.weatherCacheProvider
            val airSwitch = cacheProvider.hourCardShowAir
            val windSwitch = cacheProvider.hourCardShowWind
            val gustSwitch = cacheProvider.hourCardShowGust
            val uvSwitch = cacheProvider.hourCardShowUv
            if (!gustSwitch) {
                binding?.hourlyCardGust?.gone()
                height -= 28.dp(context)
            } else if (lineType == DisplayModeAnnotation.DISPLAY_MODE_ZERO) {
                binding?.hourlyCardGust?.visible()
            }
            if (!windSwitch) {
                binding?.hourlyCardWindTip?.gone()
                height -= 28.dp(context)
            } else if (lineType == DisplayModeAnnotation.DISPLAY_MODE_ZERO) {
                binding?.hourlyCardWindTip?.visible()
            }
            if (!uvSwitch) {
                binding?.hourlyCardUvTip?.gone()
                height -= 28.dp(context)
            } else if (lineType == DisplayModeAnnotation.DISPLAY_MODE_ZERO) {
                binding?.hourlyCardUvTip?.visible()
            }
            if (!airSwitch) {
                binding?.hourlyCardAirTip?.gone()
                height -= 18.dp(context)
            } else if (lineType == DisplayModeAnnotation.DISPLAY_MODE_ZERO) {
                binding?.hourlyCardAirTip?.visible()
            }
            layoutParams.height = height.toInt()
            recyclerView.layoutParams = layoutParams
        }
    }

    private fun initSkinPointer() {
        // Applies skin colours only when a skin is active.
        if (SkinManager.getInstance().hasSkin()) {
            binding?.viewPointerBac?.setBackgroundColor(ResourceUtils.getColor(context, R.color.white_skin))
            val drawable = ContextCompat.getDrawable(context, R.drawable.icon_hourly_card_tag1)
            if (drawable != null) {
                val wrapDrawable = DrawableCompat.wrap(drawable)
                DrawableCompat.setTint(wrapDrawable, ResourceUtils.getColor(context, R.color.caiyun_green_skin))
                binding?.ivDesTag1?.setImageDrawable(wrapDrawable)
            }

            binding?.ivDesTag2?.setImageDrawable(ResourceUtils.getDrawable(context, R.drawable.icon_hourly_card_tag2))
            val gradientdrawable = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(
                    ResourceUtils.getColor(context, R.color.hourly_weather_dashed_bot2),
                    ResourceUtils.getColor(context, R.color.hourly_weather_dashed_top),
                    ResourceUtils.getColor(context, R.color.hourly_weather_dashed_bot2)
                )
            )
            gradientdrawable.shape = GradientDrawable.RECTANGLE
            gradientdrawable.cornerRadius = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                5f,
                context.resources.displayMetrics
            )
            gradientdrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
            binding?.llLinePointer?.background = gradientdrawable
        }
    }

    private fun initScroll(todayPosition: Int) {
        try {
            // The offset is kept in initHourlyWeatherScroll so the posted jump uses it later.
            initHourlyWeatherScroll = calculateScrollOffset(todayPosition)
            AppLog.logDebug("HourlyCard", "计算的偏移量===$initHourlyWeatherScroll===$canScrollX")

            // 开始滚动. An offset of 0 (the first hour) takes the same posted jump, since a scroll
            // from 0 to 0 fires no scroll event and would leave the texts unset.
            AppLog.logDebug("HourlyCard", "开始滚动")
            setInitHourlyWeatherScroll()
        } catch (e: Exception) {
            AppLog.logError("HourlyCard", "initScroll error: ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * Inverse of calculateHourPosition. Mode 0 below position 2 gives 0. Mode 0 at position 10
     * with 360 items of 50 and a 1000 px view gives ceil(10 × 17000 / 360) = 473, which maps back
     * to 10. Mode 1 gives 10 × 50 = 500.
     */
    private fun calculateScrollOffset(todayPosition: Int): Int {
        val itemWidth = hourlyAdapter?.getInnerItemWidth().floatOrZero()
        return when {
            lineType == DisplayModeAnnotation.DISPLAY_MODE_ZERO && todayPosition < 2 ->
                0

            lineType == DisplayModeAnnotation.DISPLAY_MODE_ZERO ->
                ceil((todayPosition * (timeCount * itemWidth - this.itemWidth)) / timeCount).toInt()

            else ->
                ceil(todayPosition * itemWidth).toInt()
        }
    }

    private fun setInitHourlyWeatherScroll() {
        // This is posted so the scroll happens after the adapter lays out. handleScroll is called
        // directly with fromTouch=false so the pointer and texts update for the start position.
        // While a newer forecast is still being processed the data is empty, so its
        // processAfterData scrolls to the current hour instead.
        post {
            if (getWeatherData() == null) {
                init = true
                return@post
            }
            // handleScroll is called directly with false, so it updates the views without emitting
            // or tracking a drag.
            binding?.hourlyHscroll?.postScrollTo(initHourlyWeatherScroll, 0)
            handleScroll(initHourlyWeatherScroll, false)
        }
    }

    private fun initSplineInterpolator() {
        // X values are item starts, index times item width; Y values are the precomputed tempY and
        // yesterdayTempY of each hour.
        val yDataTemp: MutableList<Float> = ArrayList()
        val yDataTempOther: MutableList<Float> = ArrayList()
        val xDataTemp: MutableList<Float> = ArrayList()
        val hourlyWeatherCal = dataProcessor.hourlyWeathers
        val itemWidth = hourlyAdapter?.getInnerItemWidth().floatOrZero()
        hourlyWeatherCal.forEachIndexed { index, it ->
            val xData = index * itemWidth
            xDataTemp.add(xData)
            yDataTemp.add(it.tempY)
            yDataTempOther.add(it.yesterdayTempY)
        }
        // 在末尾补 11 个点，使插值覆盖最后一项之后的区域
        val lastX = xDataTemp.lastOrNull() ?: 0f
        val lastTemp = yDataTemp.lastOrNull().floatOrZero()
        val otherDayLastTemp = yDataTempOther.lastOrNull().floatOrZero()
        (1..11).forEach {
            xDataTemp.add(it * itemWidth + lastX)
            yDataTemp.add(lastTemp)
            yDataTempOther.add(otherDayLastTemp)
        }
        // Both splines use the same x points and are stored on the processor, where
        // handleScrollLogicForLineType-type pointer code reads primaryMarker.
        val primaryMarker = SplineInterpolator(xDataTemp.toFloatArray(), yDataTemp.toFloatArray(), 0.3f)
        val secondaryMarker = SplineInterpolator(xDataTemp.toFloatArray(), yDataTempOther.toFloatArray(), 0.3f)
        dataProcessor.primaryMarker = primaryMarker
        dataProcessor.secondaryMarker = secondaryMarker
    }

    private var canScrollX = 0
    /**
     * lastData and lastTzShift are stored before the checks, so a call that returns early can be
     * replayed later. That early return skips the callback and firstDraw.
     */
    internal suspend fun innerSetData(
        weatherHourlyInfo: WeatherHourlyInfo?,
        timeZone: Long,
        callBack: () -> Unit = {}
    ) {
        try {
            AppLog.logDebug("testHour", "开始设置数据" + System.currentTimeMillis())
            this.lastData = weatherHourlyInfo
            this.lastTzShift = timeZone
            if (weatherHourlyInfo == null || itemWidth < 1) {
                return
            }
            val currentCalendar = getCurrentCalendar(timeZone)
            // The location's hour of day is used as the list position of the current hour.
            val today = currentCalendar[Calendar.HOUR_OF_DAY]

            // Processing runs on Default. Errors are logged and processing continues with whatever
            // the processor holds.
            withContext(Dispatchers.Default) {
                try {
                    dataProcessor.processHourly(context, dailyCount, weatherHourlyInfo, today)
                } catch (e: Throwable) {
                    AppLog.logDebug("HourlyCard", "数据错误==${e.message}")
                    e.printStackTrace()
                }
            }

            processAfterData(currentCalendar, today, callBack, weatherHourlyInfo)
            // Returns so the callback is not run twice; processAfterData already runs it.
            return
        } catch (e: Exception) {
            e.printStackTrace()
            AppLog.logError("HourlyCard", "Exception=${e.message}")
        }
        // Reached only after an exception, so the callback still runs.
        firstDraw = true
        callBack()


    }

    @SuppressLint("NotifyDataSetChanged")
    private suspend fun processAfterData(
        currentCalendar: Calendar,
        today: Int,
        callBack: () -> Unit,
        weatherHourlyInfo: WeatherHourlyInfo
    ) {
        try {
            AppLog.logDebug("testHour", "数据处理完毕" + System.currentTimeMillis())
            timeCount = dataProcessor.hourlyWeathers.size
            // 如果日出日落不为空
            if (tvSunrise != null && dataProcessor.astros.isNotEmpty()) {
                val first = dataProcessor.astros.firstOrNull()?.sunrise
                first?.also { tvSunrise?.text = it.time }
                val second = dataProcessor.astros.firstOrNull()?.sunset
                second?.also { tvSunset?.text = it.time }
            }
            // The adapter is created once with the current lineType and reused afterwards;
            // forecasts without temperature leave it unchanged.
            if (!weatherHourlyInfo.temperature.isNullOrEmpty()) {
                if (hourlyAdapter == null) {
                    hourlyAdapter = HourlyWeatherAdapter(
                        dailyCount,
                        dataProcessor,
                        lineType,
                        itemWidth
                    )
                    binding?.hourlyHscroll?.adapter = hourlyAdapter
                } else {
                    hourlyAdapter?.dataProcessor = dataProcessor
                }
                // Scroll range in pixels: items times item width minus the view width.
                canScrollX = (hourlyAdapter?.getInnerItemWidth().floatOrZero() * timeCount - itemWidth).toInt()
            }

            initSplineInterpolator()

            // 最开始的和最末尾的时间戳
            startTime = dataProcessor.hourlyWeathers.firstOrNull()?.datetimeStamp.longOrZero()
            endTime = dataProcessor.hourlyWeathers.lastOrNull()?.datetimeStamp.longOrZero()
            hourlyAdapter?.notifyDataSetChanged()

            // 计算动态化的滚动和样式
            val leftOffset = 50.0f.dpToPx().coerceAtLeast(binding?.leftMenu?.measuredWidth.intOrZero().toFloat())
            val itemWidth = hourlyAdapter?.getInnerItemWidth().floatOrZero()
            // Example: 360 items of 50 in a 1080 px card with a 150 px offset gives 18000 − 930 =
            // 17070.
            scrollContentX = (itemWidth * dataProcessor.hourlyWeathers.size - (measuredWidth - leftOffset))
            pointerContentWidth = measuredWidth - leftOffset - 7.dp(context)
            pointerDesContentWidth = measuredWidth.toFloat() - 38.dp(context) - 150.dp(context)
            if (init) {
                AppLog.logDebug("HourlyCard", "初始化位置===$today")
                initScroll(today)

                // Position 0 needs no sync event, since the daily card is already at the start.
                if (today > 0) {
                    ScrollEventBus.scrollFlow.emit(
                        HourlyScrollEvent(
                            currentCalendar.timeInMillis,
                            parentHashCode,
                            true
                        )
                    )
                }
            }
            // Cleared after every run, so only the first data, or a reset through setInit, scrolls
            // to now.
            init = false
            nowTimePosition = today
            otherDayPosition = 24
        } catch (e: Exception) {
            e.printStackTrace()
            AppLog.logError("HourlyCard", "Exception=${e.message}")
        }
        firstDraw = true
        callBack()
    }

    // 所有属性初始化完成后再初始化视图
    init {
        HourlyWeatherGradient.get(context)
        init(context, attrs)
    }

    companion object {
        private const val TAG = "HourlyCard"
        /**
         * Companion flags are shared by every HourlyCard instance in the process.
         */
        private var isUploadDragEventForLifeIndex = false
        private const val NOTIFICATION_DELAY_MS = 5000L
        private const val COMMENT_DIALOG_DELAY_MS = 5000L

        /**
         * 是否已在等待弹出评论弹框
         */
        @Volatile
        private var isPendingPopupCommentDialog = false

        private const val POINTER_OFFSET_DP = 70
        private const val POINTER_TRANSLATE_OFFSET_DP = 13
        private const val POINTER_WIDTH_OFFSET_DP = 16
        private const val POINTER_ADDITIONAL_OFFSET_DP = 13
        private const val TEMPERATURE_ICON_WIDTH_DP = 11
        private const val TEMPERATURE_ICON_HEIGHT_DP = 15
        private const val HOURS_PER_DAY = 24
        private const val ONE_DAY = 1
        private const val FIFTEEN_DAYS = 15
    }
}
