package com.alnenor.entity

import com.google.gson.annotations.SerializedName as c_2

/**
 * One image entry with light and dark theme URLs plus an integer weight.
 */
data class WeightImage(
    @c_2("image_name")
    val name: String = "",
    @c_2("image_light")
    val lightUrl: String = "",
    @c_2("image_dark")
    val nightUrl: String = "",
    @c_2("weight")
    val weight: Int = 0,
)
