/*
 * Holds an activity's link, display name and type privately, exposing each only through a
 * read-only getter.
 */
package com.alnenor.entity

data class Activity(
    /**
     * 跳转链接地址
     */
    private val link: String?,
    /**
     * 展示的套餐描述
     */
    private val name: String?,
    /**
     * 活动类型
     */
    private val type: String?
) {

    fun getLinkAddress(): String? =link

    fun getDisplayName(): String? =name

    fun getTypeName(): String? =type

}
