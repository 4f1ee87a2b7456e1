/*
 * Binds an EmptyDayItem to a tide calendar cell as a blank day. The model is never read: the
 * content group and the tide level tag are hidden, and the cell gets the normal calendar
 * background colour.
 */
package com.alnenor.container.tide.mvp.presenter

import androidx.constraintlayout.widget.ConstraintLayout
import com.alnenor.activity.databinding.ItemTideCalendarBinding
import com.alnenor.common.extensions.setInvisible
import com.alnenor.huawei.R
import com.alnenor.utils.ResourceUtil
import app.model.EmptyDayItem
import app.recycler.ViewBinder

class TideCalendarPresenter2(
    view: ConstraintLayout,
) : ViewBinder<ConstraintLayout, EmptyDayItem>(view) {

    override fun bind(model: EmptyDayItem) {
        val binding = ItemTideCalendarBinding.bind(view)
        binding.groupContent.setInvisible()
        binding.tvTideLevelTag.setInvisible()
        binding.content.setBackgroundColor(
            ResourceUtil.getColor(
                view.context,
                R.color.tide_calendar_normal_bg,
            ),
        )
    }
}
