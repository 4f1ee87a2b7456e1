/*
 * Binds a NotificationConfig to one tide calendar day cell. title and message fill the date and
 * lunar texts, and repeatCount picks the tide level tag. isVibrate, together with the user's SVIP
 * status, decides both the VIP tag and the click. A click either reports the day's date through
 * onItemClick or opens the VIP center.
 */
package com.alnenor.container.tide.mvp.presenter

import androidx.constraintlayout.widget.ConstraintLayout
import com.alnenor.activity.databinding.ItemDaysCalendarBinding
import com.alnenor.common.extensions.applyVisibility
import com.alnenor.container.vipcenter.VipCenterHelper
import com.alnenor.huawei.R
import com.alnenor.util.UserManager
import com.alnenor.utils.ResourceUtil
import java.util.Date
import app.model.NotificationConfig
import app.recycler.ViewBinder
import tracking.ClickTracker

class TideDaysCalendarPresenter(
    view: ConstraintLayout,
    private val onItemClick: (d: Date) -> Unit,
) : ViewBinder<ConstraintLayout, NotificationConfig>(view) {
    override fun bind(item: NotificationConfig) {
        val binding = ItemDaysCalendarBinding.bind(view)
        binding.tvDate.text = item.title
        binding.tvLunar.text = item.message
        binding.tvTideLevelTag.setBackgroundResource(
            when (item.repeatCount) {
                1 -> R.drawable.bg_tide_calendar_tag_middle
                2 -> R.drawable.bg_tide_calendar_tag_high
                else -> R.drawable.bg_tide_calendar_tag_low
            },
        )
        // Text mapping: 0 gives low, 1 gives middle, and any other value gives high.
        binding.tvTideLevelTag.text = when (item.repeatCount) {
            0 -> ResourceUtil.getString(R.string.tide_low)
            1 -> ResourceUtil.getString(R.string.tide_middle)
            else -> ResourceUtil.getString(R.string.tide_high)
        }
        if (!item.isEnabled && item.isSilent) {
            binding.tvDate.setBackgroundResource(
                R.drawable.bg_tide_calendar_today,
            )
        } else {
            binding.tvDate.setBackgroundResource(
                R.drawable.bg_tide_calendar_selector,
            )
        }
        // The VIP tag shows when the day is not marked isVibrate and the user lacks SVIP. The date
        // then moves to the left edge (bias 0) to make room for the tag; otherwise it stays
        // centred (bias 0.5).
        val showVipTag = !item.isVibrate && !UserManager.getInstance().isSvip
        binding.tvDate.apply {
            layoutParams?.let {
                if (it is ConstraintLayout.LayoutParams) {
                    it.horizontalBias =
                        if (showVipTag) {
                            0f
                        } else {
                            0.5f
                        }
                    // Assigning layoutParams back makes the view apply the changed bias.
                    layoutParams = it
                }
            }
        }
        binding.ivVipTag.applyVisibility(
            showVipTag,
            showVipTag,
        )
        binding.tvDate.isSelected = item.isEnabled
        binding.root.setOnClickListener {
            ClickTracker.trackViewClick(it)
            // SVIP status is read again at click time, not taken from bind, and a null date makes
            // an allowed click do nothing.
            if (item.isVibrate || UserManager.getInstance().isSvip) {
                item.date?.let { onItemClick(it) }
            } else {
                VipCenterHelper.openVipCenter(
                    binding.root.context,
                    "other",
                )
            }
        }
    }
}
