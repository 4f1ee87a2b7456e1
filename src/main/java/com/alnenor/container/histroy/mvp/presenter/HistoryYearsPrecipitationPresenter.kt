/*
 * Draws a horizontally scrollable chart of monthly precipitation inside a list row and keeps a
 * pointer, a date label and value labels in step with the selected month. bind passes the monthly
 * entity to bindData, which posts the setup to the root view; populateViews then scales the axis,
 * sizes the chart layers and picks one of two modes. When the chart is wider than the screen,
 * scroll changes drive updatePointerAt; otherwise touch moves drive updateFromScrollOffset.
 * handleTouch and consumePendingScroll share the touch flags so that a drag is tracked at most
 * once per gesture.
 */
package com.alnenor.container.histroy.mvp.presenter

import tracking.ClickTracker
import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.MarginLayoutParamsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.AppInitializer
import com.alnenor.activity.databinding.ItemHistoryYearsPreciritationDayBinding
import com.alnenor.common.extensions.setGone
import com.alnenor.common.extensions.setVisible
import com.alnenor.container.histroy.adapter.HisRainAdapter
import com.alnenor.container.vipcenter.VipCenterHelper
import com.alnenor.entity.history.HistoryMonthlyEntity
import com.alnenor.extension.dipToPx
import com.alnenor.extension.formatRainValue
import com.alnenor.extension.orZero
import com.alnenor.extension.toNonNullFloat
import com.alnenor.huawei.R
import com.alnenor.util.ScreenUtils
import com.alnenor.util.UserManager
import com.alnenor.util.isVisible
import kotlin.math.roundToInt
import app.history.model.MonthlyDetailItem
import app.history.model.YearsPrecipitationDayItem
import app.recycler.ViewBinder
import app.resource.ResourceHelper
import analytics.HistoryTracker

/**
 * Each instance backs one row view, and the touch flags below belong to that row.
 */
