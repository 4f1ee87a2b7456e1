/*
 * Holds one earthquake record that Gson maps from JSON using the @SerializedName keys, so
 * "occur_timestamp" fills occurTimestamp; it is Serializable so the whole record can be passed
 * along as one object.
 */
package com.alnenor.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Earthquake(
    @SerializedName("depth")
    val depth: Int,
    @SerializedName("description")
    var description: String?,
    @SerializedName("id")
    var id: Int,
    @SerializedName("latitude")
    val latitude: Double,
    @SerializedName("longitude")
    val longitude: Double,
    @SerializedName("magnitude")
    var magnitude: Double = 0.0,
    @SerializedName("occur_timestamp")
    var occurTimestamp: Long = 0L,
    @SerializedName("position")
    var position: String? = "",
    @SerializedName("pub_timestamp")
    var pubTimestamp: Long = 0L
) : Serializable
