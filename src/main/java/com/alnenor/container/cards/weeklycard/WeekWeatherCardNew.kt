/*
 * Shows daily weather as horizontal columns and keeps its scroll in step with the hourly card of
 * the same sheet. Data goes through setDataWithQueue into setDataInternal, which sets the adapter
 * and the span from startTime to endTime. handleScroll turns a time from an hourly event into a
 * scroll offset, and a user drag turns an offset back into a time to emit. Flow collectors started
 * on attach and cancelled on detach handle refreshes, line type and the guide tip, and the line
 * type is kept in AppStatusDao.
 */
package com.alnenor.container.cards.weeklycard

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.AppStateFlows
import app.interpolation.SplineInterpolator
import com.alnenor.activity.databinding.WeekWeatherCardNewBinding
import com.alnenor.business.cards.weekly.WeeklySelectPresenter
import com.alnenor.common.extensions.getLifecycleScopeOrNull
import com.alnenor.container.cards.AsyncQueueableBaseCard
import com.alnenor.entity.weather.WeatherDailyInfo
import com.alnenor.entity.weather.WeatherDataInfo
import com.alnenor.entity.weather.WeatherHourlyInfo
import com.alnenor.util.PreferenceStore
import com.alnenor.view.card.CardPackage
import com.alnenor.view.HourlyRecyclerView
import dao.AppStatusDao
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import scroll.HourlyScrollEvent
import tracking.ClickTracker
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * The 15-day card: one column per day from yesterday on, shown as a curve (detail, line type 0) or
 * as a summary (line type 1). It scrolls together with the hourly card of the same sheet.
 */
class WeekWeatherCardNew @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AsyncQueueableBaseCard<WeekCardData>(context, attrs), CardPackage.SortableCard {

    override val uid: String = CardPackage.CARD_C06
    override var isHideByOrder = false

    internal var binding: WeekWeatherCardNewBinding? = null
    private val appStatusDao = AppStatusDao()
    /**
     * A missing or non-numeric stored value falls back to 0, the curve view.
     */
    internal var lineType = appStatusDao.getStatus(KEY_LINE_TYPE, "0")?.value?.toIntOrNull() ?: 0
    internal val selectPresenter: WeeklySelectPresenter? = WeeklySelectPresenter()
    /**
     * The adapter reports a height; the recycler's layout height is set to it, and it is recorded
     * as lastInitHeight.
     */
    internal val adapter = WeeklyCardNewAdapter(context, 0, lineType, 0) { h ->
        recyclerView?.layoutParams?.let { it.height = h; recyclerView?.layoutParams = it }
        adapterHeightSet(h)
    }
    internal val recyclerView: HourlyRecyclerView? get() = binding?.weeklyRecycler

    /** Ties this card to the hourly card of the same sheet. */
    var parentHashCode = -1
    private var cardType = 0
    private var eventListener: ((Int) -> Unit)? = null
    internal var startTime = 0L
    internal var endTime = 0L
    /**
     * True only while handleScroll is scrolling, so onUserScroll ignores offsets it did not cause
     * and no event goes back to the hourly card.
     */
    private var fromScrollEvent = false
    /**
     * Filled in onAttachedToWindow, then cancelled and cleared on detach, so each attach starts
     * new collectors.
     */
    private var collectors: List<Job> = emptyList()
    /**
     * Parses the first and last dates in the device's default zone, unlike dateToMillis, which
     * uses the place's offset.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    /** Model flag and data of the last [buildDataList]. */
    internal var caiyunModel = false
    internal var lastData: WeatherDataInfo? = null
    internal val screenWidth: Int get() = resources.displayMetrics.widthPixels

    /** Day and night rain chances are shown when the data has both halves of the day. */
    internal fun needShowRainProbability(daily: WeatherDailyInfo): Boolean =
        !daily.precipitation08h20h.isNullOrEmpty() && !daily.precipitation20h32h.isNullOrEmpty()

    /** The curve shared by all day columns [width] wide, with the highest and lowest hourly temperature. */
    internal fun createSplineInterpolator(width: Int, hourly: WeatherHourlyInfo?): Triple<SplineInterpolator?, Float, Float> {
        // The result is read from the adapter after both fields are set.
        adapter.itemWidth = width
        adapter.hourlyWeather = hourly
        return Triple(adapter.splineinterpolator, adapter.totalMaxTemp, adapter.totalMinTemp)
    }

    /** Midnight of [date] ("yyyy-MM-dd…") at the place's offset [tzOffset] in seconds; 0 when unreadable. */
    internal fun dateToMillis(date: String, tzOffset: Long): Long {
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        // The GMT zone gets the place's offset, so 28800 s becomes a raw offset of 28,800,000 ms
        // (UTC+8); only the first 10 characters are parsed, and a failure gives 0.
        format.timeZone = TimeZone.getTimeZone("GMT").apply { rawOffset = (tzOffset * 1000).toInt() }
        return runCatching { format.parse(date.take(10))?.time }.getOrNull() ?: 0L
    }

