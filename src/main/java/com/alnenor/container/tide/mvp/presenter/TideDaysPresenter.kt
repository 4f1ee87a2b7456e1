/*
 * Binds a ForecastRange to a row showing a date, the low and high tide heights in metres, and a
 * two-layer bar. The secondary layer shows the high height and the primary layer the low height,
 * each as a percentage of the row's range. The bar either fills linearly from zero through a new
 * ValueAnimator or is set straight to its final values.
 */
package com.alnenor.container.tide.mvp.presenter

import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import calendar.format.CalendarFormatter
import com.alnenor.activity.databinding.ItemDaysTideBinding
import com.alnenor.common.extensions.setVisibleOrGone
import com.alnenor.extension.formatDecimal
import com.alnenor.extension.orZero
import com.alnenor.huawei.R
import com.alnenor.utils.ResourceUtil
import kotlin.math.abs
import app.model.ForecastRange
import app.recycler.ViewBinder

class TideDaysPresenter(view: ConstraintLayout, private val animate: Boolean = true) :
    ViewBinder<ConstraintLayout, ForecastRange>(view) {

    private companion object {

        /**
         * Scales both targets by the animator's current fraction, running from 0 to 1; a value
         * that is not a Float counts as 0.
         */
        private fun updateProgress(
            binding: ItemDaysTideBinding,
            secondaryValue: Int,
            primaryValue: Int,
            anim: ValueAnimator,
        ) {
            binding.progress.secondaryProgress =
                (secondaryValue * (anim.animatedValue as? Float).orZero()).toInt()
            binding.progress.progress =
                (primaryValue * (anim.animatedValue as? Float).orZero()).toInt()
        }
    }

    override fun bind(item: ForecastRange) {
        val binding = ItemDaysTideBinding.bind(view)
        binding.viewDivider.setVisibleOrGone(item.visible)
        binding.tvDate.text = CalendarFormatter.parseIsoDateToMonthDay(
            item.dateString,
        )
        binding.tvTideLow.text =
            "${item.offsetX.formatDecimal(2)}${ResourceUtil.getString(R.string.tide_meter)}"
        binding.tvTideHigh.text =
            "${item.offsetY.formatDecimal(2)}${ResourceUtil.getString(R.string.tide_meter)}"
        // The range is the width, widened by the depth when height is below zero. For example,
        // width 3 and height -1 give 4; offsetY 2 then gives max 50, and offsetX -1 gives progress
        // 25.
        var allHeight = item.width
        if (item.height < 0) {
            allHeight -= item.height
        }
        // Both percentages are floored at 6, so a tiny or negative height still draws a visible
        // bar.
        val max = (item.offsetY * 100 / allHeight).toInt().coerceAtLeast(6)
        val progress = (abs(item.offsetX) * 100 / allHeight).toInt().coerceAtLeast(
            6,
        )
        if (animate) {
            ValueAnimator.ofFloat(0f, 1f).apply {
                interpolator = LinearInterpolator()
                addUpdateListener {
                    updateProgress(binding, max, progress, it)
                }
            }.start()
        } else {
            binding.progress.secondaryProgress = max
            binding.progress.progress = progress
        }
    }
}
