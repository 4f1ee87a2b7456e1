/*
 * Builds a centered, wrap-content guide bubble dialog from an inflated layout, lifted by a bottom
 * margin, and records a show event before returning it. A click on the bubble closes the dialog
 * first, then runs the caller's listener, then records a click event.
 */
package com.alnenor.container.leafmap.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.alnenor.activity.databinding.LayoutLeafGuideBinding
import com.alnenor.dialog.CommonDialog
import com.alnenor.extension.Density
import com.alnenor.huawei.R
import analytics.LeafMapTracker

object LeafGuideDialog {

    /**
     * 点击引导
     */
    interface GuideActionListener {
        fun onAction()
    }

    fun create(activity: FragmentActivity?, listener: GuideActionListener): CommonDialog {
        val binding = LayoutLeafGuideBinding.inflate(LayoutInflater.from(activity))

        val lp = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // With a null activity there are no resources to read, so the margin falls back to
        // Density.dpToPx(120) and a margin is still passed.
        val deltaY = activity?.resources?.getDimensionPixelSize(R.dimen.dp_120)
            ?: Density.dpToPx(120).toInt()

        val dialog = CommonDialog.create(
            binding.root,
            0,
            true,
            true,
            layoutParams = lp,
            gravity = Gravity.CENTER,
            marginBottom = deltaY

        )
        dialog.attachFragmentManager(activity?.supportFragmentManager)
        dialog.attachTag("LeafGuideDialog")
        binding.clLeafGuide.setOnClickListener {
            dialog.dismissAllowingStateLoss()
            listener.onAction()
            LeafMapTracker.trackGuideBubbleClick()
        }
        // The show event is recorded when the dialog is built, not when it actually appears on
        // screen.
        LeafMapTracker.trackGuideBubbleShow()
        return dialog
    }
}
