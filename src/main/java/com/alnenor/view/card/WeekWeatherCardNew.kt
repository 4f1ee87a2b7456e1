/*
 * Shows a horizontally scrolling multi-day forecast card: a RecyclerView of equal-width items
 * inside a custom horizontal scroll view, a pointer view that follows scrolling, and two buttons
 * that switch the list between two line display modes. The card type and line mode are read from
 * AppStatusDao in init, and the line mode is saved back on a background executor when it changes.
 * setData passes the forecast to the adapter and attaches it on the first call. Margin changes
 * resize the items, the list and the pointer. Every lazy view uses findViewById, so none may be
 * touched before the layout is inflated in init.
 */
package com.alnenor.view.card

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alnenor.activity.BrineVoDetailActivity
import com.alnenor.container.cards.weeklycard.WeeklyCardNewAdapter
import com.alnenor.bean.DailyForecast
import com.alnenor.bean.DailyPrecipitation
import com.alnenor.huawei.R
import com.alnenor.util.AqiColorUtil
import com.alnenor.util.BackgroundTaskExecutor
import com.alnenor.util.DateTimeUtil
import com.alnenor.util.EventTracker
import com.alnenor.util.ScreenUtils
import com.alnenor.view.CHorizontalScrollView
import com.alnenor.viewmodel.WeatherViewModel
import dao.AppStatusDao
import com.alnenor.extension.Density
import tracking.ClickTracker
import org.json.JSONObject
import java.util.Calendar

