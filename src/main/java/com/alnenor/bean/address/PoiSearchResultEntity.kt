/*
 * Wraps a nullable list of places; getItemList returns that same list.
 */
package com.alnenor.bean.address

data class PoiSearchResultEntity(
    val items:List<PoiSearchPlace>?,
) {
    fun getItemList() = items
}
