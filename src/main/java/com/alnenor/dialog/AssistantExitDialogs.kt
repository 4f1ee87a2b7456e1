/*
 * Builds a centered confirmation dialog with delete and cancel buttons and hands each choice back
 * through AssistantExitListener. createDialog inflates the layout and wraps it in a
 * non-cancelable, full-width CommonDialog. It then registers the activity's fragment manager and a
 * tag, wires both buttons, and returns the dialog without showing it, so the caller must display
 * it.
 */
package com.alnenor.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.alnenor.activity.databinding.LayoutAssistantExitDialogBinding
import tracking.ClickTracker

object AssistantExitDialogs {
    interface AssistantExitListener {
        fun onDelete()
        fun onCancel()
    }

    fun createDialog(
        context: FragmentActivity,
        onClickListener: AssistantExitListener
    ): CommonDialog {
        val binding = LayoutAssistantExitDialogBinding.inflate(LayoutInflater.from(context))
        val layoutParam = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val dialog = CommonDialog.create(
            view = binding.root, cancelable = false, isOwnBackground = true, layoutParams = layoutParam ,
            gravity = Gravity.CENTER
        )
        dialog.attachFragmentManager(context.supportFragmentManager)
        dialog.attachTag("showAssistantExitDialog")
        // Each button records the click and requests the dismiss before calling the listener, so
        // onDelete or onCancel runs after this dialog has been asked to close.
        binding!!.tvDelete.setOnClickListener {
            ClickTracker.trackViewClick(it)
            dialog.dismissAllowingStateLoss()
            onClickListener.onDelete()
        }
        binding!!.tvCancel.setOnClickListener {
            ClickTracker.trackViewClick(it)
            dialog.dismissAllowingStateLoss()
            onClickListener.onCancel()
        }
        return dialog
    }
}
