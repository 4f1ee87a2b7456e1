/*
 * Holds one ad response as a Parcelable data class: status and type strings plus a list of
 * AdItemInfo entries, empty by default.
 */
package com.alnenor.entity

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class AdNormalBaseInfo(var status: String? = "",
                            var type: String? = "",
                            var type_id: String? = "",
                            var app_name: String? = "",
                            var ads: List<AdItemInfo> = listOf()) : Parcelable
