/*
 * Drives a temperature detail screen, switching one horizontal scroll area between an hourly chart
 * and a daily bar list. setBinding must be called first: it stores the binding and creates the
 * daily adapter, and later calls reach the views only through null-safe access, so without a
 * binding they leave the views untouched. renderHourly and renderDaily each install their own
 * scroll and touch listeners on the shared scrollView, so whichever ran last owns scrolling. In
 * hourly mode the scroll offset is mapped to a slot index; in daily mode selectDayAt maps touch x
 * to a day index. Both modes share the touch-state fields, which setParentInterceptEnabled resets
 * once a gesture ends, after reporting a drag or click event.
 */
package app.temp.presenter

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import app.AppInitializer
import app.resource.ResourceHelper
import analytics.CommonEventTrack
import com.alnenor.activity.databinding.FragmentDetailTempBinding
import com.alnenor.application.AlnenorApplication
import com.alnenor.extension.gone
import com.alnenor.common.extensions.invisible
import com.alnenor.extension.visible
import com.alnenor.container.temp.adapter.TempDetailAdapter
import com.alnenor.extension.Density
import com.alnenor.extension.floatOrZero
import com.alnenor.extension.orZero
import com.alnenor.huawei.R
import com.alnenor.util.AppUtils
import com.alnenor.util.ScreenUtils
import com.alnenor.util.TemperatureUtils
import forecast.ForecastSlot
import forecast.TimeSlot
import org.threeten.bp.format.DateTimeFormatter
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.ceil
import kotlin.math.roundToInt

class TempDetailPresenter {

    /**
     * Null until setBinding. The context getter also reads it, so anything using context falls
     * back to the application context while it is null.
     */
    private var binding: FragmentDetailTempBinding? = null
    /**
     * Created in setupDailyRecycler. selectDayAt flips highlighted on the list elements and
     * notifies this adapter by index.
     */
    private var adapter: TempDetailAdapter? = null

    /**
     * Pattern HH:mm in the device's default locale, used only by setUpdateTime.
     */
    private val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

    /**
     * 是否滚动
     */
    private var touching = false

    /**
     * 滚动是否移动
     */
    private var scrollMoved = false

    /**
     * X of the last ACTION_DOWN. Any later event at a different x, even by a fraction of a pixel,
     * marks the gesture as moved.
     */
    private var touchDownX = -1f

    /**
     * 最后滚动多少距离
     */
    private var lastScrollX = -1

    /**
     * 选择的索引
     */
    private var selectedHour = -1

    /**
     * 14dp 的间距（px）
     */
    private val spacing14xInDip = Density.dipToPxFloat(14f, context).toInt()

    /**
     * 开始的padding
     */
    private var paddingAtBegin = 0

    /**
     * 滚动范围
     */
    private var scrollRange = 0

    /**
     * 月份指示符range
     */
    private var monthIndicatorRange = 0

    /**
     * 指示符的范围
     */
    private var pointerRange = 0

    /**
     * A null binding just clears the field. A non-null one gets a new horizontal layout manager
     * and a fresh TempDetailAdapter, replacing any adapter from an earlier binding.
     */
    fun setBinding(
        binding: FragmentDetailTempBinding?,
    ) {
        this.binding = binding
        if (null != binding) {
            setupDailyRecycler(binding)
        }
    }

