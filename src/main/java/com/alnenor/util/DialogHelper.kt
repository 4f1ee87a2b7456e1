/*
 * Adapts ActionListener to NotificationPermissionDialogs' listener: onAction becomes onGoSettings
 * and onFinished becomes onDismiss. The returned dialog may be null, and dismissal goes through a
 * weak reference.
 */
package com.alnenor.util

import android.app.Dialog
import android.content.Context
import java.lang.ref.WeakReference

/** The notification remind dialog, shown at most once a day for [key]. */
object DialogHelper {
    interface ActionListener {
        fun onGoSettings()
        fun onDismiss()
    }

    @JvmStatic fun showOnceDialog(context: Context, key: String, listener: ActionListener): Dialog? =
        NotificationPermissionDialogs.showRemindDialogAsync(context, key,
            object : NotificationPermissionDialogs.NotificationActionListener {
                override fun onFinished() = listener.onDismiss()
                override fun onAction() = listener.onGoSettings()
            })

    @JvmStatic fun dismissDialog(dialog: WeakReference<Dialog>?) = NotificationPermissionDialogs.dismissDialog(dialog)
}
