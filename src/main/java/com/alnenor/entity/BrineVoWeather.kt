/*
 * Holds a Gson-deserialized forty-day weather forecast as nullable lists, one per JSON field
 * mapped through @SerializedName; hasCompleteData tells whether the core series can be used.
 */
package com.alnenor.entity

import com.google.gson.annotations.SerializedName

/**
 * 四十天天气数据封装
 */
data class BrineVoWeather(
	@SerializedName("CVPR")
	val CVPR: List<Double>?,
	@SerializedName("HUMIDITY")
	val HUMIDITY: List<Double>?,
	@SerializedName("LSPR")
	val LSPR: List<Double>?,
	@SerializedName("MSLP")
	val MSLP: List<Double>?,
	@SerializedName("NLWRT")
	val NLWRT: List<Double>?,
	@SerializedName("SKYCON")
	val SKYCON: ArrayList<String>?,
	@SerializedName("TMAX")
	val TMAX: ArrayList<Double>?,
	@SerializedName("TMIN")
	val TMIN: ArrayList<Double>?,
	@SerializedName("WIND_DIR")
	val WIND_DIR: List<Double>?,
	@SerializedName("WIND_SPEED")
	val WIND_SPEED: List<Double>?,
	@SerializedName("timestamp")
	val timestamp: List<Long>?,

	){
	fun hasCompleteData() : Boolean {
		// True only when TMAX, TMIN, SKYCON and timestamp are all non-null and non-empty; the
		// other series and the list lengths are not checked.
		return TMAX != null && TMAX.size > 0 && TMIN != null && TMIN.size > 0 && SKYCON != null && SKYCON.size > 0 && !timestamp.isNullOrEmpty()
	}

}
