/*
 * Builds a centered feature-promotion dialog from the attributes of a GlobalDialogItem and wires
 * its two buttons. The agree button opens the redirect link only when that link contains "cy",
 * logs the click and then dismisses. The reject button dismisses, logs the click and notifies the
 * CancelListener. The show event is tracked while the dialog is being built, and the dialog is
 * returned without being shown, so the caller must show it.
 */
package com.alnenor.container.globalConfigDialogManager.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity

import com.alnenor.activity.databinding.LayoutNewFeatureGuideDialogBinding
import com.alnenor.dialog.CommonDialog
import com.alnenor.entity.GlobalDialogItem
import com.alnenor.util.CRouter

import analytics.PopupTracker

object AppNewFeatureGuideDialog {
    fun createDialog(
        activity: FragmentActivity?,
        item: GlobalDialogItem,
        listener: CancelListener,
    ): CommonDialog {
        val binding = LayoutNewFeatureGuideDialogBinding.inflate(LayoutInflater.from(activity))
        val commonDialog =
            CommonDialog.create(
                binding.root,
                isCanceledOnTouchOutside = false,
                cancelable = true,
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT),
                gravity = Gravity.CENTER,
            )
        commonDialog.attachFragmentManager(activity?.supportFragmentManager)
        commonDialog.attachTag("AppNewFeatureGuideDialog")
        val data = item.attributes
        // Null attributes leave both texts null, and the dialog is still built and tracked.
        binding.tvTitle.text = data?.title
        binding.tvTitleContent.text = data?.content
        binding.tvAgree.setOnClickListener {
            val url = data?.redirect
            // A null redirect fails the == true check, so for a null link or one without "cy" the
            // button only dismisses, with no navigation and no tracking event.
            if (url?.contains("cy") == true) {
                activity?.let {
                    CRouter.openUrl(url, it)
                }
                PopupTracker.trackFeaturePromotionClick(
                    binding.tvAgree.text?.toString(),
                    url,
                )
            }
            commonDialog.dismissAllowingStateLoss()
        }
        binding.tvReject.setOnClickListener {
            commonDialog.dismissAllowingStateLoss()
            PopupTracker.trackFeaturePromotionClick(binding.tvReject.text?.toString(), data?.redirect)
            // Only the reject button reaches the listener; the agree path never calls onCancel.
            listener.onCancel()
        }
        PopupTracker.trackFeaturePromotionShow(data?.redirect)
        return commonDialog
    }

    interface CancelListener {
        fun onCancel()
    }
}
