package com.alnenor.container.lightenhometown.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.alnenor.activity.databinding.LayoutLightenConfirmDialogBinding
import com.alnenor.dialog.CommonDialog
import tracking.ClickTracker

object ConfirmDialogFactory {

    interface ConfirmDialogListener {
        fun onConfirm()
        fun onCancel()
    }
    /**
     * Each call inflates a fresh layout and returns a new dialog for the caller to show. The
     * listener is called only from the two buttons. A back-key cancel, which is allowed while
     * outside taps are not, calls neither method.
     */
    fun createConfirmDialog(context: FragmentActivity, listener: ConfirmDialogListener): CommonDialog {

        val binding = LayoutLightenConfirmDialogBinding.inflate(LayoutInflater.from(context))
        //初始化弹窗
        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val commonDialog = CommonDialog.create(
            view = binding.root,
            isCanceledOnTouchOutside = false, cancelable = true, layoutParams = layoutParams,
            gravity = Gravity.CENTER
        )
        //设置FragmentManager
        commonDialog.attachFragmentManager(context.supportFragmentManager)
        //弹窗的tag
        commonDialog.attachTag(/* tag = */ "LightenConfirmDialog")

        //监听点击事件
        binding.tvDelete.setOnClickListener {
            ClickTracker.trackViewClick(it)
            // The dialog is dismissed before the listener runs, so the callback sees it already
            // closing.
            commonDialog.dismissAllowingStateLoss()
            listener.onCancel()
        }
        binding.tvCancel.setOnClickListener {
            ClickTracker.trackViewClick(it)
            commonDialog.dismissAllowingStateLoss()
            listener.onConfirm()
        }
        return commonDialog
    }
}
