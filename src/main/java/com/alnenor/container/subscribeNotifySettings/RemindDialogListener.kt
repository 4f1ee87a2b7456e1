/*
 * Handles confirmation of the notification reminder dialog. If notifications are disabled for the
 * activity, it opens the system notification settings and sets isGoAppNotificationSettings on the
 * activity.
 */
package com.alnenor.container.subscribeNotifySettings

import android.content.Context
import com.alnenor.dialog.NotificationRemindDialog
import com.alnenor.util.NotificationPermissionDialogs
import dao.AppStatusDao

/**
 * 对话框确认监听器
 */
class RemindDialogListener(
    private val activity: SubscribeWeatherNotifySettingsActivity,
    private val context: Context
) : NotificationRemindDialog.OnConfirmListener {
    override fun onConfirm() {
        if (!NotificationPermissionDialogs.isNotificationEnabled(activity)) {
            NotificationPermissionDialogs.openNotificationSettings(context)
            activity.isGoAppNotificationSettings = true
        }
        // The UI refresh runs whether or not the settings screen was opened, and it gets a newly
        // built AppStatusDao.
        activity.updateUI(AppStatusDao())
    }
}
