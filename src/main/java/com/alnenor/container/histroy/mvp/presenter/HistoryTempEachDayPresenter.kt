/*
 * Binds one month of daily temperature history into a chart row that scrolls sideways.
 * bindMonthData works out a padded temperature range, turns the entity's days into reversed
 * TempDetailItems, and gives every chart layer the same width of 14dp per day. It then feeds the
 * adapter, the curve view and the bottom indicator. bindScrollListeners ties the scroll offset to
 * a sliding info card and pointer that show the date and the average, minimum and maximum of the
 * day under them. Choosing a month in the dialog stores the year and month in a view model scoped
 * to the activity and asks it for that month's daily data.
 */
package com.alnenor.container.histroy.mvp.presenter

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.AppInitializer
import app.history.model.TempDetailItem
import app.history.model.TempHistorySelectItem
import app.recycler.ViewBinder
import app.resource.ResourceHelper
import tracking.ClickTracker
import com.alnenor.activity.databinding.ItemHistoryTempEachDayBinding
import com.alnenor.common.extensions.createViewModelLazy
import com.alnenor.common.extensions.setGone
import com.alnenor.common.extensions.setInvisible
import com.alnenor.common.extensions.setVisible
import com.alnenor.container.histroy.adapter.HisDayTempAdapter
import com.alnenor.container.histroy.dialog.ChooseMonthDialog
import com.alnenor.container.histroy.viewmodel.HistoryTempViewModel
import com.alnenor.entity.history.HistoryTempEntity
import com.alnenor.extension.Density
import com.alnenor.extension.orZero
import com.alnenor.extension.toRoundedInt
import com.alnenor.huawei.R
import com.alnenor.util.AppUtils
import com.alnenor.util.ScreenUtils
import com.alnenor.util.TemperatureUtils
import com.alnenor.utils.ActivityUtils
import com.alnenor.utils.AdState
import analytics.HistoryTracker
import kotlin.math.roundToInt

/**
 * The context defaults to the bound view's context; each bind call redraws the whole chart from
 * the item's entity.
 */
