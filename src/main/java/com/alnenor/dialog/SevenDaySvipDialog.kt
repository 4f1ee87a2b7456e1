/*
 * Builds a centred notice dialog for the end of a seven-day SVIP trial, tagged, attached to the
 * activity's fragment manager and returned unshown. Outside touches do not close it, while
 * cancelable is set to true.
 */
package com.alnenor.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import analytics.AvatarEditTracker
import com.alnenor.activity.databinding.LayoutSevenDaySvipDialogBinding

/**
 * 七日体验结束弹窗
 */
object SevenDaySvipDialog {

    fun createDialog(context: FragmentActivity): CommonDialog {
        val binding = LayoutSevenDaySvipDialogBinding.inflate(LayoutInflater.from(context));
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
        dialog.attachTag("SevenDaySvipDialog")
        // The only wired action: it dismisses and then records a tracking event, with no listener
        // informed.
        binding.tvTips.setOnClickListener {
            dialog.dismissAllowingStateLoss()
            AvatarEditTracker.clickSvipCompleted()
        }
        return dialog
    }

    interface SevenDaySvipListener {
        fun onDismiss()
    }
}
