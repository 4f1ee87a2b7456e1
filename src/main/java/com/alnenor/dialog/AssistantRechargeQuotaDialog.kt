/*
 * Builds a centred recharge dialog that can show a price-and-count offer, and sends its charge and
 * close buttons to AssistantRechargeQuotaListener. Both buttons dismiss the dialog before calling
 * back. The dialog is returned attached to the activity's fragment manager but unshown.
 */
package com.alnenor.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.alnenor.activity.databinding.LayoutAssistantRechargeDosingDialogBinding

/**
 * 充值额度弹窗
 */
object AssistantRechargeQuotaDialog {

    /**
     * quotaPrice and quotaCount default to empty strings, so a call that omits them hides the
     * title.
     */
    fun createDialog(
       quotaPrice:String?="",quotaCount: String?="",
        context: FragmentActivity,
        listener: AssistantRechargeQuotaListener,
    ): CommonDialog {
        val binding = LayoutAssistantRechargeDosingDialogBinding.inflate(LayoutInflater.from(context))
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
        // Both values must be non-empty: price "6" and count "10" give "6 元 10 次". If either is
        // null or empty, the title is hidden and tvQuotaDesc keeps its layout text.
        if (!quotaPrice.isNullOrEmpty() && !quotaCount.isNullOrEmpty()){
            binding.tvTitle.visibility=View.VISIBLE
            binding.tvQuotaDesc.text="$quotaPrice 元 $quotaCount 次"
        }else{
            binding.tvTitle.visibility=View.GONE
        }
        binding.tvGoCharge.setOnClickListener {
            dialog.dismissAllowingStateLoss()
            listener.onCharge()
        }
        binding.ivClose.setOnClickListener {
            dialog.dismissAllowingStateLoss()
            listener.onClose()
        }

        return dialog
    }

    interface AssistantRechargeQuotaListener {
        fun onCharge()
        fun onClose()
    }

}