    init {
        binding = WeekWeatherCardNewBinding.inflate(LayoutInflater.from(context), this, true)
        // The inflation just above sets binding, so the !! holds here.
        val recycler = binding!!.weeklyRecycler
        recycler.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recycler.isNestedScrollingEnabled = false
        adapter.itemClickListener = OnClickListener { view ->
            ClickTracker.trackClick(view)
            // The position comes from the tapped column view.
            eventListener?.invoke(recycler.getChildAdapterPosition(view))
        }
        recycler.setOnScrollClickListener(object : HourlyRecyclerView.OnScrollClickListener {
            override fun onScrolled2(scrollXOffset: Int, isUserDrag: Boolean) {
                // Only user drags feed the sync; other scrolls stop here.
                if (isUserDrag) onUserScroll(scrollXOffset)
            }

            override fun onScrollStateChanged2(newState: Int) {}
        })
        // Once the tip has been tapped, it starts hidden on every later inflation.
        if (PreferenceStore.getInstance().get(KEY_GUIDE_TIP_CLICKED, false) == true) {
            binding?.viewNewGuideTip?.visibility = GONE
        }
        binding?.cardInfo?.setOnClickListener {
            ClickTracker.trackClick(it)
            binding?.viewNewGuideTip?.visibility = GONE
            PreferenceStore.getInstance().put(KEY_GUIDE_TIP_CLICKED, true)
            // Emits this card's hashCode on badgeCountFlow for its collectors.
            AppStateFlows.badgeCountFlow.tryEmit(hashCode())
            selectPresenter?.layoutType = lineType
            selectPresenter?.show(binding?.cardInfo, SelectPresenterCallback(this))
        }
        binding?.tvInfo?.setOnClickListener { WeekCardHelpPopup.showHelpPopup(it) }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // With no lifecycle scope, no collectors start and the list stays empty.
        val scope = getLifecycleScopeOrNull() ?: return
        collectors = listOf(
            scope.launch { collectScrollEvents() },
            scope.launch { AppStateFlows.timeFlow.collect(AdapterRefreshCollector(this@WeekWeatherCardNew)) },
            scope.launch { AppStateFlows.pageIndexFlow.collect(LineTypeCollector(this@WeekWeatherCardNew)) },
            scope.launch { AppStateFlows.badgeCountFlow.collect(GuideTipCollector(this@WeekWeatherCardNew)) },
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        collectors.forEach { it.cancel() }
        collectors = emptyList()
    }

    private fun adapterHeightSet(h: Int) {
        adapter.lastInitHeight = h
    }

    /** The sheet's type (picture or map page). */
    fun setType(type: Int) {
        cardType = type
    }

    /** Tapping the column of a day reports its position; 0 is yesterday. */
    fun setEventListener(listener: (Int) -> Unit) {
        eventListener = listener
    }

    fun bindWeekData(info: WeatherDataInfo?, caiyunModel: Boolean) {
        setDataWithQueue(WeekCardData(info, caiyunModel, false))
    }

    override fun setDataInternal(data: WeekCardData?) {
        // Null data or null weather info leaves the card unchanged.
        val info = data?.getWeatherInfo() ?: return
        setCaiyunModel(data.isCaiyunModel())
        val daily = info.result?.daily
        // Each column is a quarter of the card width; before layout the width is 0 and the screen
        // width is used, so 1080 px gives 270 px columns.
        adapter.itemWidth = (width.takeIf { it > 0 } ?: resources.displayMetrics.widthPixels) / 4
        adapter.hourlyWeather = info.result?.hourly
        adapter.dailyForecast = daily
        val dates = daily?.temperature?.mapNotNull { it.date?.take(10) }.orEmpty()
        // Each bound is midnight of the first or last date; an empty date list gives 0 for both,
        // which stops the sync in both directions because endTime <= startTime.
        startTime = dates.firstOrNull()?.let { dateFormat.parse(it)?.time } ?: 0L
        endTime = dates.lastOrNull()?.let { dateFormat.parse(it)?.time } ?: 0L
        // The adapter is attached with the first data only; later data changes its fields in
        // place.
        if (recyclerView?.adapter == null) recyclerView?.adapter = adapter
    }

    @SuppressLint("NotifyDataSetChanged")
    fun notifyDataChange() {
        adapter.notifyDataSetChanged()
    }

    /** Follows the hourly card of the same sheet. */
    fun handleScroll(event: HourlyScrollEvent) {
        // Events from another sheet, from a source other than the hourly card, or arriving before
        // a valid span are ignored.
        if (event.parentHashCode != parentHashCode || !event.isFromHourly || endTime <= startTime) return
        val recycler = recyclerView ?: return
        val range = recycler.computeHorizontalScrollRange() - recycler.width
        // The event's place in the span, clamped to 0..1; for example, a 14-day span with the
        // event 7 days in gives 0.5, which scrolls to half the range.
        val ratio = ((event.time - startTime).toFloat() / (endTime - startTime)).coerceIn(0f, 1f)
        fromScrollEvent = true
        recycler.scrollToX((range * ratio).toInt())
        fromScrollEvent = false
    }

    private fun onUserScroll(scrollX: Int) {
        val recycler = recyclerView ?: return
        if (fromScrollEvent || endTime <= startTime) return
        // At least 1 so the division works when the content fits; with a range of 2000, a scrollX
        // of 500 gives a time a quarter of the way into the span.
        val range = (recycler.computeHorizontalScrollRange() - recycler.width).coerceAtLeast(1)
        val time = startTime + ((endTime - startTime) * scrollX.toFloat() / range).toLong()
        // The time is emitted in the view's lifecycle scope; with no scope nothing is emitted.
        getLifecycleScopeOrNull()?.launch { emitHourlyScroll(time) }
    }

    fun switchToDetailType() = applyLineType(0)

    fun switchToSummaryType() = applyLineType(1)

    private fun applyLineType(type: Int) {
        lineType = type
        adapter.displayType = type
        // Saved under the same key read at construction, so new cards start with this choice.
        appStatusDao.save(KEY_LINE_TYPE, type.toString())
    }

    override fun getCardLabel(): String = "card_15day"

    override fun getCardLaunchName(): String = "15dayCard"

    private companion object {
        const val KEY_LINE_TYPE = "daily_weather_card_line_type"
        const val KEY_GUIDE_TIP_CLICKED = "key_week_card_new_guide_tip_clicked"
    }
}
