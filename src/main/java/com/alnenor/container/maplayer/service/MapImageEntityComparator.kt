/*
 * Sorts MapImageEntity objects by ascending timestamp; compareValues ranks a null timestamp before
 * any non-null one.
 */
package com.alnenor.container.maplayer.service

import com.alnenor.bean.mapdata.MapImageEntity

class MapImageEntityComparator : java.util.Comparator<MapImageEntity> {
    override fun compare(o1: MapImageEntity, o2: MapImageEntity): Int {
        return compareValues(o1.timestamp, o2.timestamp)
    }
}