class HistoryTempEachDayPresenter(
    view: ConstraintLayout,
    private val context: Context = view.context
) : ViewBinder<ConstraintLayout, TempHistorySelectItem>(view) {
    private var dailyAdapter: HisDayTempAdapter? = null
    private var chooseMonthDialog: ChooseMonthDialog? = null
    /**
     * Set when a move event reports an x different from the last down x, and cleared by
     * consumeScrollFlag once the gesture ends.
     */
    private var scrolled = false
    /**
     * True from ACTION_DOWN or ACTION_MOVE until ACTION_UP or ACTION_CANCEL.
     */
    private var touching = false
    /**
     * Holds -1 until the first ACTION_DOWN records a real x.
     */
    private var lastTouchX = -1f

    private val binding = ItemHistoryTempEachDayBinding.bind(view)
    fun getContext() = context

    /**
     * Created on first access from the ViewModelStore of the activity hosting the root view, so
     * every view in that activity shares one instance; the view must be attached to a
     * FragmentActivity by then.
     */
    private val viewModel by lazy {
        val targetView = binding.root
        targetView.createViewModelLazy(
            HistoryTempViewModel::class,
            { (ActivityUtils.getActivityFromView(targetView) as FragmentActivity).viewModelStore },
            null
        ).value
    }

    init {
        binding.tvMonthTemp.paint?.isFakeBoldText = true
        initViews()
    }

    @SuppressLint("SetTextI18n")
    override fun bind(model: TempHistorySelectItem) {
        this.bindMonthData(model.entity, model.isSelected)
    }

    @SuppressLint("SetTextI18n")
    private fun showMonthDialog() {
        HistoryTracker.trackHistoryDetailClick(
            "temp_daily_date"
        )
        val binding = binding
        // The dialog is built once and reused; its callback stores the choice, starts a loading
        // request only when a location with coordinates is known, and updates the label even when
        // no request was made.
        if (chooseMonthDialog == null) {
            chooseMonthDialog = ChooseMonthDialog(binding.root.context, { year, month ->
                viewModel.selectYear = year
                viewModel.selectMonth = month
                viewModel.location?.latLng?.let {
                    viewModel.showAlphaLoading.value = true
                    viewModel.getMonthEachDayData(it.latitude, it.longitude, year, month)
                }
                chooseMonthDialog?.dismiss()
                updateSelectMonthText(year, month)
            })
        }
        chooseMonthDialog?.show()
        // Called after show so the dialog opens on the view model's current year and month.
        chooseMonthDialog?.setCurrentTime(viewModel.selectYear, viewModel.selectMonth)
    }

    /**
     * Returns true at most once per drag: only after the finger is lifted and a move happened,
     * resetting the flag so the next gesture starts clean.
     */
    private fun consumeScrollFlag(): Boolean {
        if (!touching && scrolled) {
            scrolled = false
            return true
        }
        return false
    }

    private fun initViews() {
        binding.apply {
            dailyRecyclerView.layoutManager = LinearLayoutManager(
                root.context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            dailyAdapter = HisDayTempAdapter(root.context)
            dailyRecyclerView.adapter = dailyAdapter

            selectLayout.setOnClickListener {
                ClickTracker.trackViewClick(it)
                this@HistoryTempEachDayPresenter.showMonthDialog()
            }
            monthError.tvMonthRetry.setOnClickListener {
                ClickTracker.trackViewClick(it)
                HistoryTracker.trackHistoryDetailClick("error_temp_daily")
                showMonthDialog()
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindScrollListeners(
        listData: List<TempDetailItem>?,
        minValue: Float,
        maxValue: Float
    ) {
        // Total pixel width of the day columns, for example 30 days at density 3 gives 42 * 30 + 1
        // = 1261.
        val dailyItemWidth = Density.dipToPxInt(14, binding.root.context).times(
            (listData?.size.orZero())
        ).plus(1).toInt()
        val binding = binding
        val ctxFallback = binding.root.context ?: AppInitializer.getContext()
        // Measuring with unspecified specs gives the indicator a width before its first layout
        // pass, which the drag range below depends on.
        if (binding.monthInfoIndicator.measuredWidth == 0) {
            binding.monthInfoIndicator.measure(0, 0)
        }
        // Horizontal distance the info card may travel: visible width (screen minus 42dp) minus
        // the card's own width.
        val rightMostDragPixels =
            (ScreenUtils.getSafeScreenWidth(AppInitializer.getContext()).toFloat() - Density.dipToPxInt(
                42,
                ctxFallback
            )) - binding.monthInfoIndicator.measuredWidth.orZero()
        // Scroll range the percentage is taken against: content width minus visible width plus one
        // 14dp column; with screen 1080, density 3 and 1261 content, 1261 - 954 + 42 = 349.
        val scrollPixels =
            (dailyItemWidth - (ScreenUtils.getSafeScreenWidth(AppInitializer.getContext())
                .toFloat() - Density.dipToPxInt(42, ctxFallback)) + Density.dipToPxInt(
                14,
                ctxFallback
            )).toFloat()
        // Returning false leaves the event to the scroll view, so tracking touches does not block
        // scrolling.
        binding.scrollView.setOnTouchListener { _, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    lastTouchX = motionEvent.x
                    touching = true
                }

                MotionEvent.ACTION_MOVE -> {
                    touching = true
                    if (lastTouchX != motionEvent.x) {
                        scrolled = true
                    }
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    touching = false
                    if (consumeScrollFlag()) {
                        HistoryTracker.trackHistoryChartDrag("temp_daily")
                    }
                }
            }
            false
        }
        binding.scrollView.setOnScrollChangeListener { _, x, _, _, _ ->
            val percent = x.toFloat() / scrollPixels
            val scrollXOffset = percent * rightMostDragPixels
            val safeIndex = listData?.size.orZero().times(
                percent
            ).roundToInt().coerceAtMost(listData?.size.orZero() - 1)
            binding.monthInfoIndicator.setTranslationX(scrollXOffset)
            // Keeps the pointer over the chosen column: its offset in the content (3dp plus 14dp
            // per index) minus the current scroll x.
            binding.llPointer.translationX =
                Density.dipToPxInt(3, ctxFallback) - x + safeIndex * Density.dipToPxInt(
                    14,
                    ctxFallback
                )
            listData?.getOrNull(safeIndex)?.entity?.tAverage?.let {
                binding.ivPointer.setVisible()
            } ?: binding.ivPointer.setInvisible()
            // Map the rounded average temperature onto the 120dp chart height
            binding.ivPointer.translationY =
                (1 - (listData?.getOrNull(safeIndex)?.entity?.tAverage
                    ?.let { TemperatureUtils.roundDisplayTemperatureFloat(it) }
                    .orZero() - minValue) / (maxValue - minValue)) * Density.dipToPxInt(
                    120,
                    ctxFallback
                ) + Density.dipToPxInt(13, ctxFallback)
            binding.tvDate.text = String.format(
                ResourceHelper.getString(R.string.history_month_date),
                listData?.getOrNull(
                    safeIndex
                )?.entity?.month.toString(),
                listData?.getOrNull(
                    safeIndex
                )?.entity?.day.toString()
            )

            // Each value is rounded for display; a missing reading shows "--".
            val tAverageText =
                listData?.getOrNull(safeIndex)?.entity?.tAverage
                    ?.let { "${TemperatureUtils.roundDisplayTemperatureFloat(it)}°" } ?: "--"
            val tMinText = listData?.getOrNull(safeIndex)?.entity?.tMin
                ?.let { "${TemperatureUtils.roundDisplayTemperatureFloat(it)}°" } ?: "--"
            val tMaxText = listData?.getOrNull(safeIndex)?.entity?.tMax
                ?.let { "${TemperatureUtils.roundDisplayTemperatureFloat(it)}°" } ?: "--"
            binding.tvTempAverageValue.text = tAverageText
            binding.tvTempMinValue.text = tMinText
            binding.tvTempMaxValue.text = tMaxText
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindMonthData(entity: HistoryTempEntity?, latest: Boolean) {
        // The section stays visible; the error panel replaces the data when the entity is null,
        // and that error is tracked only when the item is not selected.
        binding.clMonthEachDay.setVisible()
        if (entity != null) {
            binding.monthError.root.setGone()
        } else {
            if (!latest) {
                HistoryTracker.trackHistoryDetailErrorShow("temp_daily")
            }
            binding.monthError.root.setVisible()
        }
        val ctxFallback = binding.root.context ?: AppInitializer.getContext()
        // Missing tMax counts as -Float.MAX_VALUE so it never wins; the rounded max gets 2 degrees
        // of headroom. A null entity gives 0 + 2 = 2 here and -2 for the minimum.
        val maxValue = entity?.tempData?.maxOf { it.tMax ?: -Float.MAX_VALUE }
            ?.let { TemperatureUtils.roundDisplayTemperatureFloat(it) }.orZero().plus(2)
        val minValue =
            entity?.tempData?.minOf { it.tMin ?: Float.MAX_VALUE }
                ?.let { TemperatureUtils.roundDisplayTemperatureFloat(it) }.orZero()
                .minus(2)
        // Each item carries the padded max and min in its index and total fields. The list is
        // reversed, so columns appear in the opposite order from tempData.
        val listData = entity?.tempData?.map {
            TempDetailItem(
                false,
                entity = it,
                index = maxValue,
                total = minValue,
                isVisible = true
            )
        }?.toMutableList()?.reversed()
        // One column wider than the day count. The curve, layout, recycler and bottom indicator
        // all get this width so their columns line up.
        val listDataWidth =
            Density.dipToPxInt(14, ctxFallback).times(1 + listData?.size.orZero()).toInt()
        val minFloat = minValue.toFloat()
        val maxFloat = maxValue.toFloat()
        bindScrollListeners(listData, minFloat, maxFloat)
        val monthDailyCurveView = binding.monthDailyCurveView
        monthDailyCurveView.layoutParams?.let {
            it.width = listDataWidth
            monthDailyCurveView.layoutParams = it
        }
        val clMonthlyLayout = binding.clMonthlyLayout
        clMonthlyLayout.layoutParams?.let {
            it.width = listDataWidth
            clMonthlyLayout.layoutParams = it
        }
        val dailyRecyclerView = binding.dailyRecyclerView
        dailyRecyclerView.layoutParams?.let {
            it.width = listDataWidth
            dailyRecyclerView.layoutParams = it
        }
        listData?.let { list ->
            dailyAdapter?.setData(list)
        }
        val tvBottomIndicator = binding.tvBottomIndicator
        tvBottomIndicator.layoutParams?.let {
            it.width = listDataWidth
            tvBottomIndicator.layoutParams = it
        }
        // The curve is drawn against the same padded range that the scroll pointer uses.
        listData?.let { binding.monthDailyCurveView.setTemperatures(it, maxFloat, minFloat) }
        listData?.let { binding.tvBottomIndicator.setData(it) }
        // Five evenly spaced axis labels: with max 33 and min 17, the midpoint is 25, the lower
        // quarter is 21 and the upper quarter is 29.
        val value1 = ((maxValue.plus(minValue)) / 2f).toRoundedInt()
        val value1_2 = ((value1.plus(minValue)) / 2f).toRoundedInt()
        val value2_3 = ((maxValue.plus(value1)) / 2f).toRoundedInt()
        binding.tvTempLv1.text = "$maxValue°"
        binding.tvTempLv2.text = "$value2_3°"
        binding.tvTempLv3.text = "$value1°"
        binding.tvTempLv4.text = "$value1_2°"
        binding.tvTempLv5.text = "$minValue°"
        // Nudge the scroll position so the scroll listener runs once for the new data
        binding.scrollView.post {
            // Scrolling to the current position fires no change, so the position toggles between 0
            // and 1 to force one callback that fills the info card.
            if (binding.scrollView.scrollX == 0) {
                binding.scrollView.scrollTo(1, 0)
            } else {
                binding.scrollView.scrollTo(0, 0)
            }
        }
        // The label comes from the first tempData entry, taken before the list was reversed.
        entity?.tempData?.firstOrNull()?.let {
            updateSelectMonthText(it.year, it.month)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateSelectMonthText(year: Int, month: Int) {
        // English shows the short month name looked up at month - 1. A month outside the array
        // falls back to year/month, which other languages always use.
        if (AppUtils.isEnglish(AdState.getAppContext())) {
            val monthDes = ResourceHelper.getStringArray(R.array.month_array_des_short)
                .getOrNull(month - 1)
            if (monthDes != null) {
                binding.selectMonth.text = "$monthDes $year"
            } else {
                binding.selectMonth.text = "$year/${month}"
            }
        } else {
            binding.selectMonth.text = "$year/${month}"
        }
    }
}
