/*
 * Orders MapImageEntity objects by ascending timestamp, with compareValues placing a null
 * timestamp before non-null values.
 */
package com.alnenor.container.maplayer.service

import com.alnenor.bean.mapdata.MapImageEntity

class MapImageEntityOrderComparator : java.util.Comparator<MapImageEntity> {
    override fun compare(o1: MapImageEntity, o2: MapImageEntity): Int {
        return compareValues(o1.timestamp, o2.timestamp)
    }
}
