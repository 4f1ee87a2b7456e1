/*
 * Binds a GridSize to a month header cell of the tide calendar, setting the month label and the
 * normal calendar background.
 */
package com.alnenor.container.tide.mvp.presenter

import androidx.constraintlayout.widget.ConstraintLayout
import com.alnenor.activity.databinding.ItemTideCalendarMonthBinding
import com.alnenor.huawei.R
import com.alnenor.utils.MonthNames
import com.alnenor.utils.ResourceUtil
import app.model.GridSize
import app.recycler.ViewBinder

class TideMonthPresenter(
    view: ConstraintLayout,
) : ViewBinder<ConstraintLayout, GridSize>(view) {
    override fun bind(model: GridSize) {
        val binding = ItemTideCalendarMonthBinding.bind(view)
        // The columns field, not a column count, is what MonthNames turns into the label.
        binding.tvMonth.text = MonthNames.INSTANCE.getMonthName(model.columns)
        binding.content.setBackgroundColor(
            ResourceUtil.getColor(
                view.context,
                R.color.tide_calendar_normal_bg,
            ),
        )
    }
}
