/*
 * Bottom sheet that asks which kind of feedback the user has and reports the choice through
 * SelectListener. Tapping either option marks it and the confirm view as selected, records the
 * type, and at once calls the matching callback and dismisses. The close icon just dismisses and
 * resets the type. show() opens the sheet fully expanded.
 */
package com.alnenor.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.alnenor.activity.databinding.LayoutFeedBackSelectDialogBinding
import com.alnenor.huawei.R
import com.alnenor.utils.AppLog
import tracking.ClickTracker

class FeedBackSelectDialog(context: Context, var listener: SelectListener) : BottomSheetDialog(context, R.style.BottomSheetDialog), View.OnClickListener {

    private var binding: LayoutFeedBackSelectDialogBinding? = null
    /**
     * Holds one of the companion constants; SELECT_TYPE_DEFAULT means nothing has been picked.
     */
    private var selectType = SELECT_TYPE_DEFAULT

    /**
     * Called right after onClick sets the type, so each option tap reports and dismisses in a
     * single step.
     */
    private fun clickSelectType() {
        if (selectType == SELECT_TYPE_TODAY_QUESTION) {
            listener.onTodayQuestionSelected()
            dismiss()
        } else if (selectType == SELECT_TYPE_OTHER_QUESTION) {
            listener.onOtherQuestionSelected()
            dismiss()
        } else {
            AppLog.logDebug("FeedBackSelectDialog", "selectType=$selectType")
        }
    }

    override fun onClick(v: View?) {
        ClickTracker.trackViewClick(v)
        when (v?.id) {
            R.id.iv_close -> {
                dismiss()
                // Reset so that a later show() of the same instance starts with no pick; the
                // views' selected states are not cleared here.
                selectType = SELECT_TYPE_DEFAULT
            }

            R.id.tv_today_question -> {
                binding?.tvTodayQuestion?.isSelected = true
                binding?.tvOtherQuestion?.isSelected = false
                binding?.tvConfirm?.isSelected = true
                selectType = SELECT_TYPE_TODAY_QUESTION
                clickSelectType()
            }

            R.id.tv_other_question -> {
                binding?.tvTodayQuestion?.isSelected = false
                binding?.tvOtherQuestion?.isSelected = true
                binding?.tvConfirm?.isSelected = true
                selectType = SELECT_TYPE_OTHER_QUESTION
                clickSelectType()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LayoutFeedBackSelectDialogBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        setCanceledOnTouchOutside(true)
        binding?.ivClose?.setOnClickListener(this)
        binding?.tvTodayQuestion?.setOnClickListener(this)
        binding?.tvOtherQuestion?.setOnClickListener(this)
        binding?.tvConfirm?.setOnClickListener(this)
        // Starts with no option or confirm highlighted, matching SELECT_TYPE_DEFAULT.
        binding?.tvTodayQuestion?.isSelected = false
        binding?.tvOtherQuestion?.isSelected = false
        binding?.tvConfirm?.isSelected = false
    }

    override fun show() {
        super.show()
        // Set after super.show() so the sheet opens fully rather than at its peek height.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    companion object {
        const val SELECT_TYPE_DEFAULT = 0
        const val SELECT_TYPE_TODAY_QUESTION = 1
        const val SELECT_TYPE_OTHER_QUESTION = 2
    }

    interface SelectListener {
        fun onTodayQuestionSelected()
        fun onOtherQuestionSelected()
    }
}
