/*
 * Gson-mapped named column of LifeIndex entries; indexes is null when absent.
 */
package com.alnenor.entity

import com.alnenor.bean.LifeIndex
import com.google.gson.annotations.SerializedName

data class LifeIndexColumn(
    @SerializedName("name")
    val name:String = "",
    @SerializedName("indexes")
    val indexes:List<LifeIndex>? = null
)
