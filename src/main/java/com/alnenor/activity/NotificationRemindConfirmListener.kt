/*
 * Handles the confirm button of the reminder dialog. If notifications are off, it opens the system
 * notification settings and sets isGoAppNotificationSettings on the activity. Otherwise it starts
 * the subscription settings screen.
 */
package com.alnenor.activity

import android.content.Context
import com.alnenor.container.subscribeNotifySettings.SubscribeWeatherNotifySettingsActivity
import com.alnenor.dialog.NotificationRemindDialog
import com.alnenor.util.NotificationPermissionDialogs

/**
 * 通知提醒对话框确认监听器
 * 通知权限未开启时跳转系统通知设置，否则打开订阅通知设置页，随后刷新数据
 */
class NotificationRemindConfirmListener(
    private val context: Context,
    private val activity: WeatherNotifySettingsActivity
) : NotificationRemindDialog.OnConfirmListener {

    override fun onConfirm() {
        if (!NotificationPermissionDialogs.isNotificationEnabled(context)) {
            NotificationPermissionDialogs.openNotificationSettings(context)
            activity.isGoAppNotificationSettings = true
        } else {
            SubscribeWeatherNotifySettingsActivity.start(activity)
        }
        // Runs on both branches, right after the other screen has been launched.
        activity.updateData()
    }

}