@SuppressLint("ClickableViewAccessibility")
class WeekWeatherCardNew @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null
) : BaseCard(context, attrs), WeatherCardContract, CardPackage.Card {
    override var eventListener: WeatherCardContract.CardEventListener? = null
    private var lastData: DailyForecast? = null
    private val appStatusDao = AppStatusDao()
    private var type = 0
    /**
     * 0 highlights btn_detail and 1 highlights btn_summary; the adapter and the rain-probability
     * check both read it.
     */
    private var lineType = 0
    private var currentMargin = 0
    private var itemWidth = 0
    override val uid: String = "C06"
    override var margin: Int
        get() = currentMargin
        set(value) {
            // Item width is a quarter of the screen width minus the margin, e.g. (1080 - 60) / 4 =
            // 255 px. It is recomputed only when the value actually changes.
            if (currentMargin != value) {
                currentMargin = value
                setItemWidth((ScreenUtils.getScreenWidth(context) - value) / 4)
            }
        }

    private val recyclerView: RecyclerView by lazy {
        findViewById<RecyclerView>(R.id.weekly_recycler).also {
            it?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            it?.isNestedScrollingEnabled = false
        }
    }
    /**
     * A stored "15" gives 16 columns, so one more than the stored count. The 16 fallback applies
     * only when getString returns null; a non-numeric string makes toInt throw.
     */
    private val forecastDays: Int = DateTimeUtil.getPreferences(context).getString("forecast_days", "15")
            ?.let { it.toInt() + 1 } ?: 16
    /**
     * Built on first access with the type, lineType and itemWidth current at that moment; later
     * changes reach it only through its setters.
     */
    private val weeklyAdapter: WeeklyCardNewAdapter by lazy {
        WeeklyCardNewAdapter(context, type, lineType, itemWidth).apply {
            itemClickListener = View.OnClickListener { view ->
                ClickTracker.trackClick(view)
                eventListener?.also {
                    it.onItemClick(recyclerView.getChildAdapterPosition(view))
                }
            }
        }
    }

    private val scrollView: CHorizontalScrollView by lazy {
        findViewById<CHorizontalScrollView>(R.id.weekly_hscroll).also {
            it.setOnScrollClickListener { x: Int, y: Int, oldl: Int, oldt: Int, dir: Int ->
                val totalScrollX = itemWidth * 2 - Density.dpToPx(100)
                val delta = x * totalScrollX / (itemWidth * 12 + Density.dpToPx(100)) + itemWidth
                dailyPointer.translationX = if (WeatherViewModel.isTimeOffsetDisabled()) delta else
                    delta + Calendar.getInstance().get(Calendar.HOUR_OF_DAY) / 24f * itemWidth
            }
            // Captured by the listener lambda, so the down position survives until the matching up
            // event.
            var downX = 0f
            it.setOnTouchListener { _, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        downX = event.x
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val moveX = event.x
                    }
                    MotionEvent.ACTION_UP -> {
                        val upX = event.x
                        // A positive offset means the finger moved left, toward later days.
                        var offsetX = downX - upX
                        // Swiping past the right end opens the 40-day detail page
                        if (offsetX > 0 && !it.canScrollHorizontally(1)) {
                            context.startActivity(Intent(context, BrineVoDetailActivity::class.java))
                        }
                    }
                }
                // Returning false leaves the event unconsumed, so the scroll view still scrolls
                // normally.
                return@setOnTouchListener false
            }
        }
    }
    private val dailyPointer by lazy {
        findViewById<View>(R.id.daily_pointer).also {
            it.background = DailyPointerBg(context)
            // Runs only once, on first access; later widths are applied in onItemWidthChange.
            it.layoutParams.width = itemWidth
        }
    }

    private val transView by lazy {
        findViewById<View>(R.id.btn_trans)
    }
    private val detailView by lazy {
        findViewById<TextView>(R.id.btn_detail).also {
            it.setOnClickListener { view ->
                ClickTracker.trackClick(view)
                // Acts only on a real mode change, so repeated taps neither re-save nor re-track.
                // The rain check reruns because its rule depends on lineType.
                if (lineType != 0) {
                    lineType = 0
                    setDetailType()
                    setupRainProbability()
                    weeklyAdapter.setDisplayType(lineType)
                    BackgroundTaskExecutor.execute {
                        appStatusDao.save("daily_weather_card_line_type", 0.toString())
                    }
                    EventTracker.trackEvent("SwitchtoDefault15DayCard_Click")
                }
            }
        }
    }
    private val summaryView by lazy {
        findViewById<TextView>(R.id.btn_summary).also {
            it.setOnClickListener { view ->
                ClickTracker.trackClick(view)
                // Mirror of the detail button for mode 1; the value is persisted under the same
                // key.
                if (lineType != 1) {
                    lineType = 1
                    setSummaryType()
                    setupRainProbability()
                    weeklyAdapter.setDisplayType(lineType)
                    BackgroundTaskExecutor.execute {
                        appStatusDao.save("daily_weather_card_line_type", 1.toString())
                    }
                    EventTracker.trackEvent("SwitchtoOptional15DayCard_Click")
                }
            }
        }
    }

    init {
        // Stored values are strings parsed with toInt; "0" is the default for both.
        type = appStatusDao.getStatus("daily_weather_card_type", "0").value.toInt()
        lineType = appStatusDao.getStatus("daily_weather_card_line_type", "0").value.toInt()
        // currentMargin is assigned directly rather than through the margin setter, so
        // onItemWidthChange does not touch views before inflation.
        currentMargin = CardPackage.dimens.getBaseMargin() * 2
        itemWidth = (ScreenUtils.getScreenWidth(context) - margin) / 4
        // Must come before any access to the lazy views below.
        LayoutInflater.from(context).inflate(R.layout.week_weather_card_new, this)
        if (lineType == 0) {
            setDetailType()
        } else {
            setSummaryType()
        }
        // Toggles by clicking the other button, so persistence and event tracking run on the same
        // path as a direct tap.
        transView.setOnClickListener { view ->
            ClickTracker.trackClick(view)
            if (lineType == 0) {
                summaryView.callOnClick()
            } else {
                detailView.callOnClick()
            }
        }
        cardLaunchName = "15dayCard"
    }

    /**
     * Only type values 0 and 1 show the temperature view; any other type hides it.
     */
    private val temperatureViewVisibility: Int
        get() = when (type) {
            TYPE_DETAIL, TYPE_SUMMARY -> View.VISIBLE
            else -> View.GONE
        }

    /**
     * Leaves 30 dp more room (190 vs 160) when the rain-probability row is shown.
     */
    private fun getTemperatureViewTopMargin(needShowRainProbability: Boolean): Int {
        return Density.dpToPx(if (needShowRainProbability)
            190f
        else
            160f).toInt()
    }

    private fun onItemWidthChange() {
        // The list width covers every column plus a fixed 100 dp tail.
        recyclerView.layoutParams.width = forecastDays * itemWidth + Density.dpToPx(100).toInt()
        dailyPointer.layoutParams.width = itemWidth
        weeklyAdapter.setItemWidth(itemWidth)
        val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
        // findViewByPosition returns null for positions not currently laid out, and those are
        // skipped here.
        for (index in 0 until weeklyAdapter.itemCount) {
            linearLayoutManager.findViewByPosition(index)?.apply {
                layoutParams.width = itemWidth
            }
        }
    }

    /**
     * The active button gets full opacity and the highlight color, while the other is dimmed to 35
     * %.
     */
    private fun setDetailType() {
        detailView.setTextColor(context.getColor(R.color.weekly_card_type))
        detailView.alpha = 1.0f
        summaryView.setTextColor(context.getColor(R.color.text26))
        summaryView.alpha = 0.35f
    }

    private fun setItemWidth(value: Int) {
        if (itemWidth != value) {
            itemWidth = value
            onItemWidthChange()
        }
    }

    private fun setSummaryType() {
        summaryView.setTextColor(context.getColor(R.color.weekly_card_type))
        summaryView.alpha = 1.0f
        detailView.setTextColor(context.getColor(R.color.text26))
        detailView.alpha = 0.35f
    }

    private fun setupRainProbability() {
        val needShowRainProbability = needShowRainProbability(weeklyAdapter.dailyForecast?.precipitations)
        // The adapter is updated only when the result differs from its current flag.
        if (needShowRainProbability != weeklyAdapter.getNeedShowRainProbability()) {
            weeklyAdapter.setNeedShowRainProbability(needShowRainProbability)
        }
    }

    /**
     * Mode 1 uses the combined precipitation probability, and mode 0 sums rain and snow. For
     * example, rain 0 plus snow 10 in mode 0 gives true. A null list or one where every day is 0
     * gives false.
     */
    private fun needShowRainProbability(precipitationList: List<DailyPrecipitation>?): Boolean {
        return precipitationList?.any {
            val probability = if (lineType == 1) {
                it.precipitationProbability
            } else {
                it.rainProbability + it.snowProbability
            }
            probability > 0
        } ?: false
    }

    override fun resetView(type: Int, jsonObject: JSONObject) {
        this.type = type
        weeklyAdapter.setType(type)
        scrollView.scrollTo(0, 0)
    }

    override fun setData(lastData: DailyForecast?) {
        this.lastData = lastData
        // A null forecast is stored but leaves the adapter showing its previous data.
        if (lastData == null) {
            return
        }
        val needShowRainProbability = needShowRainProbability(lastData.precipitations)
        weeklyAdapter.setNeedShowRainProbability(needShowRainProbability)
        weeklyAdapter.dailyForecast = lastData
        // The adapter is attached and the list sized only on the first non-null call.
        if (recyclerView.adapter == null) {
            recyclerView.adapter = weeklyAdapter
            recyclerView.layoutParams.width = (itemWidth * forecastDays + Density.dpToPx(100).toInt())
        }
        // Days with a null temperature entry become 0 in both arrays.
        val maxTemp = IntArray(lastData.temperatures.size, { i ->
            return@IntArray if (lastData.temperatures.get(i) != null)
                AqiColorUtil.toDisplayTemperature(lastData.temperatures.get(i)!!.max) else 0
        })

        val minTemp = IntArray(lastData.temperatures.size, { i ->
            return@IntArray if (lastData.temperatures.get(i) != null)
                AqiColorUtil.toDisplayTemperature(lastData.temperatures.get(i)!!.min) else 0

        })
        // Posted so it runs after the list is laid out; an unpositioned pointer is moved one item
        // width to the right.
        recyclerView.post {
            if (dailyPointer.translationX <= 0f) {
                dailyPointer.translationX = itemWidth.toFloat()
            }

        }
    }

    override fun setTypePreference(cardLabel: String) {
        // Switching through callOnClick makes the change persisted and tracked like a tap. A label
        // containing "1skycon" selects mode 1 and any other label selects mode 0.
        if (cardLabel.contains("1skycon")) summaryView.callOnClick() else detailView.callOnClick()
    }

    override fun getCardLabel() = "card_15day"

    override fun getScrollableView(): WeekWeatherCardNew = this

    override fun getWeekly_hscroll(): CHorizontalScrollView = scrollView

    override fun setScrollToPosition(index: Int) {
        // Uses integer arithmetic, so the result is truncated: itemWidth 255 and index 2 give 5610
        // / 14 = 400.
        scrollView.scrollToOffset(itemWidth * 11 * index / 14)
    }

    companion object {
        const val TYPE_DETAIL = 0
        const val TYPE_SUMMARY = 1
    }
}
