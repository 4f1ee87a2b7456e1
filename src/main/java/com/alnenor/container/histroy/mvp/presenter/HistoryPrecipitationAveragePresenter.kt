/*
 * Binds a monthly average precipitation item into a card with a curve chart. When the data does
 * not hold exactly 12 monthly entries, the card is hidden. Otherwise it labels a five-step
 * millimetre axis from the rounded-up maximum and sends one curve point per month to the curve
 * view. It also wires tracking and touch callbacks, and the touch callback reads the point list
 * built in the same bind call.
 */
package com.alnenor.container.histroy.mvp.presenter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.history.model.CurveDataPoint
import app.history.model.MonthlyRainExpandItem
import app.range.MathUtils2
import app.range.RoundingUtils
import app.recycler.ViewBinder
import com.alnenor.common.extensions.setInvisible
import com.alnenor.common.extensions.setVisible
import com.alnenor.activity.databinding.ItemHistoryPrecipitationAverageBinding
import com.alnenor.extension.Density
import com.alnenor.extension.formatFloat
import com.alnenor.extension.intOrZero
import com.alnenor.huawei.R
import analytics.HistoryTracker
import app.resource.ResourceHelper
import kotlin.math.ceil

class HistoryPrecipitationAveragePresenter(
    view: ConstraintLayout,
    val context: Context = view.context
) : ViewBinder<ConstraintLayout, MonthlyRainExpandItem>(view) {

    private val binding = ItemHistoryPrecipitationAverageBinding.bind(view)

    private fun updateRainCurve(calData: List<CurveDataPoint>) {
        // The end margin is one thirteenth of the measured width, so a width of 390px gives 30px.
        // Before layout, measuredWidth is 0, which is why bind posts this call.
        binding.hisRainCurveView.marginEnd = binding.hisRainCurveView.measuredWidth.div(13)
        binding.hisRainCurveView.setData(calData)
    }

    @SuppressLint("SetTextI18n")
    override fun bind(model: MonthlyRainExpandItem) {
        val entityList = model.entity?.dataEntity
        // A null entity or null list also lands here, since a null size is never equal to 12.
        if (entityList?.size != 12) {// 数据不完整
            binding.root.setInvisible()
            // In expanded mode the height is also forced to 0, so the hidden card takes no space.
            if (model.isExpanded) {
                val params = binding.root.layoutParams
                params.height = 0
                binding.root.layoutParams = params
            }
            return
        } else if (binding.root.visibility != View.VISIBLE) {
            binding.root.setVisible()
            val params = binding.root.layoutParams
            params.height = ConstraintLayout.LayoutParams.MATCH_PARENT
            binding.root.layoutParams = params
        }
        // Expanded mode then replaces that height with WRAP_CONTENT.
        if (model.isExpanded) {
            binding.tvSubDes.setVisible()
            binding.tvTitle.paint?.isFakeBoldText = true
            binding.tvTitle.visibility = View.VISIBLE
            val params = binding.root.layoutParams
            params.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
            binding.root.layoutParams = params
        }
        model.entity?.dataEntity?.let {
            // Each average is rounded up before taking the maximum, so averages of 3.2 and 7.1
            // give 8.
            val maxData = it.maxOfOrNull { data ->
                ceil(data.prateAvg).toInt()
            }.intOrZero()
            // This is the axis step. With a maximum of 8 the step is 2.0, and the reversed list
            // gives tvRainLeft5 index 0, so the labels read 0, 2, 4, 6 and 8 from bottom to top.
            val firstAvgData = maxData / 4.toFloat()
            val mmTextViewArray = listOf(
                binding.tvRainLeft1,
                binding.tvRainLeft2,
                binding.tvRainLeft3,
                binding.tvRainLeft4,
                binding.tvRainLeft5
            )
            // 刻度自下而上递增
            mmTextViewArray.reversed().forEachIndexed { index, textView ->
                textView.text = RoundingUtils.roundHalfUp(firstAvgData * index).toString()
            }
            // Every point carries the shared maximum next to its own value.
            val calData = it.map { data ->
                CurveDataPoint(maxData, data.prateAvg.toFloat())
            }
            binding.root.post {
                updateRainCurve(calData)
            }
            // Expanded cards track both drags and clicks as rain_year_avg, while collapsed cards
            // track only drags.
            if (model.isExpanded) {
                binding.hisRainCurveView.trackCallBack = { dragging ->
                    if (dragging) {
                        HistoryTracker.trackHistoryChartDrag("rain_year_avg")
                    } else {
                        HistoryTracker.trackHistoryDetailClick("rain_year_avg")
                    }
                }
            } else {
                binding.hisRainCurveView.trackCallBack = { dragging ->
                    if (dragging) {
                        HistoryTracker.trackHistoryCardDrag("precip")
                    }
                }
            }
            // The pointer sits 8dp left of the touch x and 6dp above the touch y. The y value is
            // then passed to limitTo with the curve height minus 10dp as the bound.
            binding.hisRainCurveView.touchCallback = { index, xPos, yPos ->
                try {
                    val maxDateWidth = binding.hisRainCurveView.measuredWidth.intOrZero() - binding.rainDateLayout.measuredWidth.intOrZero()
                    val newLeft = xPos + Density.dipToPxInt(-8, context)
                    binding.llPointer.translationX = newLeft
                    var newTop = yPos + Density.dipToPxInt(-6, context)
                    newTop = MathUtils2.limitTo(
                        newTop,
                        (binding.hisRainCurveView.measuredHeight + Density.dipToPxInt(-10, context)).toInt()
                    )
                    binding.ivPointer.translationY = newTop
                    // The date label moves in proportion to x. For a 300px curve with a 60px
                    // label, x = 150 gives 120, and x at full width aligns the label's right edge
                    // with the curve.
                    binding.rainDateLayout.translationX =
                        maxDateWidth * xPos / binding.hisRainCurveView.measuredWidth.intOrZero()
                    // An index outside the month array yields an empty label.
                    binding.tvDate.text =
                        ResourceHelper.getStringArray(R.array.month_array_des).getOrNull(index)
                            ?: ""
                    binding.tvRainValue.text = calData[index].value().formatFloat(1) + " mm"
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
    }
}