    /**
     * 设置每日气温的列表
     */
    private fun setupDailyRecycler(binding: FragmentDetailTempBinding) {
        val ctx = binding.root.context
        binding.dailyRecyclerView.layoutManager = LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false)
        // The adapter is built with the view's own context, not the presenter's fallback.
        adapter = TempDetailAdapter(ctx)
        binding.dailyRecyclerView.adapter = adapter
    }

    /**
     * Resolved on every read, so it follows the current binding. spacing14xInDip is computed from
     * it during construction, while binding is still null, so that value uses the application
     * context.
     */
    val context: Context
        get() = binding?.root?.context ?: AlnenorApplication.getAppContext()

    /**
     * 设置体感气温数据
     */
    @SuppressLint("SetTextI18n")
    fun showBodyTempLevel(data: Double) {
        // 这里需要四舍五入
        val currentTemp = TemperatureUtils.roundDisplayTemperature(data)
        // Bands are tested top to bottom, so a boundary value lands in the lower band: 20 passes
        // the level 3 test before the level 4 test, which also includes 20, is reached. A reading
        // of 25 lands in level 4, and anything above 35 falls to level 6. Thresholds go through
        // the same rounding helper as the reading.
        val level = when {
            currentTemp <= TemperatureUtils.roundDisplayTemperatureFloat(0f) ->
                1
            currentTemp <= TemperatureUtils.roundDisplayTemperatureFloat(10f) && currentTemp > TemperatureUtils.roundDisplayTemperatureFloat(
                0f) -> 2
            currentTemp <= TemperatureUtils.roundDisplayTemperatureFloat(20f) && currentTemp > TemperatureUtils.roundDisplayTemperatureFloat(
                10f) -> 3
            currentTemp <= TemperatureUtils.roundDisplayTemperatureFloat(30f) && currentTemp >= TemperatureUtils.roundDisplayTemperatureFloat(
                20f) -> 4
            currentTemp <= TemperatureUtils.roundDisplayTemperatureFloat(35f) && currentTemp > TemperatureUtils.roundDisplayTemperatureFloat(
                30f) -> 5
            else -> 6
        }

        // Each level yields a pair: the first text goes to tvDes and the second to tvBottomDes.
        val (bodyTempLevelDes, bodyTempLevelDes2) = when (level) {
            1 -> {
                ResourceHelper.getString(R.string.body_temp_level1_des) to ResourceHelper.getString(
                    R.string.body_temp_level1)
            }
            2 -> {
                ResourceHelper.getString(R.string.body_temp_level2_des) to ResourceHelper.getString(
                    R.string.body_temp_level2)
            }
            3 -> {
                ResourceHelper.getString(R.string.body_temp_level3_des) to ResourceHelper.getString(
                    R.string.body_temp_level3)
            }
            4 -> {
                ResourceHelper.getString(R.string.body_temp_level4_des) to ResourceHelper.getString(
                    R.string.body_temp_level4)
            }
            5 -> {
                ResourceHelper.getString(R.string.body_temp_level5_des) to ResourceHelper.getString(
                    R.string.body_temp_level5)
            }
            6 -> {
                ResourceHelper.getString(R.string.body_temp_level6_des) to ResourceHelper.getString(
                    R.string.body_temp_level6)
            }
            else -> ResourceHelper.getString(R.string.no_data) to ResourceHelper.getString(
                R.string.no_data)
        }
        // Backgrounds run opposite to the level: level 1 uses bg_temp_detail_6, and level 6,
        // through else, uses bg_temp_detail_1.
        val bgId = when (level) {
            1 -> R.drawable.bg_temp_detail_6
            2 -> R.drawable.bg_temp_detail_5
            3 -> R.drawable.bg_temp_detail_4
            4 -> R.drawable.bg_temp_detail_3
            5 -> R.drawable.bg_temp_detail_2
            else -> R.drawable.bg_temp_detail_1
        }
        binding?.tvTemp?.text = "$currentTemp°"
        binding?.clContent?.setBackgroundResource(bgId)
        binding?.tvDes?.text = bodyTempLevelDes
        binding?.tvBottomDes?.text = bodyTempLevelDes2
    }

    /**
     * Switches the shared area into hourly mode with one 14dp column per slot, sizing the chart
     * and bottom indicator to the slot count. A scroll listener keeps the date, min and max
     * values, indicators and pointers in step with scrollX. The scroll position is restored from
     * lastScrollX when that is positive; otherwise the view jumps to the first enabled slot.
     */
    @SuppressLint("ClickableViewAccessibility", "SetTextI18n")
    fun renderHourly(data: List<TimeSlot>) {
        // 调整marginEnd
        binding?.apply {
            (tvTempMin?.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                // The end margin of tvTempMin is 6dp for English and 22dp otherwise; renderDaily
                // applies the same rule.
                it.marginEnd = Density.dipToPxInt(
                    if (AppUtils.isEnglish(context)) 6
                    else 22,
                    context
                ).toInt()
                tvTempMin?.layoutParams = it
            }
        }

        // All widths and ranges below are multiples of this column width. onHourlyTouch divides by
        // spacing14xInDip, which is built from the same 14dp.
        val spacing30Hours = Density.dipToPxFloat(14f, context).toInt()
        binding?.dailyRecyclerView?.invisible()

        binding?.tvTempMax?.text = ResourceHelper.getString(R.string.body_temp)
        binding?.tvTempMin?.text = ResourceHelper.getString(R.string.temperature_shot)
        // 设置小时的View
        binding?.hourlyTempView?.visible()
        binding?.tvBottomIndicator?.setHourlyData(data)

        // Returning false leaves the event to the scroll view, so dragging still scrolls while
        // onHourlyTouch only watches the gesture.
        binding?.scrollView?.setOnTouchListener { _: View?,
                                                  event: MotionEvent? ->
            onHourlyTouch(event, data)
            false
        }
        // Replaces the daily touch handler on the list with one that ignores events, so daily
        // selection stops in hourly mode.
        binding?.dailyRecyclerView?.setOnTouchListener { _: View?, event: MotionEvent? ->
            false
        }
        binding?.hourlyTempView?.setData(data)

        binding?.hourlyTempView?.updateLayoutParams {
            width = data.size * spacing30Hours
        }
        binding?.tvBottomIndicator?.updateLayoutParams {
            width = data.size * spacing30Hours + 1
        }

        val formatter: DateTimeFormatter =
            DateTimeFormatter.ofPattern(
                ResourceHelper.getString(com.alnenor.common.R.string.date_format_m_d_cn_hh_mm)
            )
        updateHourlyLabels(data)
        val totalWidth: Int = data.size * spacing30Hours
        // measuredWidth comes from the last measure pass and reads 0 before the first layout.
        val monthInfoIndicatorWidth: Int = binding?.monthInfoIndicator?.measuredWidth.orZero()
        val sageScreenWidth = ScreenUtils.getSafeScreenWidth(AppInitializer.context)
        // paddingAtBegin is the safe screen width minus the guide column, and scrollRange is the
        // chart width beyond it. Example: 48 slots × 42px = 2016; with a 1080px screen and a 120px
        // guide, paddingAtBegin is 960 and scrollRange 1056. scrollRange is the denominator of
        // every scroll fraction in the listener.
        paddingAtBegin = sageScreenWidth - (binding?.llGuide?.measuredWidth.orZero())
        scrollRange = totalWidth - paddingAtBegin
        monthIndicatorRange = paddingAtBegin - monthInfoIndicatorWidth

        pointerRange = paddingAtBegin - spacing30Hours

        // Same base offset the listener uses at scrollX 0, so the pointer does not jump on the
        // first scroll event.
        binding?.llPointer?.translationX =
            Density.dipToPxFloat(-8f, context) + Density.dipToPxFloat(3.5f, context)
        binding?.ivArrow?.invisible()
        binding?.llPointer?.visible()
        // Index of the first enabled slot, treated as the current one; -1 when no slot is enabled.
        val now = data.indexOfFirst { it.enabled }
        binding?.scrollView?.setOnScrollChangeListener { scrollView: View?,
                                                         scrollX: Int,
                                                         scrollY: Int,
                                                         oldScrollX: Int,
                                                         oldScrollY: Int ->
            val percent = scrollX.toFloat() / scrollRange
            // scrollX becomes a fraction of scrollRange, then the nearest slot, capped at the
            // last. Example: 25 slots, scrollRange 1000 and scrollX 500 give 0.5 × 24 = index 12.
            val index =
                (percent * (data.size - 1)).roundToInt().coerceAtMost(data.size - 1)
            val ele = data.elementAtOrNull(index)
            ele?.let { slot ->
                val date = slot.time?.format(formatter) ?: ""
                // Single-digit values get a leading zero, so 7 becomes 07 while 12 stays 12;
                // startMinute below is padded the same way.
                val column = slot.column.let {
                    if (it > 9) {
                        "$it"
                    } else {
                        "0$it"
                    }
                }
                val startMinute = slot.startMinute.let {
                    if (it > 9) {
                        "$it"
                    } else {
                        "0$it"
                    }
                }
                // The format string receives column, startMinute and the formatted time, in that
                // order.
                binding?.tvDate?.text =
                    String.format(ResourceHelper.getString(R.string.history_month_date_hour),
                                  column,
                                  startMinute,
                                  date)
                binding?.tvTempMinValue?.text = "${slot.width}°"
                binding?.tvTempMaxValue?.text = "${slot.endMinute}°"
            }

            // Shifts the bottom indicator left by exactly the scroll distance.
            binding?.tvBottomIndicator?.translationX = -scrollX.toFloat()
            // -spacing30Hours / 2 is integer division done before the float math. With 42px
            // columns the marker starts at -21 and slides linearly to monthIndicatorRange - 21 as
            // the fraction reaches 1.
            binding?.monthInfoIndicator?.translationX =
                -spacing30Hours / 2 +
                        (scrollX.toFloat() / scrollRange) * monthIndicatorRange

            binding?.llPointer?.translationX =
                Density.dipToPxFloat(-8f, context) + Density.dipToPxFloat(3.5f, context) + (scrollX.toFloat() / scrollRange) * pointerRange

            // oRangeX and oFactorYHour both map the scroll fraction onto the chart's span of (size
            // - 1) columns. The interpolator result plus 17dp sets ivTempPointer. interpolateY,
            // sampled 4dp further right, plus 13dp sets ivPointer.
            val oFactor = binding?.hourlyTempView?.interpolator
            val oRangeX: Float = (scrollX.toFloat() / scrollRange) * spacing30Hours * (data.size - 1)
            val oFactorYHour: Float = (scrollX.toFloat() / scrollRange) * spacing30Hours * (data.size - 1)
            val o: Float = oFactor?.interpolate(oRangeX).floatOrZero()
            val oY: Float =
                binding?.hourlyTempView?.interpolateY(oFactorYHour + Density.dipToPxInt(4, context))
                    .floatOrZero()
            binding?.ivTempPointer?.translationY =
                o + Density.dipToPxFloat(17f, context)

            binding?.ivPointer?.translationY =
                oY + Density.dipToPxFloat(13f, context)
            // The now shortcut appears only once the selected slot is later than the current one;
            // at or before it, it is removed from layout.
            if (index > now) {
                binding?.clNow?.visible()
            } else {
                binding?.clNow?.gone()
            }
            // Only this hourly listener writes lastScrollX, so a later renderHourly restores this
            // position.
            lastScrollX = scrollX
        }
        // Inverts the listener's index mapping, rounded up, so scrolling here selects now again.
        // Example: now 6, scrollRange 1000 and 25 slots give ceil(6 × 1000 / 24) = 250, and 250 /
        // 1000 × 24 = 6.
        val selectIndicatorPosition =
            ceil(now.toFloat() * scrollRange / (data.size - 1)).toInt()
        // lastScrollX starts at -1, so the first hourly render, or one left at scroll 0, goes to
        // now.
        val backPosition = if (lastScrollX <= 0) {
            selectIndicatorPosition
        } else {
            lastScrollX
        }
        binding?.clNow?.setOnClickListener { view ->
            binding?.scrollView?.smoothScrollTo(selectIndicatorPosition, 0)
        }
        // Posted so the scroll runs after the pending layout, once the resized chart can scroll
        // that far.
        binding?.scrollView?.post { binding?.scrollView?.scrollTo(backPosition, 0) }

    }

    /**
     * Follows one gesture on the hourly chart. A tap, with no x change between down and up,
     * scrolls so the tapped column becomes the selected slot; drags are left to the scroll view.
     */
    private fun onHourlyTouch(event: MotionEvent?, data: List<TimeSlot>) {
        if (event == null) return
        if (event.action == MotionEvent.ACTION_DOWN) {
            touchDownX = event.x
        }
        // On ACTION_DOWN event.x equals the touchDownX just stored, so only MOVE events can set
        // scrollMoved.
        if (event.action == MotionEvent.ACTION_MOVE || event.action == MotionEvent.ACTION_DOWN) {
            touching = true
            if (touchDownX != event.x) {
                scrollMoved = true
            }
        }
        if (event.action == MotionEvent.ACTION_UP) {
            // Only trigger the slide when there is no move
            if (!scrollMoved) {
                val currentX = binding?.scrollView?.scrollX
                // scrollX plus the tap x is the tap position in chart content. Dividing by the
                // column width gives a slot, dividing by (size - 1) gives a fraction, and scaling
                // by scrollRange gives the scroll position that selects it. Example: 42px columns,
                // 25 slots, scrollRange 1000, scrollX 0 and a tap at 252 give 6 / 24 × 1000 = 250.
                val futureX = (currentX.orZero()) + event.x
                val futureScrollX = futureX / spacing14xInDip / (data.size - 1) * scrollRange
                binding?.scrollView?.scrollTo(futureScrollX.toInt(), 0)
            }
            touching = false
        }
        // Called for every event, but it only acts after ACTION_UP has cleared touching.
        setParentInterceptEnabled(false)
    }

    /**
     * On every down and move it reselects the day under the finger, so the selection follows a
     * drag live. spacing is the column width and spacing2 the range passed to selectDayAt.
     */
    private fun onDailyTouch(
        event: MotionEvent?, spacing: Float, spacing2: Float, list: List<ForecastSlot>,
    ) {
        if (event == null) return

        if (event.action == MotionEvent.ACTION_DOWN) {
            touchDownX = event.x
        }
        if (event.action == MotionEvent.ACTION_MOVE || event.action == MotionEvent.ACTION_DOWN) {
            touching = true
            if (touchDownX != event.x) {
                scrollMoved = true
            }
            selectDayAt(event.x, spacing2, list, spacing)
        }
        if (event.action == MotionEvent.ACTION_UP) {
            touching = false
        }
        // Unlike the hourly path, this passes the default true to event tracking.
        setParentInterceptEnabled()
    }

    /**
     * 根据offsetX选择日期
     */
    @SuppressLint("SetTextI18n")
    private fun selectDayAt(
        offsetX: Float, position: Float, list: List<ForecastSlot>, spacing: Float,
    ) {
        val binding = binding ?: return
        // offsetX is clamped to [0, 20dp + position]. With 60px columns and 7 days, position is 6
        // × 60 - 12 = 348, the cap is 408, and 408 / 60 truncates to index 6, the last day.
        val exactIndex: Float =
            offsetX.coerceAtLeast(0f).coerceAtMost(Density.dipToPxInt(20, context) + position)
        val index = (exactIndex / spacing).toInt().coerceAtMost(list.size - 1)
        val ele = list.elementAtOrNull(index)
        // Every highlighted item is cleared and notified before the new one is set, so at most one
        // day stays highlighted.
        list.withIndex().forEach {
            if (it.value.highlighted) {
                it.value.highlighted = false
                adapter?.notifyItemChanged(it.index)
            }
        }
        ele?.highlighted = true

        adapter?.notifyItemChanged(index)

        binding.tvTempMinValue.text = "${ele?.span}°"
        binding.tvTempMaxValue.text = "${ele?.endHour}°"

        // Same two-digit padding as the hourly label, applied here to position and startHour.
        val positionText = if ((ele?.position ?: 0) > 9) {
            "${ele?.position}"
        } else {
            "0${ele?.position}"
        }
        val startHour: String = if ((ele?.startHour ?: 0) > 9) {
            "${ele?.startHour}"
        } else {
            "0${ele?.startHour}"
        }
        val date = String.format(ResourceHelper.getString(R.string.history_month_date),
                                 positionText,
                                 startHour,)

        binding.tvDate.text = date

        val monthInfoIndicatorWidth: Int = binding.monthInfoIndicator.measuredWidth
        // x is the selected column's left edge in the visible area, and ivArrow goes there
        // directly. The month indicator instead scales x by (30dp + position - its width) /
        // position, so at x = position its right edge sits at 30dp + position.
        val x = index * spacing - binding.scrollView.scrollX
        val translationX = (Density.dpToPxInt(30).toFloat() + position - monthInfoIndicatorWidth) * x / position
        binding.monthInfoIndicator.translationX =
            translationX
        binding.ivArrow.translationX = x
    }

    /**
     * Acts only when no gesture is in progress. It reports a drag if the gesture moved and a click
     * otherwise, passing enable through, then clears scrollMoved for the next gesture.
     */
    fun setParentInterceptEnabled(
        enable: Boolean = true,
    ) {
        if (!touching) {
            if (scrollMoved) {
                CommonEventTrack.trackAtempDrag(enable)
            } else {
                CommonEventTrack.trackAtempClick(enable)
            }
            scrollMoved = false
        }
    }

    /**
     * 设置每日气温数据
     */
    @SuppressLint("SetTextI18n")
    fun renderDaily(dailyData: List<ForecastSlot>) {
        // 调整marginEnd
        binding?.apply {
            (tvTempMin?.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                it.marginEnd = Density.dipToPxInt(
                    if (AppUtils.isEnglish(context)) 6
                    else 22,
                    context
                ).toInt()
                tvTempMin?.layoutParams = it
            }
        }
        binding?.tvTempMax?.text = ResourceHelper.getString(R.string.history_month_daily_des_max)
        binding?.tvTempMin?.text = ResourceHelper.getString(R.string.history_month_daily_des_min)

        // Daily mode shows the bar list and arrow and hides the hourly pointer, chart and now
        // shortcut.
        binding?.dailyRecyclerView?.visible()
        binding?.llPointer?.invisible()
        binding?.hourlyTempView?.gone()
        binding?.ivArrow?.visible()
        binding?.clNow?.gone()

        // Each day takes a 20dp column, and the bottom indicator gets one extra column.
        val spacing20xInDip = Density.dipToPxInt(20, context)
        binding?.dailyRecyclerView?.updateLayoutParams {
            width = (dailyData.size * spacing20xInDip).toInt()
        }
        binding?.tvBottomIndicator?.updateLayoutParams {
            width = ((dailyData.size + 1) * spacing20xInDip).toInt()
        }

        adapter?.setData(dailyData)
        updateDailyLabels(dailyData)
        // Replaces the hourly scroll and touch listeners and selects the first day.
        setupDailyScroll(dailyData)
        binding?.tvBottomIndicator?.setData(dailyData)
        // setupDailyScroll leaves scrollX at 0, so ending at 1 is a real position change when the
        // content can scroll, which calls the new scroll listener.
        binding?.scrollView?.scrollTo(0, 0)
        binding?.scrollView?.scrollTo(1, 0)

    }

    /**
     * 设置温度刻度标签
     */
    @SuppressLint("SetTextI18n")
    private fun updateDailyLabels(dailyData: List<ForecastSlot>) {
        // Only the first element is read: count is the top label, level the bottom, and rank the
        // step. The middle labels are level + 2 × rank and level + rank; level 10 with rank 5
        // gives 20 and 15. An empty list leaves the labels as they were.
        val maxValue: ForecastSlot = dailyData.firstOrNull() ?: return
        val maxTempMax = maxValue.count
        val minTempMin = maxValue.level
        val diff = maxValue.rank
        binding?.tvTempLv1?.text = "$maxTempMax°"
        binding?.tvTempLv2?.text = "${(diff * 2) + minTempMin}°"
        binding?.tvTempLv3?.text = "${diff + minTempMin}°"
        binding?.tvTempLv4?.text = "$minTempMin°"
    }

    @SuppressLint("SetTextI18n")
    private fun updateHourlyLabels(data: List<TimeSlot>) {
        // Same four-label scheme as the daily one, taken from the first slot's offsetY, offsetX
        // and offsetZ; an empty list leaves the labels unchanged.
        val maxValue: TimeSlot = data.firstOrNull() ?: return
        val maxTempMax = maxValue.offsetY
        val minTempMin = maxValue.offsetX
        val diff = maxValue.offsetZ
        binding?.tvTempLv1?.text = "$maxTempMax°"
        binding?.tvTempLv2?.text = "${(diff * 2) + minTempMin}°"
        binding?.tvTempLv3?.text = "${diff + minTempMin}°"
        binding?.tvTempLv4?.text = "$minTempMin°"

    }

    /**
     * The Long goes to SimpleDateFormat, which formats a Number as epoch milliseconds. Any
     * exception is printed and the text stays as it was.
     */
    fun setUpdateTime(updateTime: Long) {
        try {
            binding?.tvUpdateTime?.text =
                timeFormat.format(updateTime) + " " + ResourceHelper.getString(R.string.updated)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Set up the scrolling of the daily linear chart.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupDailyScroll(
        dailyData: List<ForecastSlot>,
    ) {
        // spacing2 is the distance from the first column start to the last, less 4dp; selectDayAt
        // uses it as both clamp base and scaling length.
        val spacing = Density.dipToPxInt(20, context)
        val spacing2 = (dailyData.size - 1) * spacing - Density.dipToPxInt(4, context)

        // A view holds one scroll listener, so this replaces the hourly one; in daily mode
        // scrolling only moves the bottom indicator.
        binding?.scrollView?.setOnScrollChangeListener { scrollView: View?,
                                                         scrollX: Int,
                                                         scrollY: Int,
                                                         oldScrollX: Int,
                                                         oldScrollY: Int ->
            binding?.tvBottomIndicator?.translationX = (-scrollX).toFloat()
        }
        binding?.scrollView?.setOnTouchListener { view: View?, event: MotionEvent? ->
            onDailyTouch(event, spacing, spacing2, dailyData)
            // If true is returned, the event will be consumed and not passed to the scrollView, which will cause scrolling to fail
            // Returning false lets the scrollView handle it, so it scrolls when moving.
            false
        }
        binding?.dailyRecyclerView?.setOnTouchListener { view: View?, event: MotionEvent? ->
            onDailyTouch(event, spacing, spacing2, dailyData)
            // If true is returned, the event will be consumed and not passed to the scrollView, which will cause scrolling to fail
            // Returning false lets the scrollView handle it, so it scrolls when moving.
            false
        }
        // Moving to 1 and back to 0 gives a real scroll change that resets the indicator at the
        // start; then offset 0 selects the first day.
        binding?.scrollView?.scrollTo(1, 0)
        binding?.scrollView?.scrollTo(0, 0)
        selectDayAt(0F,
                    spacing2,
                    dailyData,
                    spacing)
    }

}
