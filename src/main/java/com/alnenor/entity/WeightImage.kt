/*
 * Holds an image's name, light and dark URLs and weight, read by Gson from snake_case JSON keys.
 */
package com.alnenor.entity

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so Kotlin adds a no-argument constructor and absent keys stay empty
 * or zero.
 */
data class WeightImage(
    @SerializedName("image_name")
    val name: String = "",
    @SerializedName("image_light")
    val lightUrl: String = "",
    @SerializedName("image_dark")
    val nightUrl: String = "",
    @SerializedName("weight")
    val weight: Int = 0,
)
