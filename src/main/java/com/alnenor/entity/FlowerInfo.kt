/*
 * Describes a flower parsed by Gson, covering bloom state and month and period ranges, with every
 * field but id and name defaulted.
 */
package com.alnenor.entity

import com.google.gson.annotations.SerializedName

data class FlowerInfo(@SerializedName("id") val id: String?, @SerializedName("name") val name: String,
                      @SerializedName("avatar") val avatar: String = "",
                      @SerializedName("desc") var desc: String? = "",
                      @SerializedName("bloom") val isBloom: Boolean = false,
                      @SerializedName("start_month") val startMonth: Int = 0,
                      @SerializedName("end_month") val endMonth: Int = 0,
                      @SerializedName("start_period") val startPeriod: Int = 0,
                      @SerializedName("end_period") val endPeriod: Int = 0
) {
    companion object {
        /**
         * Shared instance with a null id; data-class equality compares all fields, so it equals
         * only another FlowerInfo built the same way.
         */
        val all = FlowerInfo(null, "全部")
    }
}
