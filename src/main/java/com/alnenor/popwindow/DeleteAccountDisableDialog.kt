/*
 * Shows a plain dialog with the dialog_delete_account_disable layout, which closes when its
 * confirm view is tapped.
 */
package com.alnenor.popwindow

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.alnenor.huawei.R
import tracking.ClickTracker

class DeleteAccountDisableDialog(
    context: Context,
) : AlertDialog(context, R.style.NormalDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_delete_account_disable)

        // The safe call leaves the dialog with no close button if the layout lacks tv_confirm.
        findViewById<View>(R.id.tv_confirm)?.setOnClickListener {
            ClickTracker.trackViewClick(it)
            dismiss()
        }
    }
}
