@file:JvmName("PortInfoEntityKt")

package com.alnenor.bean.tide

import com.amap.api.maps.model.LatLng
import com.alnenor.extension.orZero

/**
 * Description：转高德使用
 */
fun PortInfoEntity.toLatLng(): LatLng = LatLng(coordinates?.last().orZero(), coordinates?.first().orZero())
