/*
 * Stores the given time in the shared PreferenceStore under a fixed key.
 */
package com.alnenor.viewmodel

import com.alnenor.util.PreferenceStore

fun saveLastNotificationTime(time: Long) {
    PreferenceStore.getInstance().put("KEY_LAST_NOTIFICATION_TIME", time)
}
