/*
 * Wraps the notification list from the messages key, which may be null, together with the
 * unread_count value.
 */
package com.alnenor.entity

import com.google.gson.annotations.SerializedName

data class NotificationsResp(
    @SerializedName("messages") val data: List<NotificationInfo>?,
    @SerializedName("unread_count") val unread_count: Int = 0
)
