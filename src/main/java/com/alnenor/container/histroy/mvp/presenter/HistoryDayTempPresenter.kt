/*
 * Fills one daily temperature row from a TempDetailItem: bind creates the view binding on every
 * call, copies the rounded max and min temperatures and the style flag onto tempIndicator, then
 * invalidates it so it redraws.
 */
package com.alnenor.container.histroy.mvp.presenter

import android.annotation.SuppressLint
import androidx.constraintlayout.widget.ConstraintLayout
import app.history.model.TempDetailItem
import app.recycler.ViewBinder
import com.alnenor.activity.databinding.ItemHisDayTempBinding
import com.alnenor.util.TemperatureUtils

class HistoryDayTempPresenter(view: ConstraintLayout) : ViewBinder<ConstraintLayout, TempDetailItem>(view) {

    @SuppressLint("SetTextI18n")
    override fun bind(model: TempDetailItem) {
        val binding = ItemHisDayTempBinding.bind(view)

        binding.tempIndicator.detailStyle = model.isVisible
        // A missing entity or tMax leaves currentMaxTemp null rather than zero; tMin behaves the
        // same.
        binding.tempIndicator.currentMaxTemp =
            model.entity?.tMax?.let { TemperatureUtils.roundDisplayTemperatureFloat(it).toFloat() }

        binding.tempIndicator.currentMinTemp =
            model.entity?.tMin?.let { TemperatureUtils.roundDisplayTemperatureFloat(it).toFloat() }
        binding.tempIndicator.maxTemp = model.index
        binding.tempIndicator.minTemp = model.total
        binding.tempIndicator.invalidate()
    }
}
