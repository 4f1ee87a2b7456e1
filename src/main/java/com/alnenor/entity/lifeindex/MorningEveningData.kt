/*
 * Gson model for one glow forecast window, where each JSON snake_case key maps to a camelCase
 * field.
 */
package com.alnenor.entity.lifeindex

import com.google.gson.annotations.SerializedName

/**
 * Start, end and publish times are epoch seconds; the glow code multiplies them by 1000 before
 * comparing them with millisecond clocks.
 */
data class MorningEveningData(
    @SerializedName("end_time") val endTime: Long,
    @SerializedName("predict_date") val predictDate: PredictDate?,
    val probability: Int?,
    @SerializedName("probability_layer") val probabilityLayer: String?,
    @SerializedName("publish_time") val publishTime: Long,
    val quality: Int?,
    @SerializedName("quality_layer") val qualityLayer: String?,
    @SerializedName("start_time") val startTime: Long
)
