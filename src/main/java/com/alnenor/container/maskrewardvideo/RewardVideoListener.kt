/*
 * Handles the three dialog buttons by logging a click with a distinct label for each. Only the
 * open-VIP action also navigates: it opens the VIP center using the context captured at
 * construction.
 */
package com.alnenor.container.maskrewardvideo

import analytics.ExperienceEvents
import android.content.Context
import com.alnenor.container.maskrewardvideo.dialog.RewardVideoLimitedExperienceDialog
import com.alnenor.container.vipcenter.VipCenterHelper

class RewardVideoListener(private val context: Context) : RewardVideoLimitedExperienceDialog.Listener {
    override fun onOpenVip() {
        VipCenterHelper.openVipCenter(context, "reward_video_mask_page_name")
        ExperienceEvents.INSTANCE.logPopupExperienceClick("payment_svip_btn")
    }

    override fun onExperience() {
        ExperienceEvents.INSTANCE.logPopupExperienceClick("experience_btn")
    }

    override fun onClose() {
        ExperienceEvents.INSTANCE.logPopupExperienceClick("mask")
    }
}
