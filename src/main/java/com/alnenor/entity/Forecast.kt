/*
 * Gson-mapped forecast: a mutable list of points plus its source string.
 */
package com.alnenor.entity

import com.google.gson.annotations.SerializedName

data class Forecast(@SerializedName("points") var points: ArrayList<Point> = ArrayList(),
                   @SerializedName("source") val source: String = "")
