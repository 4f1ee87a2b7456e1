/*
 * Binds a monthly item to the rain indicator by passing the entity's prateDays count to
 * rainIndicator, creating the binding anew on each bind.
 */
package com.alnenor.container.histroy.mvp.presenter

import android.annotation.SuppressLint
import androidx.constraintlayout.widget.ConstraintLayout
import app.history.model.MonthlyDetailItem
import app.recycler.ViewBinder
import com.alnenor.activity.databinding.ItemHisRainBinding
import com.alnenor.extension.intOrZero

class HistoryRainPresenter(view: ConstraintLayout) : ViewBinder<ConstraintLayout, MonthlyDetailItem>(view) {

    @SuppressLint("SetTextI18n")
    override fun bind(model: MonthlyDetailItem) {
        val binding = ItemHisRainBinding.bind(view)
        // A null entity makes the safe call yield null before intOrZero is applied.
        binding.rainIndicator.rainDays = model.entity?.prateDays.intOrZero()
    }
}
