/*
 * Builds bottom-sheet dialogs around a given content view and dismisses dialogs held by weak
 * reference. Each builder looks up the sheet container by the design_bottom_sheet id and recolors
 * it when it is present.
 */
package com.alnenor.utils

import android.content.Context
import android.content.DialogInterface
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.alnenor.dialog.CommonBottomDialog
import com.alnenor.huawei.R

object DialogUtils {
    /**
     * The dialog is returned unshown and cannot be cancelled by outside touches, so the caller
     * must show it.
     */
    fun createBottomDialog(contenView: View, context: Context): DialogInterface {
        val dialog = CommonBottomDialog(context)
        dialog.setContentView(contenView)
        dialog.window?.let {
            val parent = it.findViewById<View>(com.flyco.tablayout.R.id.design_bottom_sheet)
            parent?.setBackgroundResource(R.color.color_66000000)
        }
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    /**
     * Unlike createBottomDialog, this dialog is already showing when it is returned.
     */
    fun createBottomSheetDialog(contenView: View, context: Context): BottomSheetDialog {
        val dialog = BottomSheetDialog(
            context,
            R.style.BottomSheetDialog
        )
        dialog.setContentView(contenView)
        dialog.window?.let {
            val parent = it.findViewById<View>(com.flyco.tablayout.R.id.design_bottom_sheet)
            parent?.setBackgroundResource(R.color.Transparent)
        }
        dialog.show()
        return dialog
    }

    /** Dismisses the referenced dialog when it is still showing. */
    fun dismiss(dialog: java.lang.ref.WeakReference<out android.app.Dialog>?) {
        dialog?.get()?.takeIf { it.isShowing }?.dismiss()
    }
}
