package com.alnenor.entity.leaf

import com.google.gson.annotations.SerializedName

/** One kind of foliage (type LEAF_TYPE_RED or LEAF_TYPE_YELLOW); order ranks kinds with the same period. */
class LeafInfo(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("desc") val desc: String? = null,
    @SerializedName("type") val type: Int = 0,
    @SerializedName("order") val order: Int = 0,
)
