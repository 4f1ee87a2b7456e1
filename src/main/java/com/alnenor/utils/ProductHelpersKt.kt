package com.alnenor.utils

import com.alnenor.entity.Product
import com.alnenor.huawei.R

const val SVIP_TAG = "svip"
const val MIN_LEVEL = 28
const val LEVEL_LIMIT = 31

fun Product.getDisplayName(): String {
    // Type 3 takes its label from a string resource filled with getDurationText(). All other types use
    // name, or "" when it is null.
    return if (this.type == 3) {
        String.format(ResourceUtil.getString(R.string.ride_sku_name), getDurationText())
    } else {
        name.orEmpty()
    }
}

fun Product.isSvipSpecialType(): Boolean {
    return this.isSvip() && (type in arrayOf(3, 6))
}

fun Product.isInLevelRange(): Boolean {
    // Both ends are inclusive, so durations 28 to 31 pass.
    return this.duration in MIN_LEVEL..LEVEL_LIMIT
}

fun Product.isSvip(): Boolean {
    return this.vip_type == SVIP_TAG
}
