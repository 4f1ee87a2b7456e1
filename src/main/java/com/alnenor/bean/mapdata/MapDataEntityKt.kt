/*
 * Extension checks that classify a MapDataEntity as tile data or an empty map; the caller's flag
 * gates tile mode, so isTile is ignored when tile requests are disabled.
 */
@file:JvmName("MapDataEntityKt")

package com.alnenor.bean.mapdata

/**
 * 图片和风图均为空，且不是瓦片模式或瓦片列表为空时，视为空地图。
 */
fun MapDataEntity.isEmptyMap(isTileRequestEnabled: Boolean): Boolean {
    // Example: no images or wind, flag on, isTile true, three tiles, so the result is false; with
    // no tiles, or with the flag off, it is true.
    return images.isNullOrEmpty() && windData.isNullOrEmpty()
            && (!isTileMode(isTileRequestEnabled) || hasTiles(isTileRequestEnabled))
}

/** 开启瓦片请求且数据为瓦片模式。 */
fun MapDataEntity.isTileMode(isTileRequestEnabled: Boolean): Boolean {
    return isTileRequestEnabled && isTile
}

/** 瓦片模式下瓦片列表为空。 */
fun MapDataEntity.hasTiles(isTileRequestEnabled: Boolean): Boolean {
    return isTileMode(isTileRequestEnabled) && tileList.isNullOrEmpty()
}
