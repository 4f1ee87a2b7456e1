/*
 * Builds a centred dialog prompting a VIP purchase, with charge and close buttons reported to
 * AssistantRechargeVipListener. The second title line is built as a SpannableString so one word
 * can take its own colour from a colour resource. Both buttons dismiss before calling the
 * listener, and the caller shows the returned dialog.
 */
package com.alnenor.dialog

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.alnenor.activity.databinding.LayoutAssistantRechargeVipDialogBinding
import com.alnenor.huawei.R

/**
 * 充值Vip弹窗
 */
object AssistantRechargeVipDialog {

    fun createDialog(
        context: FragmentActivity,
        listener: AssistantRechargeVipListener,
    ): CommonDialog {
        val binding = LayoutAssistantRechargeVipDialogBinding.inflate(LayoutInflater.from(context))
        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val dialog = CommonDialog.create(
            view = binding.root,
            gravity = Gravity.CENTER,
            isCanceledOnTouchOutside = false,
            cancelable = true,
            layoutParams = layoutParams
        )
        dialog.attachFragmentManager(context.supportFragmentManager)
        dialog.attachTag("AssistantRechargeVipDialog")

        val textStr = "购买 SVIP 享受畅聊权益！"
        val spanString = SpannableString(textStr)
        // Indices 3 to 7, end exclusive, cover exactly "SVIP" in textStr, so any change to the
        // text means moving these indices too. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at
        // either edge uncoloured.
        spanString.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    context,
                    R.color.dialog_recharge_vip_dialog_svip_tips
                )
            ), 3, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvTitleSecond.text = spanString

        binding.tvGoChargeVip.setOnClickListener {
            dialog.dismissAllowingStateLoss()
            listener.onCharge()
        }
        binding.ivClose.setOnClickListener {
            dialog.dismissAllowingStateLoss()
            listener.onClose()
        }

        return dialog
    }

    interface AssistantRechargeVipListener {
        fun onCharge()
        fun onClose()
    }
}
