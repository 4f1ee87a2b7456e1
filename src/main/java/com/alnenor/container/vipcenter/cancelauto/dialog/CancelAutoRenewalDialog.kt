/*
 * Asks the user to confirm cancelling auto-renewal. The dialog is three quarters of the safe
 * screen width and built from a view binding. Both buttons report the click to ClickTracker first.
 * Confirm then runs the caller's listener and dismisses, while cancel only dismisses.
 */
package com.alnenor.container.vipcenter.cancelauto.dialog

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.alnenor.activity.databinding.DialogCancelAutoRenewalBinding
import com.alnenor.huawei.R
import com.alnenor.util.ScreenUtils
import tracking.ClickTracker

class CancelAutoRenewalDialog(context: Context, val confirmListener: () -> Unit) :
    AlertDialog(context, R.style.NormalDialog) {

    private fun setDialogStyle() {
        window?.run {
            attributes = attributes.apply {
                // For example, a safe width of 1080 gives 810.0, which toInt cuts to 810.
                val contentMaxWidth = ScreenUtils.getSafeScreenWidth(context) * 0.75
                width = contentMaxWidth.toInt()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDialogStyle()
        val binding: DialogCancelAutoRenewalBinding =
            DialogCancelAutoRenewalBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.run {
            tvConfirm.setOnClickListener {
                ClickTracker.trackClick(it)
                // The listener runs before dismiss, so it executes while the dialog is still
                // showing.
                confirmListener.invoke()
                dismiss()
            }
            tvCancel.setOnClickListener {
                ClickTracker.trackClick(it)
                dismiss()
            }
        }
    }
}
