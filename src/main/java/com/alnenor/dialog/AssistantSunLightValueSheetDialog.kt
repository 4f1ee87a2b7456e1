/*
 * Fills a bottom sheet from a quota snapshot and an optional privilege list as soon as it is
 * built, then leaves the charge action to the caller's listener. Every null count shows as 0. The
 * SVIP description is replaced only when a privilege of type svip carries a quota. The action
 * button's label depends on whether the current user is SVIP.
 */
package com.alnenor.dialog

import android.content.Context
import android.view.LayoutInflater
import com.alnenor.activity.databinding.LayoutAssistantSunLightValueSheetDialogBinding
import com.alnenor.entity.AssistantPrivilegesInfo
import com.alnenor.entity.AssistantQuotasInfo
import com.alnenor.huawei.R
import com.alnenor.util.UserManager
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Bottom sheet with the assistant's message quota ("sunlight value"): free, SVIP and bought counts.
 * The button buys an addition pack for SVIP users and offers SVIP to the others.
 */
class AssistantSunLightValueSheetDialog(
    context: Context,
    privilegesInfo: AssistantPrivilegesInfo?,
    quotasInfo: AssistantQuotasInfo,
    listener: OnChargeClickListener
) : BottomSheetDialog(context) {

    /**
     * Called after the sheet has already been dismissed by the charge button.
     */
    interface OnChargeClickListener {
        fun onChargeClick()
    }

    init {
        val binding = LayoutAssistantSunLightValueSheetDialogBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        binding.ivClose.setOnClickListener { dismiss() }
        // Dismisses first and then notifies, so the sheet is gone before the listener runs.
        binding.tvGoCharge.setOnClickListener {
            dismiss()
            listener.onChargeClick()
        }
        // Each null count falls back to 0, e.g. a null free_quota shows as "/0".
        binding.tvQuotaNum.text = "${quotasInfo.remain ?: 0}"
        binding.tvFreeTimesRemain.text = "${quotasInfo.free_remain ?: 0}"
        binding.tvFreeTimesTotal.text = "/${quotasInfo.free_quota ?: 0}"
        binding.tvSvipTimesRemain.text = "${quotasInfo.subscription_remain ?: 0}"
        binding.tvSvipTimesTotal.text = "/${quotasInfo.subscription_quota ?: 0}"
        binding.tvChargeTimesTotal.text = "${quotasInfo.addition_remain ?: 0}"
        // Takes the first privilege whose vip_type is exactly "svip". If there is none, or its
        // quota is null, the layout's own description text stays.
        val svipQuota = privilegesInfo?.privileges?.firstOrNull { it.vip_type == "svip" }?.subscription_chat_quota
        if (svipQuota != null) {
            binding.tvSvipTimesDesc.text = context.getString(R.string.dialog_sun_light_vip_times_title_desc, "$svipQuota")
        }
        // SVIP users get the addition-pack label; everyone else gets the SVIP-subscribe label.
        binding.tvGoCharge.setText(
            if (UserManager.getInstance().isSvip) R.string.dialog_sun_light_dosing_packet else R.string.dialog_sun_light_recharge_svip
        )
    }
}
