/*
 * Holds a nullable list of activities with an id, interval and status.
 */
package com.alnenor.entity

data class LifeCalendarEntity(
        val activities: List<Activity>?,
        val id: String?,
        val interval: Int,
        val status: String?
)
