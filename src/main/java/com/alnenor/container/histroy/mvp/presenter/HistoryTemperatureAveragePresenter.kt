/*
 * Draws a yearly temperature curve card from twelve monthly entries. bind checks the data, sets
 * the card's visibility and height, and derives five axis labels and a shared vertical range from
 * the rounded extremes. It then posts the curve refresh until after layout, because the curve's
 * margin depends on its measured width. Touch and track callbacks are replaced on every bind; the
 * touch callback moves a pointer and a date box and shows the touched month's values.
 */
package com.alnenor.container.histroy.mvp.presenter

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import analytics.HistoryTracker
import app.history.model.MonthlyRainHighlightItem
import app.history.model.TempCurvePoint
import app.recycler.ViewBinder
import app.resource.ResourceHelper
import com.alnenor.activity.databinding.ItemHistoryTemperatureAverageBinding
import com.alnenor.common.extensions.setInvisible
import com.alnenor.common.extensions.setVisible
import com.alnenor.extension.dp2px
import com.alnenor.extension.floatOrZero
import com.alnenor.extension.intOrZero
import com.alnenor.huawei.R
import com.alnenor.util.TemperatureUtils
import kotlin.math.ceil

class HistoryTemperatureAveragePresenter(view: ConstraintLayout, val context: Context = view.context) :
    ViewBinder<ConstraintLayout, MonthlyRainHighlightItem>(view) {

    /**
     * The binding is created once per presenter, so every bind reuses the same child views.
     */
    private val binding = ItemHistoryTemperatureAverageBinding.bind(view)

    private fun refreshCurve(fixData: List<TempCurvePoint>) {
        // For example, a measured width of 1300 px gives an end margin of 100 px.
        binding.hisTempCurveView.marginEnd = binding.hisTempCurveView.measuredWidth / 13
        binding.hisTempCurveView.setData(fixData)
    }

    @SuppressLint("SetTextI18n")
    override fun bind(model: MonthlyRainHighlightItem) {
        // A null entity also fails this check. Highlighted cards collapse to zero height, while
        // others stay invisible but keep their space.
        if (model.entity?.dataEntity?.size != 12) {
            binding.root.setInvisible()
            if (model.isHighlighted) {
                binding.root.layoutParams = binding.root.layoutParams.apply { height = 0 }
            }
            return
        }
        // Restores a full-height layout on reuse after an earlier bind hid or collapsed the card.
        if (!binding.root.isVisible) {
            binding.root.setVisible()
            binding.root.layoutParams = binding.root.layoutParams.apply { height = ViewGroup.LayoutParams.MATCH_PARENT }
        }
        // Highlighted cards then override the height with WRAP_CONTENT and show the subtitle and a
        // bold title.
        if (model.isHighlighted) {
            binding.tvSubDes.setVisible()
            binding.tvTitle.paint?.isFakeBoldText = true
            binding.tvTitle.isVisible = true
            binding.root.layoutParams = binding.root.layoutParams.apply { height = ViewGroup.LayoutParams.WRAP_CONTENT }
        }
        val dataList = model.entity?.dataEntity ?: return
        // Only non-null monthly values count toward the extremes; if there are none, the value
        // falls back to 0.
        val tempMax = dataList.mapNotNull { it.tempMax }.maxOrNull()?.let {
            TemperatureUtils.roundDisplayTemperature(it)
        } ?: 0
        val tempMin = dataList.mapNotNull { it.tempMin }.minOrNull()?.let {
            TemperatureUtils.roundDisplayTemperature(it)
        } ?: 0
        val fixData = dataList.map {
            TempCurvePoint(
                TemperatureUtils.roundDisplayTemperature(it.tempMax).toFloat(),
                TemperatureUtils.roundDisplayTemperature(it.tempMin).toFloat(),
                0,
                0,
                avgTemp = TemperatureUtils.roundDisplayTemperature(it.tempAvg).toFloat()
            )
        }

        // Axis label step: at least 4 degrees, wider ranges add a margin of 3
        val step = ceil((tempMax - tempMin) / 4.0).toInt().let { if (it > 1) it + 3 else 4 }

        // Labels are filled bottom-up, starting 3 degrees below the minimum
        listOf(
            binding.tvRainLeft1,
            binding.tvRainLeft2,
            binding.tvRainLeft3,
            binding.tvRainLeft4,
            binding.tvRainLeft5
        ).reversed().forEachIndexed { index, it ->
            it.text = buildString {
                // Example: min 10 and max 30 give ceil(20 / 4.0) = 5, so step 8, and labels 7, 15,
                // 23, 31 and 39 from bottom to top; a spread of 4 gives ceil(1.0) = 1 and
                // therefore step 4.
                append(tempMin - 3 + index * step)
                append("\u00b0")
            }
        }

        fixData.forEach {
            // Every point gets the same bounds as the labels, so the curve lines up with the axis
            // text: 7 to 39 in the example above.
            it.curveMin = tempMin - 3
            it.curveMax = tempMin - 3 + step * 4
        }
        // Posting defers the refresh until after layout, when measuredWidth is no longer zero.
        binding.root.post {
            refreshCurve(fixData)
        }
        if (model.isHighlighted) {
            // The callback's boolean separates a drag (true) from a tap; each one is reported
            // under a separate key.
            binding.hisTempCurveView.trackCallBack = {
                if (it) {
                    HistoryTracker.trackHistoryChartDrag("temp_year_avg")
                } else
                    HistoryTracker.trackHistoryDetailClick("temp_year_avg")
            }
        } else {
            // Non-highlighted cards report drags only and ignore taps.
            binding.hisTempCurveView.trackCallBack = {
                if (it) {
                    HistoryTracker.trackHistoryCardDrag("temp")
                }
            }
        }
        // The date box moves in proportion to pressX across the width left over after its own
        // width, which keeps it inside the curve. For example, a width of 1000 with a box of 200
        // and pressX 500 gives 800 * 500 / 1000 = 400.
        binding.hisTempCurveView.touchCallback = { index, pressX, pressY ->
            val ROUGH_S8_WIDTH = (binding.hisTempCurveView.measuredWidth.intOrZero()
                    - binding.tempDateLayout.measuredWidth.intOrZero())
            binding.llPointer.translationX = dp2px(-8, context) + pressX
            binding.ivPointer.translationY = dp2px(-6, context) + pressY
            binding.tempDateLayout.translationX =
                ROUGH_S8_WIDTH * pressX / binding.hisTempCurveView.measuredWidth.intOrZero()
            binding.tvDate.text =
                ResourceHelper.getStringArray(R.array.month_array_des).getOrNull(index).orEmpty()
            fixData.getOrNull(index).apply {
                // An index outside the points gives a null receiver, which the safe calls pass on
                // to floatOrZero.
                binding.tvTempAverageValue.text = "${this?.value().floatOrZero().toInt()}\u00b0"
                binding.tvTempMinValue.text = "${this?.lowTemp().floatOrZero().toInt()}\u00b0"
                binding.tvTempMaxValue.text = "${this?.highTemp().floatOrZero().toInt()}\u00b0"
            }
        }
    }


}
