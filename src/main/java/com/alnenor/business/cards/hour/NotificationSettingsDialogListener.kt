/*
 * Callback for the notification reminder dialog: onFinished does nothing, and onAction sets the
 * card's isGoAppNotificationSettings flag.
 */
package com.alnenor.business.cards.hour

import com.alnenor.util.NotificationPermissionDialogs

/**
 * 通知设置对话框监听器
 */
class NotificationSettingsDialogListener(
    private val card: HourlyCard
) : NotificationPermissionDialogs.NotificationActionListener {
    override fun onFinished() {
    }

    override fun onAction() {
        card.isGoAppNotificationSettings = true
    }
}
