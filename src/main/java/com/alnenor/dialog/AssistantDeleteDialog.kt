/*
 * Builds a centred confirmation dialog for deleting a conversation and sends its two buttons to a
 * caller-supplied listener. The dialog comes from CommonDialog and is bound to the activity's
 * support fragment manager and a tag. It is returned unshown, so the caller decides when to
 * display it.
 */
package com.alnenor.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.alnenor.activity.databinding.LayoutAssistantDeleteDialogBinding

/**
 * 删除会话弹窗
 */
object AssistantDeleteDialog {

    /**
     * Exactly one of these callbacks fires per button tap, and only after the dialog has been
     * asked to dismiss.
     */
    interface AssistantDeleteListener {
        fun onDelete()
        fun onCancel()
    }

    fun createDialog(
            context: FragmentActivity,
            assistantItemDeleteListener: AssistantDeleteListener,
    ): CommonDialog {
        val binding = LayoutAssistantDeleteDialogBinding.inflate(LayoutInflater.from(context))
        val commonDialog = CommonDialog.create(
            view = binding.root,
            gravity = Gravity.CENTER,
            isCanceledOnTouchOutside = false,
            cancelable = true,
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
        commonDialog.attachFragmentManager(context.supportFragmentManager)
        commonDialog.attachTag("AssistantItemDeleteDialog")
        // Each button dismisses before calling the listener, so the dialog is already closing
        // whatever the callback does. dismissAllowingStateLoss does not fail if the activity state
        // was already saved.
        binding.tvDelete.setOnClickListener {
            commonDialog.dismissAllowingStateLoss()
            assistantItemDeleteListener.onDelete()
        }
        binding.tvCancel.setOnClickListener {
            commonDialog.dismissAllowingStateLoss()
            assistantItemDeleteListener.onCancel()
        }
        return commonDialog
    }
}
