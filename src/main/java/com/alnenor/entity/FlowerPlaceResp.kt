package com.alnenor.entity

import com.google.gson.annotations.SerializedName

/** Flower spots of a query and the counts shown in the map message: all spots and secondary ones. */
class FlowerPlaceResp(
    @SerializedName("places") val places: List<FlowerPlace>? = null,
    @SerializedName("place_count") val placeCount: Int = 0,
    @SerializedName("secondary_count") val secondaryCount: Int = 0,
)
