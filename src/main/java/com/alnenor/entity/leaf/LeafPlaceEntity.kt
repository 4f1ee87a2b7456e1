package com.alnenor.entity.leaf

import com.google.gson.annotations.SerializedName

/** The foliage spots in a map area, the foliage kinds they refer to and the data time (epoch seconds). */
class LeafPlaceEntity(
    @SerializedName("time") val time: Long = 0,
    @SerializedName("places") val places: List<LeafPlace>? = null,
    @SerializedName("leafs") val leafInfos: List<LeafInfo>? = null,
)
