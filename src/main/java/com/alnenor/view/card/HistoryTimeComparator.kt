/*
 * Orders typhoons newest first by the timeInSec of each one's last history point, comparing o2
 * before o1 so that larger times sort earlier.
 */
package com.alnenor.view.card

import com.alnenor.bean.Typhoon
import com.alnenor.extension.unboxLong

internal class HistoryTimeComparator : Comparator<Typhoon> {
    override fun compare(o1: Typhoon, o2: Typhoon): Int {
        return compareValues(
            o2.historyPoints?.lastOrNull()?.timeInSec.unboxLong(),
            o1.historyPoints?.lastOrNull()?.timeInSec.unboxLong(),
        )
    }
}
