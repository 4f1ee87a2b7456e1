/*
 * Confirmation dialog for clearing the cache. Confirm records the click, runs the caller's
 * callback and then closes the dialog. Cancel records the click and closes. The window width is
 * set to three quarters of the safe screen width before the content view is applied.
 */
package com.alnenor.container.setting.cache

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.alnenor.activity.databinding.DialogClearCacheBinding
import com.alnenor.huawei.R
import com.alnenor.util.ScreenUtils
import tracking.ClickTracker

/**
 * 清除缓存
 */
class ClearCacheDialog(
    context: Context,
    val confirmListener: () -> Unit,
) : AlertDialog(context, R.style.NormalDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDialogStyle()
        val binding = DialogClearCacheBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.tvConfirm.setOnClickListener {
            ClickTracker.trackViewClick(it)
            confirmListener.invoke()
            dismiss()
        }
        binding.tvCancel.setOnClickListener {
            ClickTracker.trackViewClick(it)
            dismiss()
        }
    }

    private fun setDialogStyle() {
        val params = window?.attributes
        params?.run {
            // For example, a safe width of 1080 px gives a dialog 810 px wide.
            width = (ScreenUtils.getSafeScreenWidth(context) * 0.75).toInt()
            window?.attributes = this
        }
    }
}
