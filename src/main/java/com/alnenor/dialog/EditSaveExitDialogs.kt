/*
 * Builds a centered dialog offering to save or discard edits and reports the choice through
 * EditSaveExitListener. createDialog inflates the layout into a full-width, non-cancelable
 * CommonDialog and attaches the activity's fragment manager and a tag. It then wires both buttons
 * and returns the dialog unshown, leaving display to the caller.
 */
package com.alnenor.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.alnenor.activity.databinding.LayoutEditSaveExitDialogBinding
import tracking.ClickTracker

object EditSaveExitDialogs {
    interface EditSaveExitListener {
        fun onSave()
        fun onGiveUp()
    }

    fun createDialog(
        context: FragmentActivity,
        onEditSaveExitListener: EditSaveExitListener
    ): CommonDialog {
        val binding = LayoutEditSaveExitDialogBinding.inflate(LayoutInflater.from(context))
        val layoutParam = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val dialog = CommonDialog.create(
            view = binding.root, cancelable = false, isOwnBackground = true, layoutParams = layoutParam,
            gravity = Gravity.CENTER
        )
        dialog.attachFragmentManager(context.supportFragmentManager)
        dialog.attachTag("EditSaveExitDialog")
        // Both handlers record the click and request the dismiss before invoking the listener, so
        // onSave or onGiveUp runs after this dialog has been asked to close.
        binding.tvSave.setOnClickListener {
            ClickTracker.trackViewClick(it)
            dialog.dismissAllowingStateLoss()
            onEditSaveExitListener.onSave()
        }
        binding.tvSaveExitGiveUp.setOnClickListener {
            ClickTracker.trackViewClick(it)
            dialog.dismissAllowingStateLoss()
            onEditSaveExitListener.onGiveUp()
        }
        return dialog
    }
}
