package com.alnenor.entity.params

import com.google.gson.annotations.SerializedName

/** Foliage feedback: the spot and the state the user reports (LeafItemBinder status codes). */
class LeafStatusParams(
    @SerializedName("scenic_id") val scenicId: String?,
    @SerializedName("status") val status: Int,
)
