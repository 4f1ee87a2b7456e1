/*
 * Holds one typhoon track point as parsed by Gson through the serialized names, and turns it into
 * the TyphoonPoint that the typhoon display layer uses. getResult reads only this object's fields
 * and MathUtils2.round, so calling it more than once gives equal points.
 */
package com.alnenor.entity

import com.alnenor.bean.TyphoonPoint
import app.range.MathUtils2
import com.google.gson.annotations.SerializedName

/**
 * desc   : 台风底层需要的数据
 */
data class Point(
    @SerializedName(value = "latitude") val latitude: Double = 0.0,
    @SerializedName(value = "longitude") val longitude: Double = 0.0,
    @SerializedName(value = "moveDirection") val moveDirection: String = "",
    @SerializedName(value = "moveSpeed") val moveSpeed: Int = 0,
    @SerializedName(value = "power") val power: Int = 0,
    @SerializedName(value = "pressure") val pressure: Int = 0,
    @SerializedName(value = "radius10") var radius10: List<Int> = emptyList(),
    @SerializedName(value = "radius12") val radius12: List<Int> = emptyList(),
    @SerializedName(value = "radius7") var radius7: List<Int> = emptyList(),
    @SerializedName(value = "speed") val speed: Double,
    @SerializedName(value = "strong") val strong: Int = 0,
    @SerializedName(value = "time") val time: Long = 0L,
    @SerializedName(value = "jl") val jl: String = "",
    @SerializedName(value = "ckposition") val ckposition: String = "",
    var isRadius7Insert: Boolean = false
) : TyphoonGenerationAdapter<TyphoonPoint> {
    /**
     * Builds a fresh TyphoonPoint on each call, setting most numbers as strings and also keeping
     * raw numeric copies where callers need to compare values.
     */
    override fun getResult(): TyphoonPoint {
        val typhoonPoint = TyphoonPoint()
        typhoonPoint.lat = latitude.toString()
        typhoonPoint.lng = longitude.toString()
        typhoonPoint.moveDirection = this.moveDirection
        typhoonPoint.moveSpeed = this.moveSpeed.toString()
        // A power of 0 or below gives an empty display string, while powerValue still holds the
        // raw number; power 0 gives "" and 0.
        typhoonPoint.power = if (this.power > 0) this.power.toString() else ""
        typhoonPoint.powerValue = this.power
        typhoonPoint.pressure = if (this.pressure > 0) this.pressure.toString() else ""
        typhoonPoint.radius7 = this.radius7
        typhoonPoint.radius10 = this.radius10
        typhoonPoint.radius12 = this.radius12
        // The display string is empty unless speed is above 0.0, but speedValue is always set from
        // MathUtils2.round, even for zero or negative speeds.
        typhoonPoint.speed =
            if (this.speed > 0.0) MathUtils2.round(this.speed).toString() else ""
        typhoonPoint.speedValue = MathUtils2.round(this.speed)
        typhoonPoint.strong = this.strong.toString()
        typhoonPoint.time = this.time.toString()
        // Time is kept both as text and as the original Long.
        typhoonPoint.timeInSec = this.time
        typhoonPoint.jl = this.jl
        typhoonPoint.ckposition = this.ckposition
        typhoonPoint.isRadius7Insert = this.isRadius7Insert
        return typhoonPoint
    }
}
