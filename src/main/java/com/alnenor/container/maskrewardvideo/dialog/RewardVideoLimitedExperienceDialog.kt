/*
 * Shows a bottom sheet with three clickable views. Each one forwards to the matching listener
 * callback and then dismisses the sheet. The binding is inflated in onCreate, so the click
 * handlers exist only once the dialog has been created, which happens on its first show.
 */
package com.alnenor.container.maskrewardvideo.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.alnenor.activity.databinding.LayoutRewardVideoLimitDialogBinding
import com.alnenor.huawei.R
import tracking.ClickTracker

/**
 * 观看完激励视频后的弹窗
 */
class RewardVideoLimitedExperienceDialog(
    private val context: Context,
    private var listener: Listener?
) : BottomSheetDialog(context, R.style.BottomSheetDialog), View.OnClickListener {

    /**
     * Stays null until onCreate runs, so initView's safe calls are no-ops before then.
     */
    private var binding: LayoutRewardVideoLimitDialogBinding? = null

    interface Listener {
        fun onExperience()
        fun onOpenVip()
        fun onClose()
    }

    private fun initView() {
        binding?.tvOpenVip?.setOnClickListener(this)
        binding?.tvExperience?.setOnClickListener(this)
        binding?.ivRightClose?.setOnClickListener(this)
    }

    /**
     * The click is tracked even for unknown ids. Unknown ids run no callback and leave the dialog
     * open.
     */
    override fun onClick(v: View?) {
        ClickTracker.trackClick(v)
        v?.let {
            when (it.id) {
                R.id.tv_open_vip -> {
                    // The listener runs before dismiss, while the sheet is still showing.
                    listener?.onOpenVip()
                    dismiss()
                }
                R.id.iv_right_close -> {
                    listener?.onClose()
                    dismiss()
                }
                R.id.tv_experience -> {
                    listener?.onExperience()
                    dismiss()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LayoutRewardVideoLimitDialogBinding.inflate(layoutInflater)
        binding?.root?.let { setContentView(it) }
        // Tapping outside does not close the sheet, so the close button is the visible way out.
        setCanceledOnTouchOutside(false)
        initView()
    }

    override fun show() {
        super.show()
        // Set after super.show so the sheet opens fully rather than at its peek height.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
