/*
 * Describes one notification as Gson maps it from JSON, with the title taken from the
 * activity_title key; button, url and type have no defaults and may be null.
 */
package com.alnenor.entity

import com.google.gson.annotations.SerializedName

data class NotificationInfo(
    @SerializedName("id") val id: String = "",
    @SerializedName("activity_title") val title: String = "",
    @SerializedName("content") val content: String = "",
    @SerializedName("timestamp") val timestamp: Long = 0,
    @SerializedName("button") val button: String?,
    @SerializedName("url") val url: String?,
    @SerializedName("type") val type: String?
)
