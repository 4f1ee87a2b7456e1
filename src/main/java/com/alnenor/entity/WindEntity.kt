package com.alnenor.entity

import com.google.gson.annotations.SerializedName

data class WindEntity(
    @SerializedName("timestamp")
    val timestamp: Long,
    @SerializedName("modmax")
    val modmax: Float,
    @SerializedName("vminmax")
    val windSpeed: List<Float>,
) : ImageEntity() {
    companion object {
        const val height = 181
        const val width = 361

        /**
         * This is shared by every instance and is separate from the per-instance modmax passed to
         * the constructor, so setting one never changes the other.
         */
        var modmax: Float = 0F
    }

    // Entries of the wind speed list by index, 0 when the list is too short
    val windSpeedComponent0: Float
        get() = if (windSpeed.isNotEmpty()) windSpeed[0] else 0F
    val windSpeedComponent1: Float
        get() = if (windSpeed.size > 1) windSpeed[1] else 0F
    val windSpeedComponent2: Float
        get() = if (windSpeed.size > 2) windSpeed[2] else 0F
    val windSpeedComponent3: Float
        get() = if (windSpeed.size > 3) windSpeed[3] else 0F

    // Reads give the frame's own timestamp; a value set is kept but not read back.
    override var time: Long = 0
        get() = timestamp
}