class HistoryYearsPrecipitationPresenter(view: ConstraintLayout, val context: Context = view.context) :
    ViewBinder<ConstraintLayout, YearsPrecipitationDayItem>(view) {

    private val binding = ItemHistoryYearsPreciritationDayBinding.bind(view)
    /**
     * Set when a move differs from the down position; cleared by consumePendingScroll once it is
     * reported.
     */
    private var scrollPending: Boolean = false
    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL.
     */
    private var touching: Boolean = false
    /**
     * X of the last ACTION_DOWN. Moves are compared with it and not with the previous move, so any
     * drift from the down point counts as a drag.
     */
    private var lastTouchX: Float = -1f


    override fun bind(model: YearsPrecipitationDayItem) {
        bindData(model.monthly)
        binding.tvHisRainTitle.paint?.isFakeBoldText = true
    }

    private fun openVipCenter() {
        VipCenterHelper.startVipCenter(
            binding.root.context,
            "history_rain_payment"
        )
    }

    private fun onBuyVip() {
        openVipCenter()
    }

    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    fun bindData(his: HistoryMonthlyEntity?) {
        // A null entity leaves the row's visibility unchanged, but setup still runs and the value
        // texts show "--".
        if (his != null) {
            binding.root.setVisible()
        }
        val context = binding.root.context ?: AppInitializer.getAppContext()
        // Posting runs the setup after the row is laid out, so the measured widths and layout
        // params that populateViews reads hold real values.
        binding.root.post {
            populateViews(context, his, this)
        }
    }

    /**
     * Returns true only after the finger is up and a move was seen, and it clears the flag so the
     * same drag is not reported twice.
     */
    private fun consumePendingScroll(): Boolean {
        val shouldTrack = !touching && scrollPending
        if (shouldTrack) {
            scrollPending = false
        }
        return shouldTrack
    }

    /**
     * Both touch listeners return false after calling this, so the scroll view still receives
     * every event.
     */
    private fun handleTouch(event: MotionEvent) {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchX = event.x
                touching = true
            }
            MotionEvent.ACTION_MOVE -> {
                touching = true
                if (lastTouchX != event.x) {
                    scrollPending = true
                }
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                touching = false
                if (consumePendingScroll()) {
                    HistoryTracker.trackHistoryChartDrag("rain_annual")
                }
            }
        }
    }

    /**
     * Moves the date label, value texts and pointer for a scroll position. maxWidth is the maximum
     * scroll distance, so the fraction runs from 0 to 1 between the ends; startTransX is how far
     * the date label may travel.
     */
    private fun updatePointerAt(
        scrollX: Int,
        maxWidth: Float,
        dataList: List<MonthlyDetailItem>?,
        startTransX: Float
    ) {
        val position = scrollX.toFloat()
        val scrollX = position / maxWidth
        val count = dataList?.count().orZero()
        // The scroll fraction picks a month. For example, scrollX 300 of maxWidth 600 with 24
        // months gives 0.5 * 24 = 12. Full scroll rounds to 24, so monthIndex caps it at 23. With an
        // empty list monthIndex is -1, and the value fields fall back to "--".
        val index = scrollX.times(count).roundToInt()
        val monthIndex = kotlin.math.min(index, count - 1)

        val historyMonthly = dataList?.getOrNull(monthIndex)?.entity

        // Offset from the buy panel's left edge to the curve's left edge, added to both
        // translations so that they line up with the curve.
        val rainDateLineLeft = binding.hisRainCurveView.left - binding.flBuyVip.left

        // The date label slides in proportion to the scroll: at half scroll it sits at half of
        // startTransX plus the offset.
        binding.rainDateLayout.translationX = scrollX.times(startTransX).plus(rainDateLineLeft)


        binding.tvRainValue.text = historyMonthly?.prateSum?.formatRainValue() ?: "--"
        binding.historyRainDaysValue.text = "${historyMonthly?.prateDays ?: "--"}"

        // Month 1 selects the first name in month_array_des; a month outside the array gives a
        // null argument.
        binding.tvDate.text = String.format(
            ResourceHelper.getString(R.string.history_monthly_date),
            "${historyMonthly?.year}",
            ResourceHelper.getStringArray(R.array.month_array_des)
                .getOrNull(historyMonthly?.month.orZero() - 1)
        )
        // Pointer height comes from the curve's interpolator at the month column's x, which is
        // 14dp per month plus 12dp.
        binding.ivPointer.translationY = binding.hisRainCurveView.interpolator?.interpolate(
            monthIndex.times(14.dipToPx(context))
                .plus(12.dipToPx(context))
        ).toNonNullFloat

        // Subtracting the scroll position keeps the pointer over its month column as the content
        // moves; month 3 at scroll 0 sits 45dp plus the offset from the left.
        binding.llPointer.translationX = monthIndex.times(14.dipToPx(context))
            .plus(3.dipToPx(context) - position).plus(rainDateLineLeft)
    }

    /**
     * Non-scrolling mode: the touch x is treated as a position on the chart and mapped straight to
     * a month column.
     */
    private fun updateFromScrollOffset(
        scrollOffsetPx: Float,
        maxWidthPx: Float,
        dataList: List<MonthlyDetailItem>?
    ) {
        val binding = this.binding
        if (binding != null) {
            // The offset is clamped into 0..maxWidthPx, divided by the 14dp column width and
            // truncated, so 50dp falls in column 3 (50 / 14 = 3.57). The cap holds the last
            // column, and with no data it gives -1 so the texts show "--".
            val clampedPx =
                kotlin.math.min(kotlin.math.max(scrollOffsetPx, 0f), maxWidthPx)
            val index = (clampedPx / 14.dipToPx(binding.root.context))
                .toInt()
                .let { value ->
                    kotlin.math.min(value, dataList?.count().orZero() - 1)
                }
            val historyMonthly = dataList?.getOrNull(index)?.entity
            val rainSum = historyMonthly?.prateSum
            val position = dataList?.getOrNull(index)?.position
            binding.tvRainValue.text = rainSum?.formatRainValue() ?: "--"
            binding.historyRainDaysValue.text = "${historyMonthly?.prateDays ?: "--"}"
            binding.tvDate.text = String.format(
                ResourceHelper.getString(R.string.history_monthly_date),
                "${historyMonthly?.year}",
                ResourceHelper.getStringArray(R.array.month_array_des)
                    .getOrNull(historyMonthly?.month.orZero() - 1)
            )
            // Unlike the scrolling mode, the date label follows the clamped touch offset directly.
            binding.rainDateLayout.translationX = clampedPx
            binding.llPointer.translationX =
                kotlin.math.min(index, dataList?.count().orZero() - 1)
                    .times(14.dipToPx(binding.root.context)) +
                        3.dipToPx(binding.root.context)
            // Scale is the month's rain over the item's position value, or 1200 when that is null,
            // times 0.9. The pointer drops by 90dp times (1 - scale): rain 60 against 120 gives
            // 0.45 and a 49.5dp offset, so more rain puts it higher.
            val scale =
                (rainSum.toNonNullFloat / (position ?: 1200)) * 0.90f
            val ivPointerOffset = 90.dipToPx(binding.root.context).times(1f - scale)
            binding.ivPointer.translationY = ivPointerOffset.toNonNullFloat
        }
    }

    companion object {
        /**
         * Builds the chart for one entity: axis labels, adapter data, layer widths and the scroll
         * or touch mode. It reads measured sizes, so it relies on bindData posting it.
         */
        private fun populateViews(
            context: Context?,
            his: HistoryMonthlyEntity?,
            presenter: HistoryYearsPrecipitationPresenter
        ) {
            // Each month column is 14dp wide, and maxWidth is the full chart width.
            val itemWidth = 14.dipToPx(context!!)
            // SVIP users get one extra column in place of the buy-VIP panel
            val maxWidth =
                ((his?.data?.size.orZero()).plus(if (UserManager.getInstance().isSvip) 1 else 0)) *
                        itemWidth
            val binding = presenter.binding

            if (UserManager.getInstance().isSvip) {
                binding.flBuyVip.setGone()
            } else {
                binding.flBuyVip.setVisible()
            }

            // Each click records the generic click and a rain_payment detail event before opening
            // the VIP center.
            binding.flBuyVip.setOnClickListener {
                ClickTracker.trackClick(it)
                HistoryTracker.trackHistoryDetailClick("rain_payment")
                presenter.onBuyVip()
            }

            // The indicator, and dataList below, use the reverse of his.data order, so the
            // indicator, list and curve share one column order.
            binding.tvBottomIndicator.setData(his?.data?.reversed())

            binding.monthRecyclerView.layoutManager =
                LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
            val monthlyAdapter = HisRainAdapter(binding.root.context)
            binding.monthRecyclerView.adapter = monthlyAdapter
            val dataList: List<MonthlyDetailItem>?

            val tempMax = his?.data?.maxOfOrNull { it.prateSum ?: -1f }
            // Months without prateSum count as -1. If there is no data, or no month has a value,
            // the axis top falls back to 1200.
            val maxPrateSum = if (tempMax == null || tempMax == -1f) 1200f else tempMax

            // The axis top is rounded up to a whole mm and split into thirds: a max of 250.3 gives
            // labels of 251, 167, 84 and 0 mm.
            val calMaxPrateSum = Math.ceil(maxPrateSum.toDouble()).roundToInt()
            val minPrateSum = calMaxPrateSum.toFloat().div(3)
            dataList =
                his?.data?.map { MonthlyDetailItem(it, calMaxPrateSum) }?.toList()?.reversed()

            dataList?.let { monthlyAdapter.setData(it) }

            binding.tvRainLeft1.text = "${calMaxPrateSum}mm"
            binding.tvRainLeft2.text =
                "${minPrateSum.times(2).roundToInt()}mm"
            binding.tvRainLeft3.text =
                "${minPrateSum.times(1).roundToInt()}mm"
            binding.tvRainLeft4.text = "0mm"

            binding.hisRainCurveView.setData(dataList)

            // Width left for the chart once 60dp is taken from the safe screen width.
            val screenSafeWidth =
                ScreenUtils.getSafeScreenWidth(context) - 60.dipToPx(context)

            val marginStart =
                (binding.hisRainCurveView.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                    MarginLayoutParamsCompat.getMarginStart(it)
                } ?: 0

            // How far the content overflows the screen, counting the curve's start margin and the
            // 160dp buy panel when it is shown. A positive value means the chart must scroll.
            val maxScrollX =
                marginStart + maxWidth - screenSafeWidth +
                        (if (binding.flBuyVip.isVisible()) 160.dipToPx(context).toInt() else 0)

            // Distance the date label can travel: the screen width less the label's own width and
            // the buy panel.
            val maxTextViewScrollX =
                screenSafeWidth - binding.rainDateLayout.measuredWidth.orZero() -
                        (if (binding.flBuyVip.isVisible()) 160.dipToPx(context).toInt() else 0)

            // Every chart layer gets the same width so that their columns line up.
            binding
                .run {
                    arrayOf(
                        tvBottomIndicator,
                        hisRainCurveView,
                        monthRecyclerView,
                        dayBottomLine,
                        rainBottomLine,
                        tvBottomIndicator
                    )
                }
                .forEach { it?.layoutParams?.let { lp -> lp.width = maxWidth.toInt();it.layoutParams = lp } }
            // The chart is wider than the screen, so the scroll position selects the month.
            if (maxScrollX > 0f) {
                binding.scrollView.setOnTouchListener { _, event ->
                    presenter.handleTouch(event)
                    false
                }
                binding.scrollView.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                    presenter.updatePointerAt(scrollX, maxScrollX, dataList, maxTextViewScrollX)
                }
                // Positions the pointer for the fully scrolled state before the scroll view
                // reports any change.
                presenter.updatePointerAt(maxScrollX.toInt(), maxScrollX, dataList, maxTextViewScrollX)

                // scroll to the latest month once the content has been laid out
                binding.scrollView.postDelayed({
                    binding.scrollView.fullScroll(View.FOCUS_RIGHT)
                }, 500L)

                // Repeats the scroll to the right end 500ms after the first attempt.
                binding.scrollView.postDelayed({
                    binding.scrollView.fullScroll(View.FOCUS_RIGHT)
                }, 1000L)

            } else {
                // The content fits the screen, so scroll changes are ignored and the touch x
                // drives the selection instead.
                binding.scrollView.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->

                }
                binding.scrollView.setOnTouchListener { _, event ->
                    presenter.handleTouch(event)
                    if (event.action == MotionEvent.ACTION_MOVE) {
                        presenter.updateFromScrollOffset(event.x, maxWidth, dataList)
                    }
                    false
                }
                // Starts with the first column selected.
                presenter.updateFromScrollOffset(0f, maxWidth, dataList)
            }
        }
    }
}
