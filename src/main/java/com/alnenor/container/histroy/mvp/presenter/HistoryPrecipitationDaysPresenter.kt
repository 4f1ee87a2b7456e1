/*
 * Binds a monthly rain-days item to a chart card. When the data list is missing or does not have
 * exactly 12 entries, the card is hidden. Otherwise the card's height is restored, the axis labels
 * are filled, and the curve points are passed to the curve view once layout has run. Touch and
 * track callbacks are then installed. The touch callback moves the pointer and date label and
 * shows the touched month's name and value.
 */
package com.alnenor.container.histroy.mvp.presenter

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.history.model.CurveDataPoint
import app.history.model.MonthlyRainCheckItem
import app.recycler.ViewBinder
import app.resource.ResourceHelper
import analytics.HistoryTracker
import com.alnenor.activity.databinding.ItemHistoryPrecipitationDaysBinding
import com.alnenor.common.extensions.invisible
import com.alnenor.extension.visible
import com.alnenor.extension.Density
import com.alnenor.extension.pxValue
import com.alnenor.huawei.R

class HistoryPrecipitationDaysPresenter(view: ConstraintLayout, val context: Context = view.context) : ViewBinder<ConstraintLayout, MonthlyRainCheckItem>(view) {
    private val binding = ItemHistoryPrecipitationDaysBinding.bind(view)
    override fun bind(model: MonthlyRainCheckItem) {
        val dataList = model.entity?.dataEntity
        // Touch indexes go into both month_array_des and dataList, so both lists must be the same
        // size.
        if (dataList == null || dataList.size != 12) {
            // 没有数据,隐藏组件
            binding.root.invisible()
            // 当前是选中状态,将组件高度设为0
            if (model.isChecked) {
                // Only a checked item collapses to zero height; an unchecked item keeps its space
                // while invisible.
                binding.root.layoutParams = binding.root.layoutParams.apply {
                    height = 0
                }
            }
            return
        }

        // 从隐藏状态恢复显示时,将高度重置为match_parent
        if (binding.root.visibility != View.VISIBLE) {
            binding.root.visible()
            binding.root.layoutParams = binding.root.layoutParams.apply {
                height = ConstraintLayout.LayoutParams.MATCH_PARENT
            }

        }
        if (model.isChecked) {
            binding.tvSubDes.visible()
            binding.tvTitle.paint?.isFakeBoldText = true
            binding.tvTitle.visibility = View.VISIBLE

            binding.root.layoutParams = binding.root.layoutParams.apply {
                height = ConstraintLayout.LayoutParams.WRAP_CONTENT
            }
        }
        val textList = listOf("0", "8", "16", "24", "31")
        // Reversed, so tvRainLeft5 gets "0" and tvRainLeft1 gets "31"; a view without a matching
        // label gets "".
        listOf(binding.tvRainLeft1, binding.tvRainLeft2, binding.tvRainLeft3, binding.tvRainLeft4, binding.tvRainLeft5)
            .reversed()
            .forEachIndexed { index, textView ->
                textView.text = textList.getOrElse(index) { "" }
            }

        // Each value becomes a point with a fixed first argument of 32 and that entry's
        // prateDaysAvg.
        val rainDaysList = dataList.map { CurveDataPoint(32, it.prateDaysAvg) }
        // Posting waits for layout so measuredWidth is set; for example, a width of 650 gives a
        // marginEnd of 50.
        binding.root.post {
            binding.hisRainCurveView.apply {
                marginEnd = measuredWidth / 13
                setData(rainDaysList)
            }
        }
        // The flag passed to the callback picks the event: true reports a drag, false a detail
        // click. Unchecked cards only report drags.
        if (model.isChecked) {
            binding.hisRainCurveView.trackCallBack = {
                if (it) {
                    HistoryTracker.trackHistoryChartDrag("rain_day")
                } else {
                    HistoryTracker.trackHistoryDetailClick("rain_day")
                }
            }
        } else {
            binding.hisRainCurveView.trackCallBack = {
                if (it) {
                    HistoryTracker.trackHistoryCardDrag("rain_day")
                }
            }
        }
        binding.hisRainCurveView.touchCallback = { index, x, y ->
            try {
                // This is the horizontal range the date layout can move across without leaving the
                // curve view.
                val itemWidth = binding.hisRainCurveView.measuredWidth.pxValue() - binding.rainDateLayout.measuredWidth.pxValue()

                binding.llPointer.translationX = x + Density.dipToPxInt(-8, context)
                // The pointer sits 6 dp above the touch point but never lower than the view's
                // height minus 10 dp.
                binding.ivPointer.translationY =
                    (y + Density.dipToPxInt(-6, context)).coerceAtMost((binding.hisRainCurveView.measuredHeight + Density.dipToPxInt(-10, context)).toFloat())

                // Scales x into that range: with a curve of 300 and a date layout of 60, x = 150
                // gives 240 × 150 / 300 = 120.
                binding.rainDateLayout.translationX =
                    (itemWidth * x / binding.hisRainCurveView.measuredWidth.pxValue())

                binding.tvDate.text = ResourceHelper.getStringArray(com.alnenor.huawei.R.array.month_array_des).getOrElse(index) { "" }
                // When the index is out of range, getOrNull gives null, and the text shows "null".
                binding.tvRainValue.text = ResourceHelper.getString(R.string.history_rain_des9).format(dataList.getOrNull(index)?.prateDaysAvg.toString())
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

}
