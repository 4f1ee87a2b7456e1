package com.alnenor.entity

import android.os.Parcelable

import td.d_2

/**
 * All three lists default to empty and are non-nullable.
 */
@d_2
data class VipMemberInfo(
    var rights: List<RightsItem> = emptyList(),
    var qas: List<QasItem> = emptyList(),
    var feats: List<FeatsItem> = emptyList()
) : Parcelable
