/*
 * Exit confirmation dialog sized to three quarters of the safe screen width. Exit dismisses it and
 * then invokes backCallBack, Cancel only dismisses it, and touches outside it are ignored.
 */
package com.alnenor.container.weatherfeedback.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import com.alnenor.activity.databinding.DialogBackNoticeBinding
import com.alnenor.huawei.R
import com.alnenor.util.ScreenUtils
import tracking.ClickTracker

/**
 * 退出弹窗
 */
class BackAlertDialog
constructor(
    context: Context,
    val backCallBack: () -> Unit,
    themeResId: Int = R.style.NormalDialog
) :
    AlertDialog(context, themeResId) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // For example, a 1080 px safe width gives 810.0, which is truncated to 810 px.
        val displayWidth = ScreenUtils.getSafeScreenWidth(context) * 0.75
        val screenWidth: Int = displayWidth.toInt()

        val binding = DialogBackNoticeBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        // The width is applied only when the root already has layout params; otherwise the
        // layout's own width stays.
        with(binding.root) {
            val params = layoutParams
            params?.apply {
                width = screenWidth
                layoutParams = this
            }
        }
        setCanceledOnTouchOutside(false)

        binding.tvExit.setOnClickListener {
            ClickTracker.trackClick(it)
            dismiss()
            // The dialog is dismissed before the callback runs, so whatever the caller does on
            // exit happens with the dialog already closed.
            backCallBack()
        }

        binding.tvCancel.setOnClickListener {
            ClickTracker.trackClick(it)
            dismiss()
        }
    }
}
