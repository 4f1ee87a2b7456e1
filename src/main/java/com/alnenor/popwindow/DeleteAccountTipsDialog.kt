/*
 * Shows a bottom sheet that runs onContinue only after the user ticks the protocol checkbox and
 * taps confirm, then dismisses itself. Cancel just dismisses. The checkbox swaps the confirm
 * button's background between enabled and disabled drawables, but the actual gate is the isChecked
 * test in the confirm handler.
 */
package com.alnenor.popwindow

import android.content.Context
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.alnenor.activity.databinding.DialogCancelAccountTipsBinding
import com.alnenor.huawei.R
import com.alnenor.utils.ToastUtils
import tracking.ClickTracker

class DeleteAccountTipsDialog(
    context: Context,
    val onContinue: () -> Unit,
) : BottomSheetDialog(context, R.style.BottomSheetDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogCancelAccountTipsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.tvCancel.setOnClickListener {
            ClickTracker.trackViewClick(it)
            dismiss()
        }
        binding.tvConfirm.setOnClickListener {
            ClickTracker.trackViewClick(it)
            // The button stays clickable while unchecked, so this check and its toast are the only
            // thing that stops onContinue.
            if (!binding.checkboxAgreeProtocol.isChecked) {
                ToastUtils.showToast(context, R.string.delete_account_need_agree_protocol)
                return@setOnClickListener
            }
            // onContinue runs before dismiss, so the callback executes while the sheet is still
            // showing.
            onContinue()
            dismiss()
        }
        binding.checkboxAgreeProtocol.setOnCheckedChangeListener { v, isChecked ->
            ClickTracker.trackCheckedChange(v, isChecked)
            binding.tvConfirm.setBackgroundResource(
                if (isChecked) {
                    R.drawable.bg_btn_continue_delete_account_enable
                } else {
                    R.drawable.bg_btn_continue_delete_account_disable
                },
            )
        }
    }
}
