package com.alnenor.entity.leaf

import com.google.gson.annotations.SerializedName

/** The foliage spots in a map area and the foliage kinds they refer to. */
class LeafPlaceEntity(
    @SerializedName("places") val places: List<LeafPlace>? = null,
    @SerializedName("leafs") val leafInfos: List<LeafInfo>? = null,
)
