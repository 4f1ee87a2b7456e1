/*
 * Moves up to two entrance items with the highest recorded click values to the front of the list,
 * flags them as recent, and posts the response on the main dispatcher.
 */
package com.alnenor.viewmodel

import com.alnenor.entity.LifeEntranceInfo
import com.alnenor.entity.LifeEntranceResp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import record.EntranceClickRecorder

internal fun CoroutineScope.sortEntranceData(
    originList: MutableList<LifeEntranceInfo>,
    resp: LifeEntranceResp<LifeEntranceInfo>,
    model: LifeViewModel
) {
    originList.forEach {
        EntranceClickRecorder.parse(it.title).apply {
            // Only records whose first value exceeds 2 become the sort key; useRecent is cleared
            // on every item, so only this pass's picks end up flagged.
            if (first > 2) {
                it.sortPair = this
            }
            it.useRecent = false
        }
    }
    // Newest first by the recorded time
    val list = originList.sortedWith { o2, o1 ->
        val v1 = o1.sortPair?.second ?: 0L
        val v2 = o2.sortPair?.second ?: 0L
        compareValues(v1, v2)
    }
    val recentList = mutableListOf<LifeEntranceInfo>()
    // Only the top two entries are checked, so if the second has no record, just one item leads.
    list.take(2).forEach {
        if (it.sortPair != null && originList.indexOf(it) >= 0) {
            it.useRecent = true
            recentList.add(it)
            originList.remove(it)
        }
    }
    val mergeList = mutableListOf<LifeEntranceInfo>()
    mergeList.addAll(recentList)
    mergeList.addAll(originList)
    resp.data = mergeList
    launch(Dispatchers.Main) {
        model.entranceData.value = resp
    }
}
