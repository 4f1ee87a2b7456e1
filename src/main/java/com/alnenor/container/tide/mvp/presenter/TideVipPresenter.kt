/*
 * Binds a TidePortItem to the entry row for the longer tide range. The row shows the VIP or the
 * non-VIP group according to the user's SVIP status at bind time. SVIP users open
 * Tide60DaysActivity for the item's port, others are sent to the VIP center, and each click is
 * tracked with that status.
 */
package com.alnenor.container.tide.mvp.presenter

import androidx.constraintlayout.widget.ConstraintLayout
import analytics.TrackTideEvent
import com.alnenor.activity.databinding.ItemDaysTideVipLayoutBinding
import com.alnenor.common.extensions.setInvisible
import com.alnenor.common.extensions.setVisible
import com.alnenor.container.tide.activity.Tide60DaysActivity
import com.alnenor.container.vipcenter.VipCenterHelper
import com.alnenor.util.UserManager
import app.model.TidePortItem
import app.recycler.ViewBinder
import tracking.ClickTracker

class TideVipPresenter(
    view: ConstraintLayout,
) : ViewBinder<ConstraintLayout, TidePortItem>(view) {

    /**
     * Unlike the other cells here, the binding is made once per holder and reused on every bind.
     */
    private val binding = ItemDaysTideVipLayoutBinding.bind(view)

    override fun bind(model: TidePortItem) {
        if (UserManager.getInstance().isSvip) {
            binding.vipGroup.setVisible()
            binding.noVipGroup.setInvisible()
            // The listener is replaced on each bind, so a change in SVIP status only reaches the
            // click after a rebind.
            binding.root.setOnClickListener {
                ClickTracker.trackViewClick(it)
                TrackTideEvent.trackTideRangeClick(true)
                Tide60DaysActivity.start(
                    binding.root.context,
                    model.portInfo,
                )
            }
        } else {
            binding.vipGroup.setInvisible()
            binding.noVipGroup.setVisible()
            binding.root.setOnClickListener {
                ClickTracker.trackViewClick(it)
                TrackTideEvent.trackTideRangeClick(false)
                VipCenterHelper.openVipCenter(
                    binding.root.context,
                    "other",
                )
            }
        }
    }
}
