/*
 * Shows a bottom sheet with take-picture, select-picture and cancel rows, plus an optional title.
 * Each row calls the listener given by setListener, if any, and then dismisses the sheet; cancel
 * and any other view only dismiss. Outside taps also close the sheet.
 */
package com.alnenor.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.alnenor.activity.databinding.LayoutTakePictureDialogBinding
import com.alnenor.huawei.R
import tracking.ClickTracker

/**
 * The default empty title keeps whatever title text the layout already has.
 */
class TakePictureDialog(context: Context, val title: String = "") : BottomSheetDialog(context, R.style.BottomSheetDialog), View.OnClickListener {

    private var mListener: OnPictureSourceListener? = null

    interface OnPictureSourceListener {
        fun onTakePicture()
        fun onSelectPicture()
    }

    override fun show() {
        super.show()
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = LayoutTakePictureDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setCanceledOnTouchOutside(true)

        binding.tvTakePicture.setOnClickListener(this)
        binding.tvSelectPicture.setOnClickListener(this)
        binding.tvCancel.setOnClickListener(this)

        // Only a non-empty title replaces the layout's text.
        if (title.isNotEmpty()) {
            binding.tvTitle.setText(title)
        }

    }

    override fun onClick(view: View?) {
        ClickTracker.trackClick(view)
        if (view != null) {
            when (view.id) {
                R.id.tv_take_picture -> {
                    // The listener is called before dismiss; if none was set, the tap only closes
                    // the sheet.
                    mListener?.onTakePicture()
                    dismiss()
                }

                R.id.tv_select_picture -> {
                    mListener?.onSelectPicture()
                    dismiss()
                }

                R.id.tv_cancel -> {
                    dismiss()
                }

                else -> dismiss()
            }
        }
    }

    fun setListener(listener: OnPictureSourceListener) {
        mListener = listener
    }


}
