/*
 * Parcelable grouping of the rights, qas and feats lists, each non-null and empty by default.
 */
package com.alnenor.entity

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class VipMemberInfo(
    var rights: List<RightsItem> = emptyList(),
    var qas: List<QasItem> = emptyList(),
    var feats: List<FeatsItem> = emptyList()
) : Parcelable
