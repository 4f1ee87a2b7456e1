/*
 * Sorts BatchTileInfo objects by ascending timestamp; compareValues ranks a null timestamp before
 * any non-null one.
 */
package com.alnenor.container.maplayer.service

import com.alnenor.entity.tile.BatchTileInfo

class BatchTileInfoComparator : java.util.Comparator<BatchTileInfo> {
    override fun compare(o1: BatchTileInfo, o2: BatchTileInfo): Int {
        return compareValues(o1.timestamp, o2.timestamp)
    }
}
