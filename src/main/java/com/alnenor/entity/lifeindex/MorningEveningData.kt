package com.alnenor.entity.lifeindex

import com.google.gson.annotations.SerializedName as c_2

/**
 * Times are in seconds; callers multiply by 1000 before comparing with milliseconds.
 */
data class MorningEveningData(
    @c_2("end_time") val endTime: Long,
    @c_2("predict_date") val predictDate: PredictDate?,
    val probability: Int?,
    @c_2("probability_layer") val probabilityLayer: String?,
    @c_2("publish_time") val publishTime: Long,
    val quality: Int?,
    @c_2("quality_layer") val qualityLayer: String?,
    @c_2("start_time") val startTime: Long
)
