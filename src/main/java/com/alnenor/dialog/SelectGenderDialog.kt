/*
 * Shows a bottom sheet for picking female or male, with a cancel row. A pick sends the matching
 * string resource to the listener given by setListener and then dismisses; cancel or any other
 * clicked view only dismisses. If no listener is set, a pick just closes the sheet.
 */
package com.alnenor.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.alnenor.activity.databinding.LayoutSelectGenderDialogBinding
import com.alnenor.huawei.R
import com.alnenor.utils.ResourceUtil
import tracking.ClickTracker

class SelectGenderDialog(context: Context) : BottomSheetDialog(context, R.style.BottomSheetDialog), View.OnClickListener {

    private var mListener: OnGenderSelectedListener? = null

    interface OnGenderSelectedListener {
        /**
         * 选择某个性别
         */
        fun onGenderSelected(gender: String)
    }

    override fun show() {
        super.show()
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = LayoutSelectGenderDialogBinding.inflate(layoutInflater)

        setContentView(binding.root)
        // Order matters: setCanceledOnTouchOutside(true) turns cancelling back on, so back and
        // outside taps close the sheet after all.
        setCancelable(false)
        setCanceledOnTouchOutside(true)

        binding.tvGenderFemale.setOnClickListener(this)
        binding.tvGenderMale.setOnClickListener(this)
        binding.tvCancel.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        ClickTracker.trackClick(view)
        if (view != null) {
            when (view.id) {
                R.id.tv_gender_female -> {
                    // The gender is the localized resource text, so the value the listener gets
                    // depends on the current locale.
                    mListener?.onGenderSelected(ResourceUtil.getString(R.string.dialog_select_gender_female))
                    dismiss()
                }
                R.id.tv_gender_male -> {
                    mListener?.onGenderSelected(ResourceUtil.getString(R.string.dialog_select_gender_male))
                    dismiss()
                }
                R.id.tv_cancel -> {
                    dismiss()
                }
                else -> dismiss()
            }
        }
    }

    fun setListener(listener: OnGenderSelectedListener) {
        mListener = listener
    }
}
