package com.alnenor.entity

import com.google.gson.annotations.SerializedName as c_2

data class FlowerInfo(@c_2("id") val id: String?, @c_2("name") val name: String,
                      @c_2("avatar") val avatar: String = "",
                      @c_2("desc") var desc: String? = "",
                      @c_2("bloom") val isBloom: Boolean = false,
                      @c_2("start_month") val startMonth: Int = 0,
                      @c_2("end_month") val endMonth: Int = 0,
                      @c_2("start_period") val startPeriod: Int = 0,
                      @c_2("end_period") val endPeriod: Int = 0
) {
    companion object {
        /**
         * Shared entry with a null id and the name 全部 ("all"). Every other field keeps its
         * default.
         */
        val all = FlowerInfo(null, "全部")
    }
}
