package com.alnenor.entity

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every parameter has a default, so Forecast() has no points and an empty source.
 */
data class Forecast(@c_2("points") var points: ArrayList<Point> = ArrayList(),
                   @c_2("source") val source: String = "")
