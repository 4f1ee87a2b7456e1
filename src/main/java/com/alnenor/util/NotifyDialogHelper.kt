package com.alnenor.util

import android.app.Dialog
import android.content.Context
import java.lang.ref.WeakReference

/**
 * The notification reminder (at most once a day per key). The listener gets onGoSettings for the
 * settings jump and onCancel once the dialog's confirm handling finishes.
 */
object NotifyDialogHelper {
    interface OnReminderListener {
        fun onCancel()
        fun onGoSettings()
    }

    @JvmStatic fun showReminderDialog(context: Context, key: String, track: String, listener: OnReminderListener): Dialog? =
        NotificationPermissionDialogs.showNotificationReminder(context, key, track,
            object : NotificationPermissionDialogs.NotificationActionListener {
                override fun onFinished() = listener.onCancel()
                override fun onAction() = listener.onGoSettings()
            })

    @JvmStatic fun dismissDialog(dialog: WeakReference<Dialog>?) = NotificationPermissionDialogs.dismissDialog(dialog)
}
