/*
 * Maps the country_region and meaning JSON keys onto two String fields through Gson.
 */
package com.alnenor.entity

import com.google.gson.annotations.SerializedName

data class TyphoonNameInfo(
    @SerializedName("country_region")
    val country: String = "",
    @SerializedName("meaning")
    val meaning: String = ""
)
