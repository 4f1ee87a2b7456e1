package com.alnenor.repo

import com.alnenor.bean.Typhoon

/**
 * Typhoon sort in distance.
 */
class TyphoonDistanceComparator : Comparator<Typhoon> {
    /**
     * Orders by ascending distance; compareValues ranks null lowest.
     */
    override fun compare(o1: Typhoon, o2: Typhoon): Int {
        return compareValues(o1.distance, o2.distance)
    }
}
