/*
 * Binds an IndexedLabel to a tide time row: the index picks the tide type, and the label is shown
 * as the time.
 */
package com.alnenor.container.tide.mvp.presenter

import androidx.constraintlayout.widget.ConstraintLayout
import com.alnenor.activity.databinding.LayoutItemTideTimeBinding
import com.alnenor.huawei.R
import com.alnenor.utils.ResourceUtil
import app.model.IndexedLabel
import app.recycler.ViewBinder

class TideTimePresenter(
    view: ConstraintLayout,
) : ViewBinder<ConstraintLayout, IndexedLabel>(view) {

    override fun bind(model: IndexedLabel) {
        val binding = LayoutItemTideTimeBinding.bind(view)
        // Only index 2 means high tide, with the high icon and text. Every other index, 0 or 1
        // included, shows low.
        val icon = when (model.index) {
            2 -> R.drawable.icon_tide_title_high
            else -> R.drawable.icon_tide_title_low
        }
        binding.ivTideType.setImageResource(icon)

        val content = when (model.index) {
            2 -> R.string.tide_high_1
            else -> R.string.tide_low_1
        }
        binding.tvTideType.text = ResourceUtil.getString(
            content,
        )
        binding.tvTime.text = model.label
    }
}
