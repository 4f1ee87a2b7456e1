/*
 * Gson model holding status, category and a nullable map from string keys to AqiSiteEntityDetail.
 */
package com.alnenor.entity.aqi

import com.google.gson.annotations.SerializedName

data class AqiSiteEntity(
    @SerializedName("status") val status: String? = "",
    @SerializedName("category") val category: String? = "",
    @SerializedName("result") val result: Map<String, AqiSiteEntityDetail>? = null
)
